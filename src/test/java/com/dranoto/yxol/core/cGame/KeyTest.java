/*
 * Checks that directional, centre and back key codes act on the main menu's selection and screens
 * the way the game's own keys would.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Android key codes reach the game as the keys Game_Canvas.getGLN_Key maps them to. */
@RunWith(RobolectricTestRunner.class)
public class KeyTest {

	@Test
	public void keyCodesReachTheGameAsItsKeys() {
		Play play = Play.start();
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// State 1 is the main menu, reached with the centre key from the title.
		play.waitState(1, 3000);
		play.run(300);

		// From entry 0, up goes to 2 and down comes back to 0. Left goes to 3 and right comes back
		// to 0.
		play.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(2, SuperMethod.xy_sel_index);
		play.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(0, SuperMethod.xy_sel_index);
		play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(3, SuperMethod.xy_sel_index);
		play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, SuperMethod.xy_sel_index);

		// Up selects register, the centre key opens it, back returns to the menu.
		play.key(KeyEvent.KEYCODE_DPAD_UP);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.waitState(30, 3000);
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitState(1, 3000);
	}
}
