/*
 * Implements the Host side of the J2ME classes on Android. Image and font requests go to
 * AndroidImage and AndroidFont. Painting is double-buffered: beginPaint hands out a Graphics over
 * a private back bitmap the size of the engine's screen, and endPaint copies that bitmap onto the
 * screen and invalidates it, so each endPaint needs an earlier beginPaint that returned non-null.
 * Touch coordinates are mapped back through VirtualDevicePlugin's offset and scale, and exit,
 * browsing and storage go through the game's current Activity.
 */
package com.garsario.framework.j2me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garsario.framework.core.Engine;
import com.garsario.framework.core.Framework;
import com.garsario.framework.plugin.device.VirtualDevicePlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.Host;
import javax.wireless.messaging.MessageConnection;

/**
 * The J2ME classes' Android side: images, fonts and drawing over android.graphics, the engine's
 * screen, the launcher Activity, private storage, MediaPlayer and SmsManager.
 */
public final class AndroidHost extends Host {
  /** The screen is painted here first and copied to the engine's bitmap when done. */
  private Bitmap back;
  /**
   * Draws into back; it is replaced together with back whenever the screen size changes.
   */
  private AndroidGraphics backGraphics;

  /**
   * Looked up anew on every call rather than cached, so each caller gets whatever Activity the
   * game holds at that moment.
   */
  private static Activity activity() {
    return Framework.instance().getGame().getActivity();
  }

  @Override
  public Image createImage(String name) throws IOException {
    return AndroidImage.fromResource(name);
  }

  @Override
  public Image createImage(byte[] data, int offset, int length) {
    return AndroidImage.fromBytes(data, offset, length);
  }

  @Override
  public Image createImage(int width, int height) {
    return AndroidImage.mutable(width, height);
  }

  @Override
  public Image createImage(Image image, int x, int y, int width, int height, int transform) {
    return AndroidImage.fromRegion(image, x, y, width, height, transform);
  }

  @Override
  public Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
    return AndroidImage.fromRgb(rgb, width, height, processAlpha);
  }

  @Override
  public Font createFont(int face, int style, int size) {
    return new AndroidFont(face, style, size);
  }

  @Override
  public synchronized Graphics beginPaint() {
    Engine engine = Engine.instance;
    // Before the engine exists there is no screen to size the buffer from, so callers get null and
    // must skip painting.
    if (engine == null) {
      return null;
    }
    Bitmap screen = engine.getScreen().getBitmap();
    // The buffer is rebuilt only when the screen size changes; for example, a 240x320 screen
    // turning into 320x240 gets a new bitmap, and otherwise the same one is reused every frame.
    if (back == null || back.getWidth() != screen.getWidth()
        || back.getHeight() != screen.getHeight()) {
      back = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      backGraphics = new AndroidGraphics(back);
    }
    backGraphics.reset();
    return backGraphics;
  }

  @Override
  public synchronized void endPaint() {
    // Both paint methods synchronize on this host, so a resize in beginPaint cannot swap back out
    // while endPaint is copying it.
    Engine.Screen screen = Engine.instance.getScreen();
    // The copy holds the screen's monitor, so code that also synchronizes on the screen never
    // reads the bitmap halfway through a frame.
    synchronized (screen) {
      new android.graphics.Canvas(screen.getBitmap()).drawBitmap(back, 0, 0, null);
    }
    screen.invalidate();
  }

  @Override
  public int gameX(int viewX) {
    // This undoes the view transform, e.g. offsetX 40, scaleX 2.0 and viewX 200 give (200 - 40) /
    // 2 = 80; the int cast truncates toward zero.
    return (int) ((viewX - VirtualDevicePlugin.offsetX) / VirtualDevicePlugin.scaleX);
  }

  @Override
  public int gameY(int viewY) {
    return (int) ((viewY - VirtualDevicePlugin.offsetY) / VirtualDevicePlugin.scaleY);
  }

  @Override
  public void notifyDestroyed() {
    final Activity host = activity();
    // finish must run on the UI thread, so it is posted there and notifyDestroyed returns without
    // waiting.
    host.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        host.finish();
      }
    });
  }

  @Override
  public void platformRequest(String url) {
    // ACTION_VIEW lets the system choose the app that handles the URL; if no app can,
    // startActivity's exception reaches the caller.
    activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  @Override
  public File recordStoreDir() {
    // getDir creates the private "rms" directory if it is missing, so the record store always gets
    // an existing directory.
    return activity().getDir("rms", Context.MODE_PRIVATE);
  }

  @Override
  public Player createPlayer(InputStream stream) {
    return new AndroidPlayer(stream);
  }

  @Override
  public MessageConnection openMessageConnection(String address) {
    return new SmsConnection(address);
  }
}
