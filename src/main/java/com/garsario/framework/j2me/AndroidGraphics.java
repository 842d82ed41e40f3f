package com.garsario.framework.j2me;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on an Android Canvas over a Bitmap, with J2ME's anchors, transforms and pixel rules.
 */
final class AndroidGraphics extends Graphics {
  private final android.graphics.Canvas canvas;
  private final int width;
  private final int height;
  private final int baseSave;
  private final Paint fill = new Paint();
  private final Paint stroke = new Paint();
  private final Paint bitmapPaint = new Paint();
  private final Matrix matrix = new Matrix();
  private final RectF oval = new RectF();
  private int color;
  private AndroidFont font;

  AndroidGraphics(Bitmap bitmap) {
    canvas = new android.graphics.Canvas(bitmap);
    // DENSITY_NONE draws bitmaps at their pixel size, without density scaling.
    canvas.setDensity(Bitmap.DENSITY_NONE);
    width = bitmap.getWidth();
    height = bitmap.getHeight();
    // baseSave is the unclipped state that setClip returns to.
    baseSave = canvas.save();
    fill.setStyle(Paint.Style.FILL);
    stroke.setStyle(Paint.Style.STROKE);
    // A width of 0 draws a one-pixel hairline whatever the transform.
    stroke.setStrokeWidth(0);
    reset();
  }

  /** The state paint starts with: black, default font, whole-surface clip. */
  void reset() {
    setColor(0);
    font = AndroidFont.getDefault();
    setClip(0, 0, width, height);
  }

  @Override
  public void setColor(int rgb) {
    // Alpha in rgb is dropped, so getColor returns only 24 bits and every colour is opaque.
    color = rgb & 0xFFFFFF;
    fill.setColor(0xFF000000 | color);
    stroke.setColor(0xFF000000 | color);
  }

  @Override
  public void setColor(int red, int green, int blue) {
    setColor((red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
  }

  @Override
  public int getColor() {
    return color;
  }

  @Override
  public void setFont(Font font) {
    this.font = font == null ? AndroidFont.getDefault() : (AndroidFont) font;
  }

  @Override
  public void setClip(int x, int y, int w, int h) {
    // The new clip replaces the old one instead of intersecting it, so the canvas is first
    // restored to the unclipped base.
    canvas.restoreToCount(baseSave);
    canvas.save();
    canvas.clipRect(x, y, x + w, y + h);
  }

  @Override
  public void fillRect(int x, int y, int w, int h) {
    // A fill covers exactly w by h pixels, one row and column fewer than drawRect.
    canvas.drawRect(x, y, x + w, y + h, fill);
  }

  /** The outline covers w+1 by h+1 pixels, as in J2ME. */
  @Override
  public void drawRect(int x, int y, int w, int h) {
    // Half-pixel offsets put the hairline on pixel centres, so drawRect(0, 0, 2, 2) covers columns
    // 0 to 2.
    canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, stroke);
  }

  @Override
  public void drawLine(int x1, int y1, int x2, int y2) {
    canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, stroke);
    // The stroke leaves out the end pixel, so it is drawn here and the line includes both
    // endpoints.
    canvas.drawPoint(x2 + 0.5f, y2 + 0.5f, stroke);
  }

  /** J2ME angles run counter-clockwise from three o'clock; Android's run clockwise. */
  @Override
  public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
    oval.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
    // The angles are negated: a J2ME start of 90, at twelve o'clock, becomes Android's -90.
    canvas.drawArc(oval, -startAngle, -arcAngle, false, stroke);
  }

  @Override
  public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
    // A fill uses the exact bounds, with no half-pixel offset.
    oval.set(x, y, x + w, y + h);
    canvas.drawArc(oval, -startAngle, -arcAngle, true, fill);
  }

  @Override
  public void drawString(String str, int x, int y, int anchor) {
    Paint paint = font.paint;
    // The font's Paint is shared, so it takes the current colour on every call.
    paint.setColor(0xFF000000 | color);
    if ((anchor & HCENTER) != 0) {
      // With HCENTER, a width of 41 moves x left by 20 because of integer division.
      x -= font.stringWidth(str) / 2;
    } else if ((anchor & RIGHT) != 0) {
      x -= font.stringWidth(str);
    }
    Paint.FontMetricsInt m = paint.getFontMetricsInt();
    if ((anchor & BOTTOM) != 0) {
      y -= m.descent;
    } else if ((anchor & VCENTER) != 0) {
      // ascent is negative: with ascent -11 and descent 3, y moves down by 4.
      y -= (m.ascent + m.descent) / 2;
    } else if ((anchor & BASELINE) == 0) {
      // A TOP anchor, or no vertical bit at all, puts the text's top at y.
      y -= m.ascent;
    }
    canvas.drawText(str, x, y, paint);
  }

  @Override
  public void drawImage(Image img, int x, int y, int anchor) {
    canvas.drawBitmap(((AndroidImage) img).bitmap, anchorX(x, img.getWidth(), anchor),
        anchorY(y, img.getHeight(), anchor), bitmapPaint);
  }

  /**
   * Draws the region (xSrc, ySrc, w, h) of the image turned by a Sprite transform, anchored at
   * (xDest, yDest) by the turned region's size.
   */
  @Override
  public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest,
      int yDest, int anchor) {
    // Transforms with the bit of value 4 swap the region's width and height.
    boolean turned = (transform & 4) != 0;
    int tw = turned ? h : w;
    int th = turned ? w : h;
    setTransform(matrix, transform, w, h);
    canvas.save();
    // The anchor uses the turned size: a 10x20 region with TRANS_ROT90 and HCENTER moves left by
    // 10.
    canvas.translate(anchorX(xDest, tw, anchor), anchorY(yDest, th, anchor));
    // The matrix is concatenated after the translation, so it maps region space first and the
    // anchor offset applies afterwards.
    canvas.concat(matrix);
    // The clip is set in the untransformed region space, which keeps the rest of the source image
    // out.
    canvas.clipRect(0, 0, w, h);
    // The bitmap is shifted so that (xSrc, ySrc) lands on the region's origin.
    canvas.drawBitmap(((AndroidImage) src).bitmap, -xSrc, -ySrc, bitmapPaint);
    canvas.restore();
  }

  /** Draws ARGB pixels; without processAlpha every pixel is opaque. */
  @Override
  public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int w, int h,
      boolean processAlpha) {
    // A size of zero or less draws nothing.
    if (w <= 0 || h <= 0) {
      return;
    }
    canvas.drawBitmap(AndroidImage.pixels(rgbData, offset, scanlength, w, h, processAlpha), x, y,
        bitmapPaint);
  }

  /**
   * Sets m to map a w x h region to its place after a Sprite transform: bit 2 swaps the axes,
   * and the rest mirror or turn it (TRANS_ROT90 turns clockwise).
   */
  static void setTransform(Matrix m, int transform, int w, int h) {
    float[] v;
    switch (transform) {
      case 1: // TRANS_MIRROR_ROT180
        // v holds scaleX, skewX, transX, skewY, scaleY, transY.
        v = new float[] {1, 0, 0, 0, -1, h};
        break;
      case 2: // TRANS_MIRROR
        v = new float[] {-1, 0, w, 0, 1, 0};
        break;
      case 3: // TRANS_ROT180
        v = new float[] {-1, 0, w, 0, -1, h};
        break;
      case 4: // TRANS_MIRROR_ROT270
        v = new float[] {0, 1, 0, 1, 0, 0};
        break;
      case 5: // TRANS_ROT90
        // The region's point (x, y) maps to (h - y, x), so its top-left corner lands at (h, 0).
        v = new float[] {0, -1, h, 1, 0, 0};
        break;
      case 6: // TRANS_ROT270
        v = new float[] {0, 1, 0, -1, 0, w};
        break;
      case 7: // TRANS_MIRROR_ROT90
        v = new float[] {0, -1, h, -1, 0, w};
        break;
      default:
        // Any value outside 1 to 7, TRANS_NONE included, draws the region untransformed.
        v = new float[] {1, 0, 0, 0, 1, 0};
        break;
    }
    // The fixed last row 0, 0, 1 keeps the map affine.
    m.setValues(new float[] {v[0], v[1], v[2], v[3], v[4], v[5], 0, 0, 1});
  }

  /** Anchor 0 is TOP|LEFT. */
  private static int anchorX(int x, int w, int anchor) {
    if ((anchor & HCENTER) != 0) {
      // An odd width rounds toward zero: w of 5 moves x left by 2.
      return x - w / 2;
    }
    return (anchor & RIGHT) != 0 ? x - w : x;
  }

  private static int anchorY(int y, int h, int anchor) {
    if ((anchor & VCENTER) != 0) {
      return y - h / 2;
    }
    // BASELINE counts as BOTTOM for images.
    return (anchor & (BOTTOM | BASELINE)) != 0 ? y - h : y;
  }
}
