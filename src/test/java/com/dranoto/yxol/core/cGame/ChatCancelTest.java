/*
 * Checks the ways out of the chat input without sending. Cancelling the text dialog keeps the
 * typed text, while the input's own cancel drops it and returns to state 7. Sending with no text
 * shows the client's box with string 82 and sends no act 260.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving the chat input unsent: its cancel drops the text; an empty message gets the client's box. */
@RunWith(RobolectricTestRunner.class)
public class ChatCancelTest {

	private static void openInput(Play play) {
		play.tap(225, 290);
		play.waitUntil("the chat input", () -> Play.state() == 21 && SuperMethod.xy_ui_draw_ok, 3000);
	}

	@Test
	public void nothingIsSentWithoutText() {
		Play play = Play.start();
		play.enterMap("quiet");
		openInput(play);
		play.tap(100, 100);
		play.text("never sent");
		// The dialog's cancel keeps the text, the input's cancel drops it.
		play.tap(100, 100);
		play.cancel();
		assertEquals("never sent", SuperMethod.xy_edit_1);
		play.tap(200, 305);
		assertEquals(7, Play.state());
		assertNull(SuperMethod.xy_edit_1);

		openInput(play);
		play.tap(40, 305);
		assertEquals(7, Play.state());
		// Box type 1 is already set right after the tap, so it comes from the client with no
		// server round trip.
		assertEquals(1, SuperMethod.msgBox.type);
		assertEquals(SuperMethod.XIYOU_LOADSTR(82), SuperMethod.msgBox.text);
		// Running 500 ms gives any stray request time to arrive before checking that none did.
		play.run(500);
		assertNull(Play.server.last(260));
	}
}
