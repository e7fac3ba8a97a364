/*
 * Opens the quick menu with key 6, then key 3 must send ACT_ARMING, and ACT_STAMP must stay
 * unsent.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** The quick menu by keys: key 6 opens it, a number key sends that slot's act. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuKeysTest {

	@Test
	public void aNumberKeySendsItsSlot() {
		Play play = Play.start();
		play.enterMap("jinzha");
		play.key(KeyEvent.KEYCODE_6);
		play.waitUntil("the quick menu", () -> SuperMethod.xyQmenu.isShow && SuperMethod.xyQmenu.draw_OK != 0, 5000);
		play.key(KeyEvent.KEYCODE_3);
		play.waitUntil("the slot's act", () -> Play.server.last(World.ACT_ARMING) != null, 5000);
		assertEquals(null, Play.server.last(World.ACT_STAMP));
	}
}
