/*
 * Builds one row view per download for the DownLing screen. It reads the host's parallel arrays,
 * fileNames and statusTexts, by position. It picks the background from the row's place in the list
 * and picks the icon and status colour from the row's state. Every getView call creates a fresh
 * view, and convertView is never reused. The row whose file name matches the current DownloadTask
 * apk becomes the host's currentIndex, and its status view is passed to host.getFileIndex.
 */
package com.dradalio.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下载列表适配器
 */
final class DownloadListAdapter extends BaseAdapter {

	private DownLing host;

	DownloadListAdapter(DownLing downLing) {
		this.host = downLing;
	}

	@Override
	public final int getCount() {
		// The count comes from host.itemCount, so the host arrays must hold at least that many
		// entries or getView indexes past them.
		return host.itemCount;
	}

	@Override
	public final long getItemId(int position) {
		// The adapter exposes no item objects or ids and works only through positions.
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout layout = new RelativeLayout(host.context);
		// A sole row gets the single-border style. For the non-negative positions a list passes,
		// (position + 2) % 2 equals position % 2. Even rows are white, and odd rows use the
		// -3942938 fill. For 4 rows: row 0 gets firstBorderColor, row 1 the plain fill, row 2
		// plain white, and row 3 the fill with lastBorderColor.
		if (host.itemCount == 1) {
			layout.setBackgroundDrawable(DrawableFactory.createBorderDrawable(
					Colors.colorWhite, 0.0F, -16777216, host.singleBorderColor));
		} else if ((position + 2) % 2 == 0) {
			if (position == 0) {
				layout.setBackgroundDrawable(DrawableFactory.createBorderDrawable(
						Colors.colorWhite, 0.0F, -16777216,
						host.firstBorderColor));
			} else if (position == host.itemCount - 1) {
				layout.setBackgroundDrawable(DrawableFactory.createBorderDrawable(
						Colors.colorWhite, 0.0F, -16777216,
						host.lastBorderColor));
			} else {
				layout.setBackgroundColor(Colors.colorWhite);
			}
		} else if (position == host.itemCount - 1) {
			layout.setBackgroundDrawable(DrawableFactory.createBorderDrawable(
					-3942938, 0.0F, -16777216, host.lastBorderColor));
		} else {
			layout.setBackgroundColor(-3942938);
		}

		// 设置触感
		host.onTouchListener(layout, position);

		LinearLayout listLayout = new LinearLayout(host.context);
		listLayout.setOrientation(0);
		listLayout.setGravity(19);
		ImageView imageView = new ImageView(host.context);
		imageView.setImageBitmap(host.defaultIcon.getBitmap());
		imageView
				.setLayoutParams(new LinearLayout.LayoutParams(65, 65));
		imageView.setPadding(10, 10, 10, 10);
		listLayout.addView(imageView);

		LinearLayout textLayout = new LinearLayout(host.context);
		textLayout.setOrientation(1);

		TextView titleText = new TextView(host.context);
		titleText.setTextSize(12.0F);
		titleText.setTextColor(Colors.colorDarkGray);
		// Numbering is 1-based, so position 0 shows 任务1.
		titleText.setText("任务" + (position + 1));
		titleText.setPadding(0, 5, 0, 0);
		textLayout.addView(titleText);
		TextView nameText = new TextView(host.context);
		nameText.setTextSize(15.0F);
		nameText.setTextColor(-16777216);
		nameText.setPadding(0, 0, 10, 0);
		nameText.setText(host.fileNames[position]);
		nameText.setLines(2);
		textLayout.addView(nameText);
		TextView progressText = new TextView(host.context);
		progressText.setTextSize(13.0F);
		progressText.setTextColor(Colors.colorDarkGray);
		progressText.setText(host.statusTexts[position]);
		progressText.setPadding(0, 0, 0, 5);
		textLayout.addView(progressText);

		// Rows with a null file name keep the default icon and the dark gray status colour set
		// above.
		if (host.fileNames[position] != null) {
			// 初始化任务ID
			if (host.fileNames[position].equals(DownloadTask.apkBaseName + ".apk")) {
				host.currentIndex = position;
				host.getFileIndex(progressText);

				// While any download is running, the matching row shows the active icon regardless
				// of its status text.
				if (DownloadTask.running) {
					imageView.setImageBitmap(host.activeIcon.getBitmap());
				} else if (host.statusTexts[position] != null) {
					if (host.statusTexts[position].equals("已完成")) {
						imageView.setImageBitmap(host.doneIcon.getBitmap());
					} else {
						imageView.setImageBitmap(host.defaultIcon.getBitmap());
					}
				}
				progressText.setTextColor(Colors.colorRed);
			} else {
				progressText.setTextColor(Colors.colorDarkGray);
				if (host.statusTexts[position] != null) {
					if (host.statusTexts[position].equals("已完成")) {
						imageView.setImageBitmap(host.doneIcon.getBitmap());
					} else {
						imageView.setImageBitmap(host.defaultIcon.getBitmap());
					}
				}
			}
		}
		listLayout.addView(textLayout);
		layout.addView(listLayout);
		// An empty right-aligned container using the host's shared layoutParams. Nothing is added
		// to it here.
		RelativeLayout layout1 = new RelativeLayout(host.context);
		layout1.setGravity(21);
		layout1.setLayoutParams(host.layoutParams);

		layout.addView(layout1);

		return layout;
	}

}
