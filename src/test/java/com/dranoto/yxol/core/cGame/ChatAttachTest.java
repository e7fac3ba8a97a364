/*
 * Opens the chat input from the map, attaches an item, and checks that the attachment is held in
 * npcDialog and xy_edit_2. A second press clears it locally. The test then attaches again, types
 * text and sends, and checks that act 260 carries the item's part, id and name.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ChatAnswers;
import stubs.StandIn.Request;

/** An item of the player's attached to a chat message (acts 67, 260); a second press clears it. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachTest {

	private static void attach(Play play) {
		play.tap(185, 249);
		// npc_head holds the attached item's id here. The attachment counts as ready once that id
		// matches, the UI is drawn and no request is pending.
		play.waitUntil("the attachment", () -> SuperMethod.npcDialog.npc_head == ChatAnswers.ITEM_ID
				&& SuperMethod.xy_ui_draw_ok && !SuperMethod.xiyou_net_wait, 3000);
	}

	@Test
	public void anAttachedItemIsSentWithTheMessage() {
		Play play = Play.start();
		play.enterMap("trader");
		play.tap(225, 290);
		play.waitUntil("the chat input", () -> Play.state() == 21 && SuperMethod.xy_ui_draw_ok, 3000);
		attach(play);
		assertEquals(ChatAnswers.PART_ITEM, SuperMethod.npcDialog.count);
		assertEquals(ChatAnswers.ITEM_NAME, SuperMethod.xy_edit_2);
		// A second press clears it without asking the server.
		play.tap(185, 249);
		assertEquals(0, SuperMethod.npcDialog.npc_head);
		assertNull(SuperMethod.xy_edit_2);
		// Only one act 67 so far shows that the clearing press sent no request.
		assertEquals(1, Play.server.requests().stream().filter(r -> r.act == 67).count());

		attach(play);
		play.tap(100, 100);
		play.text("for sale");
		play.idle();
		play.tap(40, 305);
		play.waitUntil("act 260", () -> Play.server.last(260) != null, 3000);
		Request sent = Play.server.last(260);
		// In act 260, p[4] is the part, p[5] the item id and ps2 the item's name.
		assertEquals(ChatAnswers.PART_ITEM, sent.p[4]);
		assertEquals(ChatAnswers.ITEM_ID, sent.p[5]);
		assertEquals(ChatAnswers.ITEM_NAME, sent.ps2);
	}
}
