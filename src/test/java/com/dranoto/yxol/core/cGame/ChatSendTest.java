/*
 * Opens the chat input with the right soft key, types text, adds two faces from the grid and sends
 * with the left soft key. It then checks act 260 and the line that comes back in the map's chat
 * strip.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;

/** Chatting in a channel: the input by key, text and faces, sent (act 260), back in the strip (record 66). */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

	@Test
	public void aMessageWithFacesIsSentAndComesBackInTheStrip() {
		Play play = Play.start();
		play.enterMap("talker");
		play.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		play.waitUntil("the chat input", () -> Play.state() == 21 && SuperMethod.xy_ui_draw_ok, 3000);
		play.key(KeyEvent.KEYCODE_DPAD_CENTER);
		play.text("hello");
		// Faces from the grid: the first of the top row, the second of the bottom row.
		play.tap(30, 170);
		play.tap(43, 195);
		play.idle();
		play.key(KeyEvent.KEYCODE_SOFT_LEFT);
		// State 7 is back as soon as the message is sent, before the request is seen.
		assertEquals(7, Play.state());

		play.waitUntil("act 260", () -> Play.server.last(260) != null, 3000);
		Request sent = Play.server.last(260);
		assertEquals(1, sent.p[1]);
		assertEquals(1, sent.p[2]);
		// The faces are appended to the text as #1 and #h, taken from the grid's top and bottom
		// rows.
		assertEquals("hello#1#h", sent.ps1);
		// The line comes back with the next chat poll (act 208).
		play.waitUntil("the line in the strip", () -> SuperMethod.chatRoom.size == 1, 30000);
		assertEquals("hello#1#h", SuperMethod.chatRoom.item[0].content);
		// The returned line names the sender and keeps channel 1.
		assertEquals("talker", SuperMethod.chatRoom.item[0].name);
		assertEquals(1, SuperMethod.chatRoom.item[0].type);
	}
}
