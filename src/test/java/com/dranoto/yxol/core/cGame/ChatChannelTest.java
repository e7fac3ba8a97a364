/*
 * Switches the map chat strip's channel by tapping tabs, dragging across the chat and pressing key
 * 0, checking chatRoom.type after each change.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the channel on the map's chat strip: a tap on a tab, a drag across the chat, key 0. */
@RunWith(RobolectricTestRunner.class)
public class ChatChannelTest {

	@Test
	public void aTapADragOrKeyZeroChangesTheChannel() {
		Play play = Play.start();
		play.enterMap("tabs");
		assertEquals(1, SuperMethod.chatRoom.type);
		play.tap(185, 250);
		assertEquals(5, SuperMethod.chatRoom.type);
		play.tap(128, 250);
		assertEquals(1, SuperMethod.chatRoom.type);

		// Each 32 px of a drag moves one tab on (right) or back (left); the release is no tap.
		play.drag(40, 290, 104, 290);
		// The 64 px drag is two 32 px steps, and from type 1 it lands on type 4.
		assertEquals(4, SuperMethod.chatRoom.type);
		play.drag(104, 290, 40, 290);
		assertEquals(1, SuperMethod.chatRoom.type);
		// Sub-state 0 shows that releasing the drag opened nothing.
		assertEquals(0, Play.subState());
		play.key(KeyEvent.KEYCODE_0);
		// Key 0 from type 1 also lands on type 4.
		assertEquals(4, SuperMethod.chatRoom.type);
	}
}
