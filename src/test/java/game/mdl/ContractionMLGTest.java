/*
 * Writes MLG records by hand in the byte layout ContractionMLG.read parses, reads them back and
 * draws their modules onto small images. It then checks each of Drawer's eight transform codes
 * against a 2x2 picture with four colours. A record is an int image length, that many PNG bytes, a
 * short module count, then four shorts (x, y, width, height) per module. Drawn pixels are read
 * back one at a time through pixel() and compared by colour.
 */
package game.mdl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** MLG records and the engine's transform code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractionMLGTest {
  /**
   * Opaque ARGB colours, one per corner of the test picture, so each drawn pixel shows which
   * source pixel it came from.
   */
  private static final int R = 0xFFFF0000;
  private static final int B = 0xFF0000FF;
  private static final int G = 0xFF00FF00;
  private static final int Y = 0xFFFFFF00;
  /**
   * With this anchor the draw point is the image's top-left, so drawing a 2x2 image at (1,1)
   * covers screen pixels (1,1) to (2,2).
   */
  private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

  private static int pixel(Image image, int x, int y) {
    int[] p = new int[1];
    image.getRGB(p, 0, 1, x, y, 1, 1);
    return p[0];
  }

  /** R B / G Y, as PNG bytes. */
  private static byte[] png() {
    Bitmap bitmap = Bitmap.createBitmap(new int[] {R, B, G, Y}, 2, 2, Bitmap.Config.ARGB_8888);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // PNG is lossless, so the four colours decode back exactly.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  @Test
  public void readTakesExactlyOneRecordAndDrawsItsModules() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    byte[] png = png();
    out.writeInt(png.length);
    out.write(png);
    out.writeShort(2);
    // Module 0 is x 0, y 0, 2 by 2, the whole picture; module 1 on the next line is the single
    // pixel at (1,1), which is Y.
    out.writeShort(0); out.writeShort(0); out.writeShort(2); out.writeShort(2);
    out.writeShort(1); out.writeShort(1); out.writeShort(1); out.writeShort(1);
    out.writeInt(0);  // a second record: no image, one module
    out.writeShort(1);
    out.writeShort(0); out.writeShort(0); out.writeShort(3); out.writeShort(4);
    // A sentinel after the second record: reading it back intact shows the two reads consumed
    // exactly their own bytes.
    out.writeInt(0x7E57);
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));

    ContractionMLG first = ContractionMLG.read(in);
    ContractionMLG second = ContractionMLG.read(in);
    assertEquals(0x7E57, in.readInt());

    assertEquals(2, first.getModuleWidth(0));
    assertEquals(1, first.getModuleHeight(1));
    assertEquals(3, second.getModuleWidth(0));
    Image screen = Image.createImage(8, 8);
    // Module 1, the Y pixel, drawn with its top-left at (5,6) and transform code 0.
    first.drawModule(screen.getGraphics(), 1, 5, 6, TOP_LEFT, 0);
    assertEquals(Y, pixel(screen, 5, 6));

    // a suit MLG without modules of its own draws the base's rectangles from its image
    ContractionMLG base = ContractionMLG.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    ContractionMLG suit = ContractionMLG.read(record(png, 0));
    // The suit has a picture but no modules of its own; after setMapping its module 1 uses base's
    // 1x1 rectangle at (1,1), cut from the suit's picture, where it is Y.
    suit.setMapping(base, 0);
    suit.drawModule(screen.getGraphics(), 1, 2, 2, TOP_LEFT, 0);
    assertEquals(Y, pixel(screen, 2, 2));
  }

  private static DataInputStream record(byte[] png, int modules) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(png.length);
    out.write(png);
    out.writeShort(modules);
    return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
  }

  @Test
  public void transformCodesTurnTheImageAsTheEngineNumbersThem() {
    byte[] png = png();
    Image image = Image.createImage(png, 0, png.length);
    // code -> pixels (0,0) (1,0) (0,1) (1,1)
    int[][] expected = {
      {R, B, G, Y},  // 0 none
      {G, R, Y, B},  // 1 rotate 90
      {G, Y, R, B},  // 2 vertical flip
      {B, Y, R, G},  // 3 rotate 270
      {B, R, Y, G},  // 4 horizontal mirror
      {Y, G, B, R},  // 5 rotate 180
      {R, G, B, Y},  // 6 rotate 90, mirrored
      {Y, B, G, R},  // 7 rotate 270, mirrored
    };
    for (int code = 0; code < 8; code++) {
      Image screen = Image.createImage(4, 4);
      // Source rectangle (0,0,2,2) drawn at (1,1); for code 1 the screen's top-left becomes G, the
      // picture's bottom-left, as a clockwise quarter turn gives.
      Drawer.drawImage(screen.getGraphics(), image, 0, 0, 2, 2, 1, 1, TOP_LEFT, code);
      int[] got = {pixel(screen, 1, 1), pixel(screen, 2, 1), pixel(screen, 1, 2), pixel(screen, 2, 2)};
      for (int i = 0; i < 4; i++) {
        // Hex strings make a failure name the differing colours, labelled with the code and the
        // pixel.
        assertEquals("code " + code + " pixel " + i, Integer.toHexString(expected[code][i]), Integer.toHexString(got[i]));
      }
    }
  }
}
