/*
 * Checks the J2ME layer against behaviour the game depends on: image anchors and transforms, alpha
 * blending under a clip, record ids and persistence, recovery of a sound after a failed prefetch,
 * and SMS sending without a sent report. The drawing tests run in native graphics mode and read
 * pixels back through getRGB, so they test real rasterisation. The storage, sound and messaging
 * tests set up JoyLibActivity before they touch those APIs.
 */
package com.garsario.framework.j2me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.telephony.SmsManager;

import com.garsario.framework.core.JoyLibActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

/** The J2ME rules the game rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J2meLayerTest {
  /**
   * Opaque ARGB values, in the same form getRGB returns for opaque pixels.
   */
  private static final int RED = 0xFFFF0000;
  private static final int BLUE = 0xFF0000FF;
  private static final int WHITE = 0xFFFFFFFF;

  /**
   * Reads one ARGB pixel by asking getRGB for a 1x1 region, scan length 1, into a one-element
   * array.
   */
  private static int pixel(Image image, int x, int y) {
    int[] p = new int[1];
    image.getRGB(p, 0, 1, x, y, 1, 1);
    return p[0];
  }

  @Test
  public void anchorsAndTransformsLandOnTheirPixels() {
    // A 2x1 source with red at x=0 and blue at x=1, so the colour order in each result shows how
    // the image was turned or flipped.
    Image pair = Image.createRGBImage(new int[] {RED, BLUE}, 2, 1, true);
    // A new mutable image starts white, which is why the untouched pixels are asserted as WHITE.
    Image screen = Image.createImage(20, 20);
    Graphics g = screen.getGraphics();
    g.drawImage(pair, 3, 4, 0);
    // With HCENTER|BOTTOM at (10,10), the 2-wide image starts at x=10-1=9 and its single row ends
    // at y=9, giving red at (9,9) and blue at (10,9).
    g.drawImage(pair, 10, 10, Graphics.HCENTER | Graphics.BOTTOM);
    g.drawRegion(pair, 0, 0, 2, 1, Sprite.TRANS_ROT90, 15, 2, Graphics.TOP | Graphics.RIGHT);
    // ROT270 gives a 1x2 column with blue on top, placed TOP|LEFT at (17,2).
    g.drawRegion(pair, 0, 0, 2, 1, Sprite.TRANS_ROT270, 17, 2, 0);
    // Only the blue pixel is copied; turned 180 degrees it is still one pixel, so (6,15) must stay
    // white.
    g.drawRegion(pair, 1, 0, 1, 1, Sprite.TRANS_ROT180, 5, 15, 0);
    // TRANS_MIRROR swaps the pair, so the new image reads blue then red.
    Image mirrored = Image.createImage(pair, 0, 0, 2, 1, Sprite.TRANS_MIRROR);

    // Anchor 0 is TOP|LEFT.
    assertEquals(RED, pixel(screen, 3, 4));
    assertEquals(BLUE, pixel(screen, 4, 4));
    assertEquals(WHITE, pixel(screen, 2, 4));
    assertEquals(RED, pixel(screen, 9, 9));
    assertEquals(BLUE, pixel(screen, 10, 9));
    // Turned clockwise, the 1x2 result hangs left of x=15.
    assertEquals(RED, pixel(screen, 14, 2));
    assertEquals(BLUE, pixel(screen, 14, 3));
    assertEquals(WHITE, pixel(screen, 15, 2));
    assertEquals(BLUE, pixel(screen, 17, 2));
    assertEquals(RED, pixel(screen, 17, 3));
    assertEquals(BLUE, pixel(screen, 5, 15));
    assertEquals(WHITE, pixel(screen, 6, 15));
    assertEquals(BLUE, pixel(mirrored, 0, 0));
    assertEquals(RED, pixel(mirrored, 1, 0));
  }

  @Test
  public void drawRgbBlendsAlphaInsideTheClip() {
    Image screen = Image.createImage(4, 1);
    Graphics g = screen.getGraphics();
    // The clip covers x=0..2, so the fourth source pixel must not be drawn.
    g.setClip(0, 0, 3, 1);
    // With processAlpha true, alpha 0 leaves the white background, alpha 0x80 blends black about
    // halfway, and alpha 0xFF replaces the pixel.
    g.drawRGB(new int[] {0x00000000, 0x80000000, 0xFF000000, 0xFF000000}, 0, 4, 0, 0, 4, 1,
        true);

    assertEquals(WHITE, pixel(screen, 0, 0));
    int grey = pixel(screen, 1, 0) & 0xFF;
    // About 127 is expected from 0x80 black over white; the range allows for rounding in the
    // blend.
    assertTrue("half-transparent black over white: " + grey, grey > 120 && grey < 135);
    assertEquals(0xFF000000, pixel(screen, 2, 0));
    assertEquals(WHITE, pixel(screen, 3, 0));
  }

  @Test
  public void recordIdsStartAtOneAndAMissingStoreThrows() throws Exception {
    Robolectric.buildActivity(JoyLibActivity.class).setup();
    try {
      // When create is false, a store that does not exist must throw IOException.
      RecordStore.openRecordStore("ARMS_CFG", false);
      fail("a missing store opens");
    } catch (IOException expected) {
    }
    RecordStore rs = RecordStore.openRecordStore("ARMS_CFG", true);
    assertEquals(1, rs.addRecord(new byte[] {0}, 0, 1));
    // Ids go up from 1; this call copies two bytes starting at offset 1, so record 2 holds {8,9}.
    assertEquals(2, rs.addRecord(new byte[] {7, 8, 9}, 1, 2));
    // Replaces the contents of record 1 without adding a record, so the count stays 2.
    rs.setRecord(1, new byte[] {5}, 0, 1);
    rs.closeRecordStore();

    // Reopening after close must return the same records, so they outlive the handle.
    rs = RecordStore.openRecordStore("ARMS_CFG", false);
    assertEquals(2, rs.getNumRecords());
    assertArrayEquals(new byte[] {5}, rs.getRecord(1));
    assertArrayEquals(new byte[] {8, 9}, rs.getRecord(2));
    rs.closeRecordStore();
    RecordStore.deleteRecordStore("ARMS_CFG");
    try {
      // After the delete, opening without create fails again.
      RecordStore.openRecordStore("ARMS_CFG", false);
      fail("a deleted store opens");
    } catch (IOException expected) {
    }
  }

  @Test
  public void aSoundWhosePrepareFailedReleasesItsMediaPlayerOnTheNextTry() throws Exception {
    Robolectric.buildActivity(JoyLibActivity.class).setup();
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null); // a sound the device cannot play
    Player player = Manager.createPlayer(new ByteArrayInputStream(new byte[] {1}), "audio/midi");
    MediaPlayer[] made = new MediaPlayer[2];
    // Tries prefetch twice; after each try it reads the private media field by reflection to see
    // which MediaPlayer the player holds.
    for (int i = 0; i < 2; i++) {
      try {
        player.prefetch();
        fail("prefetched");
      } catch (Exception expected) {
      }
      made[i] = ReflectionHelpers.getField(player, "media");
    }
    // The second try must build a new MediaPlayer and release the first, which the shadow reports
    // as State.END.
    assertNotSame(made[0], made[1]);
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(made[0]).getState());
  }

  @Test
  public void sendFailsWhenNoSentReportComes() throws Exception {
    Robolectric.buildActivity(JoyLibActivity.class).setup();
    MessageConnection conn = (MessageConnection) Connector.open("sms://10661234");
    TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
    msg.setPayloadText("buy 1");
    try {
      // Under Robolectric no sent report ever arrives, so send must give up and throw IOException.
      conn.send(msg);
      fail("sent without a sent report");
    } catch (IOException expected) {
    }
    // Even though send threw, the message reached SmsManager with the address from the connection
    // URL and the payload text.
    ShadowSmsManager.TextSmsParams sent =
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    assertEquals("10661234", sent.getDestinationAddress());
    assertEquals("buy 1", sent.getText());
  }
}
