/*
 * Shows one row per virtual good with an icon, a name and a count, and submits the counts when the
 * user confirms. Both row touches and the OK button go through performAction, which posts a
 * GoodsActionTask that carries "add" or "submit". handleAction acts on those strings. It either
 * raises the count of the row named by selectedIndex or starts GoodsResultTask on a worker thread
 * behind a progress dialog.
 */
package com.dradalio.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 虚拟物品: the virtual goods picker, started for a result. The caller passes the goods in the
 * extras "goods_id", "goods_name", "goods_icon" (icon URLs) and "goods_flag" (String arrays). Each
 * tap on a row adds one to its count; "确定" (OK) submits the counts to the server
 * (GoodsResultTask), which sets the result (code 339, extras goodId -> count) and finishes.
 */
public class TheAdVirtualGoods extends Activity {

	/** Stops the icon downloads. */
	static boolean icnplay = false;

	int goodsCount;
	String[] goodIds;
	String[] goodFlags;
	String[] goodCounts;
	Activity resultActivity;
	float drawableScale;
	int selectedIndex;
	private String[] names;
	private TextView[] countViews;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flag is static and a previous screen may have set it, so each start resets it.
		icnplay = false;
		resultActivity = this;
		handler = new Handler();
		drawableScale = getResources().getDisplayMetrics().density;
		AppConnect.getInstance(this);
		Bundle extras = getIntent().getExtras();
		goodIds = extras.getStringArray("goods_id");
		names = extras.getStringArray("goods_name");
		goodFlags = extras.getStringArray("goods_flag");
		final String[] icons = extras.getStringArray("goods_icon");
		// The ids decide the row count, and names must hold at least as many entries for the row
		// loop.
		goodsCount = goodIds.length;
		// A null count stands for zero until the row is first tapped.
		goodCounts = new String[goodsCount];
		countViews = new TextView[goodsCount];

		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Colors.colorBackground);
		for (int i = 0; i < goodsCount; i++) {
			LinearLayout row = new LinearLayout(this);
			// The row fill fades 70% toward white. DrawableFactory ignores the two int arguments.
			row.setBackgroundDrawable(DrawableFactory.createDrawable(Colors.colorBackground, 1, 128, 0.7F,
					Colors.colorWhite, false, drawableScale));
			final ImageView icon = new ImageView(this);
			// A 48dp square icon is 72px at density 1.5.
			icon.setLayoutParams(new LinearLayout.LayoutParams((int) (48 * drawableScale), (int) (48 * drawableScale)));
			row.addView(icon);
			TextView name = new TextView(this);
			name.setText(names[i]);
			name.setTextColor(Colors.colorDarkGray);
			name.setTextSize(16);
			// Zero width with weight 1 lets the name take whatever width the icon and the count
			// leave.
			row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
			countViews[i] = new TextView(this);
			countViews[i].setText("0");
			countViews[i].setTextColor(Colors.colorRed);
			countViews[i].setTextSize(16);
			row.addView(countViews[i]);
			row.setOnTouchListener(new GoodsTouchListener(this, row, i));
			list.addView(row);
			// Icons are optional, both as a whole array and for each entry.
			final String url = icons == null ? null : icons[i];
			if (url != null) {
				// Each icon gets its own download thread. The bitmap is set through the handler
				// because views may only change on the UI thread.
				new Thread() {
					public void run() {
						final Bitmap bitmap = new ImageLoader().getImage(url, TheAdVirtualGoods.this);
						if (bitmap != null) {
							handler.post(new Runnable() {
								public void run() {
									icon.setImageBitmap(bitmap);
								}
							});
						}
					}
				}.start();
			}
		}
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				performAction(4);
			}
		});
		list.addView(ok);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	/** 3: the row selectedIndex was tapped; 4: OK. */
	void performAction(int code) {
		// Only code 3 maps to "add"; any other code submits.
		handler.post(new GoodsActionTask(this, code == 3 ? "add" : "submit"));
	}

	void handleAction(String action) {
		if ("add".equals(action)) {
			// A null count reads as 0, so the first tap shows "1", and a count of "2" becomes "3".
			int n = goodCounts[selectedIndex] == null ? 0 : Integer.parseInt(goodCounts[selectedIndex]);
			goodCounts[selectedIndex] = String.valueOf(n + 1);
			countViews[selectedIndex].setText(goodCounts[selectedIndex]);
			handler.post(new ToastTask(this, names[selectedIndex] + " x" + goodCounts[selectedIndex]));
		} else {
			// The server request runs off the UI thread, and the dialog is handed to
			// GoodsResultTask.
			ProgressDialog dialog = ProgressDialog.show(this, null, "连接中");
			new Thread(new GoodsResultTask(this, dialog)).start();
		}
	}
}
