/*
 * Lists the download records of the local database and lets each row start, pause or delete its
 * download. loadRows fills the parallel arrays fileNames, statusTexts, appIds, extras and lengths,
 * each indexed 0..itemCount-1, and must run before the adapter reads them. onCreate loads the rows
 * before it builds the adapter, and onNewIntent reloads them and notifies the adapter. The adapter
 * calls back into onTouchListener and getFileIndex per row, and releaseResources prunes records
 * after a delete.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理: the list of APK downloads kept in JuZiDown.db. Tap a row to start/resume or pause it;
 * a long press offers to delete it. Opened from the download notification.
 */
public class DownLing extends Activity {

	/**
	 * Number of rows loaded; after loadRows every array below has exactly this length.
	 */
	int itemCount;
	Context context;
	float density;
	float[] singleBorderColor;
	float[] firstBorderColor;
	float[] lastBorderColor;
	AdBitmap defaultIcon;
	AdBitmap activeIcon;
	AdBitmap doneIcon;
	String[] fileNames;
	String[] statusTexts;
	String[] appIds;
	long[] lengths;
	String[] extras;
	int currentIndex;
	int longPressCount;
	RelativeLayout.LayoutParams layoutParams;
	DownloadListAdapter adapter;
	DownloadDatabase downloadDatabase;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		handler = new Handler();
		density = getResources().getDisplayMetrics().density;
		// Corner radius in pixels for 10dp: at density 2.0 it is 20px.
		float r = 10 * density;
		// Eight values in the order GradientDrawable.setCornerRadii takes them (x and y for
		// top-left, top-right, bottom-right, bottom-left), so this rounds all corners, the next
		// only the top two and the last only the bottom two.
		singleBorderColor = new float[] { r, r, r, r, r, r, r, r };
		firstBorderColor = new float[] { r, r, r, r, 0, 0, 0, 0 };
		lastBorderColor = new float[] { 0, 0, 0, 0, r, r, r, r };
		defaultIcon = AdBitmap.createFromResource("/juzi/download.png");
		activeIcon = AdBitmap.createFromResource("/juzi/downloading.png");
		doneIcon = AdBitmap.createFromResource("/juzi/downloaded.png");
		layoutParams = new RelativeLayout.LayoutParams(-1, -1);
		loadRows();
		adapter = new DownloadListAdapter(this);
		ListView list = new ListView(this);
		list.setBackgroundColor(Colors.colorBackground);
		list.setAdapter(adapter);
		TextView title = new TextView(this);
		title.setText("下载管理");
		title.setTextSize(18);
		title.setTextColor(Colors.colorWhite);
		title.setBackgroundColor(Colors.colorOrange);
		// The title is a header that cannot be selected, so a tap on it reaches no row.
		list.addHeaderView(title, null, false);
		setContentView(list);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadRows();
		adapter.notifyDataSetChanged();
	}

	/** Reads the rows of JuZiDown.db into the arrays the adapter shows. */
	private void loadRows() {
		List<String[]> rows = new ArrayList<String[]>();
		List<Long> sizes = new ArrayList<Long>();
		// A fresh handle is opened on each call and closed before returning, so the arrays hold a
		// snapshot.
		downloadDatabase = new DownloadDatabase(new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db"));
		Cursor c = downloadDatabase.getDownloads();
		while (c.moveToNext()) {
			// The order in this array decides the mapping below: responsePic goes to fileNames,
			// fileLength to statusTexts, isfinish to appIds and appid to extras.
			rows.add(new String[] { c.getString(c.getColumnIndex("responsePic")), c.getString(c.getColumnIndex("fileLength")),
					c.getString(c.getColumnIndex("isfinish")), c.getString(c.getColumnIndex("appid")) });
			sizes.add(c.getLong(c.getColumnIndex("adLength")));
		}
		c.close();
		downloadDatabase.close();
		// The arrays are replaced, not resized, so an empty database gives zero-length arrays and
		// an empty list.
		itemCount = rows.size();
		fileNames = new String[itemCount];
		statusTexts = new String[itemCount];
		appIds = new String[itemCount];
		extras = new String[itemCount];
		lengths = new long[itemCount];
		for (int i = 0; i < itemCount; i++) {
			fileNames[i] = rows.get(i)[0];
			statusTexts[i] = rows.get(i)[1];
			appIds[i] = rows.get(i)[2];
			extras[i] = rows.get(i)[3];
			lengths[i] = sizes.get(i);
		}
	}

	void onTouchListener(View view, int position) {
		view.setOnTouchListener(new DownloadTouchListener(this, position, view));
	}

	/** Follows the running download's progress in its row. */
	void getFileIndex(TextView view) {
		// Each call starts its own thread, which is handed the row view to write into.
		new Thread(new ProgressUpdater(this, view)).start();
	}

	/** After a delete: drops the rows whose file is gone (neither .apk nor .temp), then reloads. */
	void releaseResources() {
		String dir = DeviceInfo.getSdCardPath() + "/JuZiDownloads/" + JuziAd.appId + "/";
		downloadDatabase = new DownloadDatabase(new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db"));
		for (String name : fileNames) {
			if (name != null && !new File(dir + name).exists() && !new File(dir + name + ".temp").exists()) {
				// Deletes the record named by the first piece of the file name split on ".apk".
				downloadDatabase.deleteRecord(name.split(".apk")[0]);
			}
		}
		downloadDatabase.close();
		// The reload drops the deleted rows from the arrays.
		loadRows();
	}
}
