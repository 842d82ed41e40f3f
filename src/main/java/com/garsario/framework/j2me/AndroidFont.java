/*
 * Turns a J2ME face, style and size into an anti-aliased Android Paint and measures strings with
 * it; only the bold style bit is read, and any size but small gets 14 px.
 */
package com.garsario.framework.j2me;

import android.graphics.Paint;
import android.graphics.Typeface;

import javax.microedition.lcdui.Font;

/**
 * A Font over an Android Paint: SIZE_SMALL draws at 12 px, SIZE_MEDIUM at 14 px.
 */
final class AndroidFont extends Font {
  private static AndroidFont defaultFont;

  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  AndroidFont(int face, int style, int size) {
    Typeface family = face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
    paint.setTypeface(Typeface.create(family,
        (style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
    paint.setTextSize(size == SIZE_SMALL ? 12 : 14);
  }

  /**
   * Built lazily once and shared by every caller.
   */
  static synchronized AndroidFont getDefault() {
    if (defaultFont == null) {
      defaultFont = new AndroidFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
    }
    return defaultFont;
  }

  @Override
  public int stringWidth(String str) {
    // Rounds the fractional width to the nearest pixel: 19.5 px gives 20.
    return Math.round(paint.measureText(str));
  }
}
