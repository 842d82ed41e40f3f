/*
 * Activity that shows a layout with a background drawable, starts AppConnect and shows its offers
 * when created, and on destroy calls AppConnect's finalize and then AdManager.destroy.
 */
package com.dradalio.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.RelativeLayout;

import com.garsario.game122.en.R;

public class Main  extends Activity 
{
	private RelativeLayout layout;

	public Main()
	{
		new Handler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		layout = (RelativeLayout)findViewById(R.id.relativeLayout1);
		layout.setBackgroundResource(R.drawable.arrow_right);//在Layout中加入背景色
		AppConnect.getInstance(this);
		
		AppConnect.getInstance(this).showOffers(this);
	}
	
	@Override 
	public void onDestroy()
	{
		super.onDestroy();
		AppConnect.getInstance(this).finalize();
		AdManager.destroy();
	}
	
}
