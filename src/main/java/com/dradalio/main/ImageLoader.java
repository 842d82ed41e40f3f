/*
 * Loads an image, serving a finished copy from JuZiGoods.db on the SD card when one exists.
 * Otherwise it requests the URL to learn its length and compares that with the cached length. A
 * match decodes the cached bytes. A mismatch creates a DownloadThread that refreshes the cache,
 * and this call returns null. The package-visible fields are the hand-off to DownloadThread, which
 * reads the connection, length, file name, URL and db set here.
 */
package com.dradalio.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

final class ImageLoader {
	String url = null;
	int imageLength;
	int bytesRead = 0;
	GoodsDatabase db = null;
	private GoodsDatabase fileDb = null;
	private URL imageUrl = null;
	HttpURLConnection connection = null;
	InputStream inputStream = null;
	String fileName = null;

	public final Bitmap getImage(String urlString, Context context) {
		byte[] resultImage;
		Bitmap bitmap = null;
		this.url = urlString;
		if (urlString != null) {
			// The cache key is the text after the last slash.
			this.fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
		}
		// This one URL always yields null without touching the cache or the network.
		if ("http://test.adhost.example/upload/virgood/icon/vgood.png".equals(urlString)) {
			bitmap = null;
		} else {
			if (DeviceInfo.getSdCardPath() != "null") {
				File dbFile = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiGoods.db");
				this.fileDb = new GoodsDatabase(context, dbFile);
				try {
					// Any exception from the lookup is printed and falls through to loadImage.
					if (this.fileDb.getIsFinish(this.fileName).intValue() == 1) {
						resultImage = this.fileDb.getResponsePic(this.fileName);
						this.fileDb.close();
						return BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				this.fileDb.close();
			}
			bitmap = loadImage(context);
		}
		return bitmap;
	}

	private Bitmap loadImage(Context context) {
		Bitmap bitmap = null;
		// While TheAdVirtualGoods.icnplay is set, loading is skipped and null is returned.
		if (!TheAdVirtualGoods.icnplay) {
			// Reset so that a failed connect leaves 0, not the previous image's length.
			this.imageLength = 0;
			try {
				this.imageUrl = new URL(this.url);
				Proxy proxy;
				if (JuziAd.deviceInfo.networkType == 2) {
					proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
					this.connection = ((HttpURLConnection) this.imageUrl.openConnection(proxy));
				} else if (JuziAd.deviceInfo.networkType == 8) {
					proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
					this.connection = ((HttpURLConnection) this.imageUrl.openConnection(proxy));
				} else {
					this.connection = ((HttpURLConnection) this.imageUrl.openConnection());
				}
				this.connection.setConnectTimeout(5000);
				this.connection.connect();
				this.imageLength = this.connection.getContentLength();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			byte[] resultImage;
			if (DeviceInfo.getSdCardPath() == "null") {
				this.db = new GoodsDatabase(context);
				// Example: a 5000-byte row and a Content-Length of 5000 decode the cached bytes;
				// with only 4096 cached, DownloadThread fetches the rest and this call returns
				// null.
				if (this.db.getAdLength(this.fileName).intValue() == this.imageLength) {
					this.connection.disconnect();
					resultImage = this.db.getResponsePic(this.fileName);
					bitmap = resultImage == null ? null : BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
				} else {
					// DownloadThread's constructor finishes the download and closes db before this
					// line returns.
					new DownloadThread(this).start();
				}
				this.db.close();
			} else {
				File dbFile = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiGoods.db");
				this.db = new GoodsDatabase(context, dbFile);
				if (this.db.getAdLength(this.fileName).intValue() == this.imageLength) {
					if (this.connection != null) {
						this.connection.disconnect();
					}
					resultImage = this.db.getResponsePic(this.fileName);
					bitmap = resultImage == null ? null : BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
				} else {
					Log.e("ToolUtil", "==== to1 ===");
					new DownloadThread(this).start();
				}
				this.db.close();
			}
		}
		return bitmap;
	}
}
