/*
 * Checks, under Robolectric, that a partly downloaded image stored under its name is read back
 * unchanged, with its length and a not-finished flag. It also checks that after deletion the byte
 * lookup gives null while the length lookup gives 0.
 */
package com.dradalio.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image cache the banner and goods icons resume from. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDatabaseTest {

	@Test
	public void cachedPartialImageIsReadBackAndDeleted() {
		GoodsDatabase db = new GoodsDatabase(RuntimeEnvironment.getApplication());
		// The arguments are the name key, length 10, the bytes so far, and finish flag 0.
		db.insertGoods("a.png", 10, new byte[] { 1, 2, 3 }, 0);

		assertEquals(Integer.valueOf(10), db.getAdLength("a.png"));
		assertEquals(Integer.valueOf(0), db.getIsFinish("a.png"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, db.getResponsePic("a.png"));

		db.deleteGoods("a.png");
		assertNull(db.getResponsePic("a.png"));
		// A missing row reads back as length 0 rather than null, unlike the byte lookup above.
		assertEquals(Integer.valueOf(0), db.getAdLength("a.png"));
		db.close();
	}
}
