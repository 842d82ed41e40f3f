package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A font over an Android Paint. A size that is none of the SIZE_ constants is taken as a pixel
 * size (the game asks for 12).
 */
public class Font {
  public static final int FACE_SYSTEM = 0;
  public static final int FACE_PROPORTIONAL = 64;
  public static final int STYLE_PLAIN = 0;
  public static final int STYLE_BOLD = 1;
  public static final int SIZE_SMALL = 8;

  private static final int SIZE_MEDIUM = 0;
  private static final int SIZE_LARGE = 16;

  private static Font defaultFont;

  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private Font(int face, int style, int size) {
    Typeface family = face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
    paint.setTypeface(Typeface.create(family,
        (style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
    paint.setFakeBoldText((style & STYLE_BOLD) != 0);
    paint.setTextSize(size == SIZE_SMALL ? 12 : size == SIZE_MEDIUM ? 14 : size);
  }

  public static Font getFont(int face, int style, int size) {
    return new Font(face, style, size);
  }

  static synchronized Font getDefault() {
    if (defaultFont == null) {
      defaultFont = new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
    }
    return defaultFont;
  }

  public int stringWidth(String str) {
    return Math.round(paint.measureText(str));
  }
}
