/*
 * Checks two message-box rules. A back key that arrives together with a box's record does not
 * close the box that then opens. Closing a box whose identifying is 99 takes the game from the
 * main menu (state 1) to state 0.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Reply;

/** A box takes no input until it is open; closing a box with identifying 99 goes to the title. */
@RunWith(RobolectricTestRunner.class)
public class BoxRulesTest {

	@Test
	public void aKeyWhileTheBoxOpensIsIgnoredAndBox99GoesToTheTitle() {
		Play play = Play.start();
		play.mainMenu();

		// The key comes with the box's record, while the box is still opening.
		play.canvas.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The record goes straight to GameParser and the main looper is idled, so the back key is
		// already queued when the box starts opening.
		GameParser.setReadData(new Reply().box(0, 9, "通知", "确定", 0, "", 0).bytes(), 0);
		shadowOf(Looper.getMainLooper()).idle();
		play.run(500);
		// Type 9 is still set after 500 ms, which shows the early key was dropped rather than
		// applied to the box.
		assertEquals(9, SuperMethod.msgBox.type);
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitUntil("the box closed", () -> SuperMethod.msgBox.type == 0, 3000);

		play.reply(new Reply().box(99, 9, "连接已断开", "确定", 0, "", 0));
		play.waitUntil("the box open", () -> SuperMethod.msgBox.h == SuperMethod.msgBox.size, 2000);
		assertEquals(1, Play.state());
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitState(0, 3000);
	}
}
