/*
 * Fetches ad text and ad images over HTTP and caches the image bytes in a GoodsDatabase, keyed by
 * the text after the last slash of the image URL. getimageAd first looks for a finished copy in
 * the SD-card database. If there is none, it hands off to the implementation from
 * AdManager.getAdImpl(). In getAd, the connection is opened and its content length read, and
 * download runs whenever the cached length differs. download either re-reads from byte zero or
 * requests only the missing range, and it rewrites the cache row after every chunk. The
 * connection, stream, file name and flags are instance fields, so calls on the single shared
 * instance all work on the same state.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * Lazily created singleton; getAd uses the fileName that getimageAd stored, so getimageAd must
 * have run first for the cache lookups to hit the right row.
 */
final class AdManager2
  implements IMyAD
{
  private String url = null;
  String responseContent = null;
  String charset = "utf-8";
  private boolean cancelled = false;
  private GoodsDatabase cacheDb = null;
  private GoodsDatabase fileCacheDb = null;
  private URL imageUrl = null;
  private HttpURLConnection connection = null;
  private InputStream inputStream = null;
  private int imageLength;
  private int bytesRead = 0;
  private String fileName;
  private static AdManager2 instance = null;

  /**
   * Synchronized so that two threads racing on the first call still end up with one instance.
   */
  static synchronized AdManager2 getInstance()
  {
    if (instance == null) {
      instance = new AdManager2();
    }

    return instance;
  }

  /**
   * The result comes back through the responseContent field that ResponseFetchTask writes, not
   * through the thread itself.
   */
  public final String sendRequest(String requestURL)
  {
    this.url = requestURL;
    Thread ft = new Thread(new ResponseFetchTask(this, requestURL));
    ft.start();
    // The callers run on the SDK's worker threads, so this waits for the fetch; a failed fetch
    // leaves the previous responseContent.
    try {
      ft.join();
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
    return this.responseContent;
  }

  /**
   * A content length of -1 (no header) or 0 (connect failed) sets AdHelper.status to 0 and returns
   * null. Otherwise the cache is refreshed through download when the lengths differ and then
   * reopened, because download closes it. The image is decoded only when the stored length now
   * matches.
   */
  public final Bitmap getAd(String url, Context context)
  {
    Bitmap bitmap = null;
    this.imageLength = 0;

    try
    {
      this.imageUrl = new URL(url);

      Proxy proxy;
      // networkType 2 and 8 each route through a fixed HTTP proxy on port 80; any other value
      // connects directly.
      if (JuziAd.deviceInfo.networkType == 2) {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
        this.connection = (HttpURLConnection)this.imageUrl.openConnection(proxy);
      }
      else if (JuziAd.deviceInfo.networkType == 8) {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
        this.connection = (HttpURLConnection)this.imageUrl.openConnection(proxy);
      } else {
        this.connection = (HttpURLConnection)this.imageUrl.openConnection();
      }
      this.connection.connect();
      this.connection.setConnectTimeout(5000);
      // If connecting throws, imageLength keeps the 0 set above, and the check below returns null.
      this.imageLength = this.connection.getContentLength();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    if ((this.imageLength == -1) | (this.imageLength == 0)) {
      AdHelper.status = 0;
    }
    else
    {
      byte[] resultImage;
      // With no SD-card path, the context-only GoodsDatabase constructor is used; otherwise the
      // database file in the JuZiAD folder on the SD card is used.
      if (DeviceInfo.getSdCardPath() == "null")
      {
        this.cacheDb = new GoodsDatabase(context);
        if (this.cacheDb.getAdLength(this.fileName).intValue() != this.imageLength) {
          download();
        }
        // Reopened because download ends by closing cacheDb.
        this.cacheDb = new GoodsDatabase(context);
        // Only a complete copy is decoded. Example: a content length of 10240 with 8192 bytes
        // stored after a cancelled download skips this branch and returns null.
        if (this.cacheDb.getAdLength(this.fileName).intValue() == this.imageLength) {
          this.connection.disconnect();
          resultImage = this.cacheDb.getResponsePic(this.fileName);
          bitmap = BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
        }
        else
        {
          bitmap = null;
        }

        this.cacheDb.close();
      }
      else
      {
        File dbFile = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiAD.db");
        this.cacheDb = new GoodsDatabase(context, dbFile);
        if (this.cacheDb.getAdLength(this.fileName).intValue() != this.imageLength) {
          download();
        }
        this.cacheDb = new GoodsDatabase(context, dbFile);
        // Same completeness check as above; when it fails, bitmap stays null.
        if (this.cacheDb.getAdLength(this.fileName).intValue() == this.imageLength) {
          this.connection.disconnect();
          resultImage = this.cacheDb.getResponsePic(this.fileName);
          bitmap = BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
        }

        this.cacheDb.close();
      }
    }
    return bitmap;
  }

  /**
   * Opens WebActivity with responseUrlString under the extra key responseURL; newURL and SUMIT are
   * not read. A null responseUrlString does nothing.
   */
  public final void setAdListener(Context context, String newURL, String SUMIT, String responseUrlString)
  {
    if (responseUrlString != null) {
      Intent intent = new Intent();
      intent.setPackage(null);
      intent.setClass(context, WebActivity.class);
      Bundle bundle = new Bundle();
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start the
      // activity.
      intent.addFlags(268435456);
      bundle.putString("responseURL", responseUrlString);
      intent.putExtras(bundle);

      try
      {
		context.startActivity(intent);
        // The banner hook runs only after startActivity succeeded and only for Activity contexts.
        if ((AppConnect.mr != null) && ((context instanceof Activity))) {
          AppConnect.mr.setBannerShow(context);
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Only sets the flag. The download loops check it before each read, so a read already in
   * progress finishes first.
   */
  public final void Destroy()
  {
    this.cancelled = true;
  }

  public final Bitmap getimageAd(String imgUrl, Context context)
  {
    // Clears any earlier Destroy so that this load can read.
    this.cancelled = false;
    this.url = imgUrl;
    if (imgUrl != null) {
      // For .../icon/a.png the key is a.png; a URL with no slash keys on the whole string.
      this.fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
    }
    if (DeviceInfo.getSdCardPath() != "null")
    {
      File dbFile = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiAD.db");
      this.fileCacheDb = new GoodsDatabase(context, dbFile);
      // A finished flag of 1 is written by download only when the stored length reached the
      // content length.
      if (this.fileCacheDb.getIsFinish(this.fileName).intValue() == 1) {
        byte[] resultImage = this.fileCacheDb.getResponsePic(this.fileName);
        this.fileCacheDb.close();
        return BitmapFactory.decodeByteArray(resultImage, 0, resultImage.length);
      }
      this.fileCacheDb.close();
    }
    return AdManager.getAdImpl().getAd(imgUrl, context);
  }

  /**
   * Requires connection, imageLength and fileName set by getAd and an open cacheDb; cacheDb is
   * closed on return.
   */
  private void download()
  {
    int cacheFileSize = this.cacheDb.getAdLength(this.fileName).intValue();

    // Reads from byte 0 when nothing is cached or the cached copy is at least as long as the new
    // content. Only a shorter, non-empty copy is resumed with a Range request.
    if ((cacheFileSize == 0) || (cacheFileSize >= this.imageLength))
    {
      try
      {
        this.inputStream = this.connection.getInputStream();
        byte[] buffer = new byte[4096];
        int i = 0;
        byte[] resultImage = new byte[0];
        while ((this.cancelled == false) && ((this.bytesRead = this.inputStream.read(buffer)) != -1)) {
          // count clamps each chunk to the bytes still expected. Example: with imageLength 10000
          // and 8192 bytes held, a 4096-byte read keeps 1808, and the next read gives count 0 and
          // stops the loop.
          int count = Math.min(this.bytesRead, this.imageLength - i);
          if (count <= 0) {
            break;
          }
          // A new array of the combined length holds the prefix so far plus this chunk.
          byte[] repairImage = new byte[i + count];
          System.arraycopy(resultImage, 0, repairImage, 0, i);
          System.arraycopy(buffer, 0, repairImage, i, count);
          i += count;
          resultImage = repairImage;
          this.cacheDb.getResponsePic(this.fileName);
          // The row is replaced after every chunk, so an interrupted transfer leaves a partial
          // prefix for a later range request. The last argument becomes 1 only when the image is
          // complete.
          if (repairImage.length == this.imageLength)
          {
            if (this.cacheDb.getResponsePic(this.fileName) == null) {
              this.cacheDb.insertGoods(this.fileName, Integer.valueOf(repairImage.length), repairImage, 1);
            }
            else
            {
              this.cacheDb.deleteGoods(this.fileName);
              this.cacheDb.insertGoods(this.fileName, Integer.valueOf(repairImage.length), repairImage, 1);
            }
          }
          else if (this.cacheDb.getResponsePic(this.fileName) == null)
            this.cacheDb.insertGoods(this.fileName, Integer.valueOf(repairImage.length), repairImage, 0);
          else {
            this.cacheDb.deleteGoods(this.fileName);
            this.cacheDb.insertGoods(this.fileName, Integer.valueOf(repairImage.length), repairImage, 0);
          }
        }
        this.inputStream.close();
      }
      catch (Exception ignored)
      {
      }
      finally
      {
        if (this.connection != null)
          this.connection.disconnect();
      }
    }
    else
    {
      HttpURLConnection rangeConnection = null;
      try
      {
        Proxy proxy;
        if (JuziAd.deviceInfo.networkType == 2) {
          proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
          rangeConnection = ((HttpURLConnection)new URL(this.url).openConnection(proxy));
        }
        else if (JuziAd.deviceInfo.networkType == 8) {
          proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
          rangeConnection = ((HttpURLConnection)new URL(this.url).openConnection(proxy));
        } else {
          rangeConnection = ((HttpURLConnection)new URL(this.url).openConnection());
        }
        rangeConnection.setConnectTimeout(5000);
        // Requests from the cached length up to imageLength. Example: 6000 cached of 10000 sends
        // bytes=6000-10000.
        rangeConnection.setRequestProperty("RANGE", "bytes=" + cacheFileSize + "-" + this.imageLength);

        this.inputStream = rangeConnection.getInputStream();
        byte[] buffer = new byte[4096];
        byte[] cacheImage = this.cacheDb.getResponsePic(this.fileName);
        byte[] resultImage = cacheImage;
        // The bytes are appended after the cached prefix only when the server honoured the range;
        // a full response replaces the prefix and is read from the start.
        int i = cacheImage.length;
        if (rangeConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
          resultImage = new byte[0];
          i = 0;
        }
        // Same clamped loop as the fresh read. It always deletes before inserting, because a
        // cached row already exists in this branch.
        while ((this.cancelled == false) && ((this.bytesRead = this.inputStream.read(buffer)) != -1)) {
          int count = Math.min(this.bytesRead, this.imageLength - i);
          if (count <= 0) {
            break;
          }
          byte[] repairImage = new byte[i + count];
          System.arraycopy(resultImage, 0, repairImage, 0, i);
          System.arraycopy(buffer, 0, repairImage, i, count);
          i += count;
          resultImage = repairImage;
          if (repairImage.length == this.imageLength)
          {
            this.cacheDb.deleteGoods(this.fileName);
            this.cacheDb.insertGoods(this.fileName, Integer.valueOf(repairImage.length), repairImage, 1);
          }
          else {
            this.cacheDb.deleteGoods(this.fileName);
            this.cacheDb.insertGoods(this.fileName, Integer.valueOf(repairImage.length), repairImage, 0);
          }
        }
        this.inputStream.close();
      }
      catch (Exception ignored)
      {
      }
      finally
      {
        // getAd's connection is also closed here, even though this branch reads from
        // rangeConnection.
        if (this.connection != null)
          this.connection.disconnect();
        if (rangeConnection != null)
          rangeConnection.disconnect();
      }
    }
    this.cacheDb.close();
  }
}
