/*
 * Gives names to the transform codes that Graphics.drawRegion and Image.createImage read; the
 * class has no other members.
 */
package javax.microedition.lcdui.game;

/**
 * The transforms drawRegion and Image.createImage take.
 */
public class Sprite {
  public static final int TRANS_NONE = 0;
  public static final int TRANS_MIRROR = 2;
  public static final int TRANS_ROT180 = 3;
  public static final int TRANS_ROT90 = 5;
  public static final int TRANS_ROT270 = 6;
}
