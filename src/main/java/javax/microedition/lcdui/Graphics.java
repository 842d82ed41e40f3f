/*
 * Declares the drawing calls the game makes; the host supplies the subclass, both for the screen
 * through beginPaint and for mutable images through getGraphics.
 */
package javax.microedition.lcdui;

/**
 * Draws on the screen or on a mutable Image. Anchor 0 means TOP|LEFT; drawRegion takes the
 * Sprite transforms.
 */
public abstract class Graphics {
  /**
   * Each anchor constant is a single bit, so anchors combine with |, one horizontal and one
   * vertical: TOP|LEFT is 16+4 = 20 and HCENTER|VCENTER is 1+2 = 3.
   */
  public static final int HCENTER = 1;
  public static final int VCENTER = 2;
  public static final int LEFT = 4;
  public static final int RIGHT = 8;
  public static final int TOP = 16;
  public static final int BOTTOM = 32;
  public static final int BASELINE = 64;

  protected Graphics() {
  }

  public abstract void setColor(int rgb);

  public abstract void setColor(int red, int green, int blue);

  public abstract int getColor();

  public abstract void setFont(Font font);

  public abstract void setClip(int x, int y, int width, int height);

  public abstract void fillRect(int x, int y, int width, int height);

  public abstract void drawRect(int x, int y, int width, int height);

  public abstract void drawLine(int x1, int y1, int x2, int y2);

  public abstract void drawArc(int x, int y, int width, int height, int startAngle,
      int arcAngle);

  public abstract void fillArc(int x, int y, int width, int height, int startAngle,
      int arcAngle);

  public abstract void drawString(String str, int x, int y, int anchor);

  public abstract void drawImage(Image img, int x, int y, int anchor);

  public abstract void drawRegion(Image src, int xSrc, int ySrc, int width, int height,
      int transform, int xDest, int yDest, int anchor);

  public abstract void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y,
      int width, int height, boolean processAlpha);
}
