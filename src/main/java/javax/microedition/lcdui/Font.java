/*
 * Defines the face, style and size constants the game passes to getFont, and leaves building and
 * measuring a font to the host, which returns its own subclass.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.Host;

/**
 * A font.
 */
public abstract class Font {
  public static final int FACE_SYSTEM = 0;
  public static final int FACE_PROPORTIONAL = 64;
  public static final int STYLE_PLAIN = 0;
  public static final int STYLE_BOLD = 1;
  public static final int SIZE_SMALL = 8;
  public static final int SIZE_MEDIUM = 0;

  protected Font() {
  }

  public static Font getFont(int face, int style, int size) {
    return Host.get().createFont(face, style, size);
  }

  public abstract int stringWidth(String str);
}
