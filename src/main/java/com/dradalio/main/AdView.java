package com.dradalio.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner view: put it in a layout (or add it in code) and it starts the banner layer
 * (AdManager), then shows a new banner every 30 s; a tap opens the banner's page in WebActivity.
 */
public class AdView extends LinearLayout {

	static AdView adview;

	private final ImageView image;
	private final TextView text;
	private final Handler handler = new Handler();
	private String clickUrl;

	private final Runnable rotate = new Runnable() {
		public void run() {
			if (AdHelper.instance != null) {
				// Only runs once AdHelper exists; before that the tick just reschedules.
				AdManager.gcAndRefresh();
			}
			// Reschedules itself every 30 s until the view is detached.
			handler.postDelayed(this, 30000);
		}
	};

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adview = this;
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(AdManager.minSize);
		// An opaque-black colour from AdManager is replaced by orange.
		setBackgroundColor(AdManager.bgColor1 == 0xFF000000 ? Colors.colorOrange : AdManager.bgColor1);
		image = new ImageView(context);
		addView(image);
		text = new TextView(context);
		text.setTextSize(AdManager.textSize);
		text.setTextColor(Colors.colorWhite);
		addView(text);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AdManager.getAdImpl().setAdListener(getContext(), null, null, clickUrl);
			}
		});
		// The session is started before AdManager starts the banner layer.
		AppConnect.getInstance(context);
		new AdManager(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		adview = this;
		// Removing first keeps a single pending rotation when the view is attached again.
		handler.removeCallbacks(rotate);
		handler.postDelayed(rotate, 30000);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(rotate);
		// Clears the static only if no newer AdView has taken it.
		if (adview == this) {
			adview = null;
		}
		super.onDetachedFromWindow();
	}

	/** Shows a banner (from any thread); all null hides it. */
	void show(final String adText, final Bitmap bitmap, final String url) {
		// AdHelper calls this from its own thread, so the view changes are posted to this view's
		// handler.
		handler.post(new Runnable() {
			public void run() {
				clickUrl = url;
				text.setText(adText);
				image.setImageBitmap(bitmap);
				setVisibility(adText == null && bitmap == null ? GONE : VISIBLE);
			}
		});
	}
}
