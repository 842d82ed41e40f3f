/*
 * Downloads an image into an ImageLoader's GoodsDatabase, using the loader's connection,
 * imageLength, fileName, url and db fields. All the work runs inside the constructor, so it
 * finishes on the creating thread before start is reached, and it closes imageLd.db at the end. It
 * either reads the loader's open connection from byte 0, or it opens a new connection with a Range
 * request and appends the reply to the cached prefix. While TheAdVirtualGoods.icnplay is true, no
 * reads happen.
 */
package com.dradalio.main;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

final class DownloadThread extends Thread {
	private int cachedLength = 0;

	public DownloadThread(ImageLoader imageLd) {
		// getAdLength is unboxed into an int here, so a null result would throw before anything is
		// read.
		this.cachedLength = imageLd.db.getAdLength(imageLd.fileName);
		HttpURLConnection conn = null;
		// Resumes only when something shorter than the new content is cached; an empty, equal or
		// longer copy is re-read from the loader's connection.
		if ((this.cachedLength == 0) || (this.cachedLength >= imageLd.imageLength)) {
			try {
				imageLd.inputStream = imageLd.connection.getInputStream();
				int i = 0;
				int k = 0;
				byte[] buffer = new byte[4096];
				byte[] resultImage = new byte[0];
				while ((!TheAdVirtualGoods.icnplay) && ((imageLd.bytesRead = imageLd.inputStream.read(buffer)) != -1)) {
					// Clamps each chunk to the remaining bytes. Example: imageLength 5000 after
					// 4096 bytes keeps 904 of the next read, and the read after that stops the
					// loop.
					int count = Math.min(imageLd.bytesRead, imageLd.imageLength - i);
					if (count <= 0) {
						break;
					}
					byte[] repairImage = new byte[i + count];
					System.arraycopy(resultImage, 0, repairImage, 0, i);
					System.arraycopy(buffer, 0, repairImage, i, count);
					i += count;
					resultImage = repairImage;
					// Flag 1 marks a complete image; ImageLoader.getImage serves a row from the
					// cache only when getIsFinish returns 1.
					if (repairImage.length == imageLd.imageLength) {
						if (imageLd.db.getResponsePic(imageLd.fileName) == null) {
							imageLd.db.insertGoods(imageLd.fileName, Integer.valueOf(repairImage.length), repairImage, 1);
						} else {
							imageLd.db.deleteGoods(imageLd.fileName);
							imageLd.db.insertGoods(imageLd.fileName, Integer.valueOf(repairImage.length), repairImage, 1);
						}
					} else if (imageLd.db.getResponsePic(imageLd.fileName) == null) {
						imageLd.db.insertGoods(imageLd.fileName, Integer.valueOf(repairImage.length), repairImage, 0);
					} else {
						imageLd.db.deleteGoods(imageLd.fileName);
						imageLd.db.insertGoods(imageLd.fileName, Integer.valueOf(repairImage.length), repairImage, 0);
					}
				}
				imageLd.inputStream.close();
			} catch (Exception ignored) {
			} finally {
				if (imageLd.connection != null)
					imageLd.connection.disconnect();
			}
		} else {
			try {
				Proxy proxy;
				if (JuziAd.deviceInfo.networkType == 2) {
					proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
					conn = (HttpURLConnection) new URL(imageLd.url).openConnection(proxy);
				} else if (JuziAd.deviceInfo.networkType == 8) {
					proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
					conn = (HttpURLConnection) new URL(imageLd.url).openConnection(proxy);
				} else {
					conn = (HttpURLConnection) new URL(imageLd.url).openConnection();
				}
				conn.setConnectTimeout(5000);
				conn.setConnectTimeout(5000);
				// Example: 3000 bytes cached of 9000 sends bytes=3000-9000. The reply is appended
				// after the cached prefix whatever the response code.
				conn.setRequestProperty("RANGE", "bytes=" + this.cachedLength + "-" + imageLd.imageLength);

				imageLd.inputStream = conn.getInputStream();
				int k = 0;
				byte[] buffer = new byte[4096];
				byte[] cacheImage = imageLd.db.getResponsePic(imageLd.fileName);
				byte[] resultImage = cacheImage;
				// l starts at the cached length, so chunks land after the prefix and the clamp
				// counts the prefix toward imageLength.
				int l = cacheImage.length;
				while ((!TheAdVirtualGoods.icnplay) && ((imageLd.bytesRead = imageLd.inputStream.read(buffer)) != -1)) {
					int count = Math.min(imageLd.bytesRead, imageLd.imageLength - l);
					if (count <= 0) {
						break;
					}
					byte[] repairImage = new byte[l + count];
					System.arraycopy(resultImage, 0, repairImage, 0, l);
					System.arraycopy(buffer, 0, repairImage, l, count);
					l += count;
					resultImage = repairImage;
					if (repairImage.length == imageLd.imageLength) {
						imageLd.db.deleteGoods(imageLd.fileName);
						imageLd.db.insertGoods(imageLd.fileName, Integer.valueOf(repairImage.length), repairImage, 1);
					} else {
						imageLd.db.deleteGoods(imageLd.fileName);
						imageLd.db.insertGoods(imageLd.fileName, Integer.valueOf(repairImage.length), repairImage, 0);
					}
				}
				imageLd.inputStream.close();
			} catch (Exception ignored) {
			} finally {
				// The loader's first connection is closed too, because this branch never read from
				// it.
				if (imageLd.connection != null)
					imageLd.connection.disconnect();
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		imageLd.db.close();
	}
}
