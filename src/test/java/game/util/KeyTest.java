/*
 * Drives Key the way key events and the game loop do. Events set or clear bits of m_fastCurrentKey
 * and queue each new mask. Each updateKey is one frame, which works out pressed, held and
 * double-pressed keys from the queue.
 */
package game.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Key's frame rules, driven the way CGame's key events and game loop drive them. */
public class KeyTest {

  @Before
  public void clear() {
    // Twenty frames after initKey leave no press, hold or double-press window over from an earlier
    // test.
    Key.initKey();
    for (int i = 0; i < 20; i++) {
      Key.updateKey();
    }
  }

  private static void press(int absCode) {
    Key.m_fastCurrentKey |= Key.getKey(absCode);
    // The whole mask is queued, so updateKey sees every change, even a press and a release inside
    // one frame.
    Key.pushQueue(Key.m_fastCurrentKey);
  }

  private static void release(int absCode) {
    Key.m_fastCurrentKey &= ~Key.getKey(absCode);
    Key.pushQueue(Key.m_fastCurrentKey);
  }

  @Test
  public void tapShorterThanAFrameIsOnePressThenNothing() {
    press(5);
    release(5);
    Key.updateKey();
    // 20480 is 16384 plus 4096; with 16384 pressed and 4096 not, a mask counts as pressed when any
    // one of its bits is.
    assertTrue(Key.isKeyPressed(20480));
    assertTrue(Key.isKeyPressed(16384));
    assertFalse(Key.isKeyPressed(4096));
    Key.updateKey();
    assertFalse(Key.isAnyKeyPressed());
    assertFalse(Key.isKeyHold(16384));
  }

  @Test
  public void heldKeyIsPressedOnceAndHeldUntilReleased() {
    press(3);
    Key.updateKey();
    assertTrue(Key.isKeyPressed(4));
    assertTrue(Key.isKeyHold(4));
    Key.updateKey();
    Key.updateKey();
    // Only a hold's first frame counts as a press.
    assertFalse(Key.isKeyPressed(4));
    assertTrue(Key.isKeyHold(4));
    release(3);
    Key.updateKey();
    assertFalse(Key.isKeyHold(4));
  }

  @Test
  public void secondPressWithinTheWindowIsADoublePress() {
    press(4);
    release(4);
    Key.updateKey();
    Key.updateKey();
    assertFalse(Key.isKeyDblPressed(8));
    press(4);
    Key.updateKey();
    // Two frames after the first press is still inside the double-press window.
    assertTrue(Key.isKeyDblPressed(8));
    release(4);
    Key.updateKey();
    assertFalse(Key.isKeyDblPressed(8));

    // a press long after the last one is a single press again
    for (int i = 0; i < 20; i++) {
      Key.updateKey();
    }
    press(4);
    Key.updateKey();
    assertTrue(Key.isKeyPressed(8));
    assertFalse(Key.isKeyDblPressed(8));
  }

  @Test
  public void touchPressSurvivesTheTapsReleaseAndLastsOneFrame() {
    Key.setKeyPressed(8192);
    // setKeyPressed takes effect at the next updateKey, and initKey called in between does not
    // drop it.
    assertFalse(Key.isKeyPressed(8192));
    Key.initKey();
    Key.updateKey();
    assertTrue(Key.isKeyPressed(8192));
    Key.updateKey();
    assertFalse(Key.isKeyPressed(8192));
  }

  @Test
  public void initKeyDropsQueuedAndHeldKeys() {
    press(1);
    Key.initKey();
    Key.updateKey();
    assertFalse(Key.isAnyKeyPressed());
    assertFalse(Key.isKeyHold(1));
  }
}
