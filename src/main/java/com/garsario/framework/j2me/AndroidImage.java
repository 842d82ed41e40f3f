/*
 * Wraps an Android Bitmap as a J2ME Image. Static factories build it from a resource stream, from
 * encoded bytes, as a blank mutable canvas, from a transformed region of another image, or from an
 * ARGB int array. The pixels helper converts int arrays, applying a scanlength and an optional
 * alpha. Only images made by mutable() hand out a Graphics.
 */
package com.garsario.framework.j2me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garsario.framework.core.FrameworkCore;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An Image over an Android Bitmap.
 */
final class AndroidImage extends Image {
  final Bitmap bitmap;
  /**
   * True only for images from mutable(), and getGraphics checks it.
   */
  private final boolean mutable;

  private AndroidImage(Bitmap bitmap, boolean mutable) {
    this.bitmap = bitmap;
    this.mutable = mutable;
  }

  /** Reads a PNG through the game's resource source, e.g. "/bin/logo.png". */
  static Image fromResource(String name) throws IOException {
    InputStream in = FrameworkCore.resources.openResource(name);
    try {
      Bitmap b = BitmapFactory.decodeStream(in);
      // decodeStream returns null for data it cannot decode, and that is turned into the
      // IOException createImage(String) declares.
      if (b == null) {
        throw new IOException("not an image: " + name);
      }
      return new AndroidImage(b, false);
    } finally {
      // The stream is closed on every path, including the failed decode.
      in.close();
    }
  }

  static Image fromBytes(byte[] data, int offset, int length) {
    Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
    if (b == null) {
      throw new IllegalArgumentException("not an image");
    }
    return new AndroidImage(b, false);
  }

  /** A mutable image, white at first. */
  static Image mutable(int width, int height) {
    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // A fresh ARGB_8888 bitmap is transparent, so it is filled with opaque white.
    b.eraseColor(0xFFFFFFFF);
    return new AndroidImage(b, true);
  }

  /** The region (x, y, width, height) of an image, turned by a Sprite transform. */
  static Image fromRegion(Image image, int x, int y, int width, int height,
      int transform) {
    // Transforms with bit 4 set swap the output's sides; for example, a 30x10 region with
    // transform 5 becomes a 10x30 bitmap.
    boolean turned = (transform & 4) != 0;
    Bitmap b = Bitmap.createBitmap(turned ? height : width, turned ? width : height,
        Bitmap.Config.ARGB_8888);
    // The region is drawn at (0, 0) with anchor 0, so it fills the new bitmap exactly.
    new AndroidGraphics(b).drawRegion(image, x, y, width, height, transform, 0, 0, 0);
    return new AndroidImage(b, false);
  }

  static Image fromRgb(int[] rgb, int width, int height, boolean processAlpha) {
    // The caller's array is packed row after row, so offset is 0 and scanlength equals width.
    return new AndroidImage(pixels(rgb, 0, width, width, height, processAlpha), false);
  }

  /** A bitmap of ARGB pixels; without processAlpha every pixel is opaque. */
  static Bitmap pixels(int[] rgb, int offset, int scanlength, int width, int height,
      boolean processAlpha) {
    // The output is packed; for example, with offset 2, scanlength 5 and width 3, row 1 col 0
    // reads rgb[7] and writes argb[3].
    int[] argb = new int[width * height];
    for (int row = 0; row < height; row++) {
      for (int col = 0; col < width; col++) {
        int p = rgb[offset + row * scanlength + col];
        // OR-ing in 0xFF000000 forces full alpha and keeps the colour bits.
        argb[row * width + col] = processAlpha ? p : p | 0xFF000000;
      }
    }
    return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
  }

  @Override
  public Graphics getGraphics() {
    if (!mutable) {
      throw new IllegalStateException("image is immutable");
    }
    return new AndroidGraphics(bitmap);
  }

  @Override
  public int getWidth() {
    return bitmap.getWidth();
  }

  @Override
  public int getHeight() {
    return bitmap.getHeight();
  }

  @Override
  public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
      int height) {
    // Bitmap.getPixels takes the same offset, scanlength and region arguments, so they pass
    // straight through, and its bounds errors reach the caller.
    bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
  }
}
