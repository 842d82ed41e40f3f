package javax.microedition.lcdui;

import java.io.IOException;

import javax.microedition.midlet.Host;

/**
 * A picture. Only images made by createImage(width, height) can be drawn on.
 */
public abstract class Image {
  protected Image() {
  }

  /** Reads a PNG through the game's resource source, e.g. "/bin/logo.png". */
  public static Image createImage(String name) throws IOException {
    return Host.get().createImage(name);
  }

  /**
   * Reads length bytes starting at data[offset].
   */
  public static Image createImage(byte[] data, int offset, int length) {
    return Host.get().createImage(data, offset, length);
  }

  /** A mutable image, white at first. */
  public static Image createImage(int width, int height) {
    return Host.get().createImage(width, height);
  }

  /** The region (x, y, width, height) of an image, turned by a Sprite transform. */
  public static Image createImage(Image image, int x, int y, int width, int height,
      int transform) {
    // width and height are taken before the transform. TRANS_ROT90 gives an image of height by
    // width.
    return Host.get().createImage(image, x, y, width, height, transform);
  }

  /**
   * rgb holds width * height ARGB ints row by row. Without processAlpha every pixel is opaque.
   */
  public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
    return Host.get().createRGBImage(rgb, width, height, processAlpha);
  }

  public abstract Graphics getGraphics();

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract void getRGB(int[] rgbData, int offset, int scanlength, int x, int y,
      int width, int height);
}
