/*
 * Opens the chat list from the map and checks its tabs, then sends a new message from it and
 * refreshes with act 66 to see that message. It opens an item's page from a line, tries three ways
 * of closing, and asks for a line's sender with act 780. Every opening goes through open, so each
 * step starts once the 208 sent on opening has been answered. The act 66 totals of 1 and then 2
 * rely on the order of the steps here.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ChatAnswers;
import stubs.StandIn.Request;

/** The chat list (map sub-state 5): tabs, a new message, refresh (act 66), a line's sender or item, closing. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

	/**
	 * Opens the list and waits until the request sent by then (act 208 on opening) is answered. A
	 * not-waiting act still in flight would make the client drop that 208, so it opens from idle.
	 */
	private static void open(Play play, Runnable how) {
		play.idle();
		// Counting requests before the action lets the wait tell the new 208 apart from older
		// ones. With 5 requests before, it waits for a sixth.
		int before = Play.server.requests().size();
		how.run();
		play.waitUntil("the chat list", () -> Play.subState() == 5 && SuperMethod.xy_ui_draw_ok
				&& Play.server.requests().size() > before, 3000);
		// The second idle lets the answer to that request arrive before the caller taps.
		play.idle();
	}

	private static long sent(int act) {
		return Play.server.requests().stream().filter(r -> r.act == act).count();
	}

	@Test
	public void theListShowsAChannelsLinesAndLeadsOn() {
		Play play = Play.start();
		play.enterMap("reader");
		open(play, () -> play.key(KeyEvent.KEYCODE_STAR));
		play.tap(215, 40);
		// The tab at x 215 selects type 0 and the one at x 156 selects type 4.
		assertEquals(0, SuperMethod.chatRoom.type);
		play.tap(156, 40);
		assertEquals(4, SuperMethod.chatRoom.type);

		// A new message from the list opens the input with its dialog; it is sent as from the list.
		play.tap(40, 303);
		play.text("from the list");
		play.waitUntil("the chat input", () -> Play.state() == 21 && SuperMethod.xy_ui_draw_ok, 3000);
		play.tap(185, 249);
		play.waitUntil("the attachment", () -> SuperMethod.npcDialog.npc_head == ChatAnswers.ITEM_ID
				&& SuperMethod.xy_ui_draw_ok && !SuperMethod.xiyou_net_wait, 3000);
		play.idle();
		play.key(KeyEvent.KEYCODE_SOFT_LEFT);
		play.waitUntil("act 260", () -> Play.server.last(260) != null, 3000);
		Request message = Play.server.last(260);
		// The message goes out on channel 4, the tab chosen in the list, with p[2] set to 0.
		assertEquals(4, message.p[1]);
		assertEquals(0, message.p[2]);

		// Refresh (act 66) shows the line; the item under it opens its page (act 6600).
		open(play, () -> play.key(KeyEvent.KEYCODE_STAR));
		play.tap(120, 303);
		// Waits for exactly one refresh, no list loading and a single line, so the line checked
		// next is the message just sent.
		play.waitUntil("the line", () -> sent(66) == 1 && SuperMethod.chatRoom.list_loading == 0
				&& SuperMethod.chatRoom.size == 1 && SuperMethod.xy_ui_draw_ok, 3000);
		assertEquals("from the list", SuperMethod.chatRoom.item[0].content);
		// A tap at y 82, under the line, hits its item and opens the item's page. That sends act
		// 6600 with the item id in p[2].
		play.tap(30, 82);
		play.waitPage("the item's page");
		assertEquals(ChatAnswers.ITEM_ID, Play.server.last(6600).p[2]);
		assertEquals(ChatAnswers.ITEM_NAME, SuperMethod.gln_page.title);
		play.key(KeyEvent.KEYCODE_BACK);
		play.waitState(7, 3000);

		// Closing: a tap on the top, key *, a swipe down (which asks for the list, act 66).
		open(play, () -> play.tap(100, 290));
		play.tap(120, 10);
		assertEquals(0, Play.subState());
		open(play, () -> play.tap(100, 290));
		play.key(KeyEvent.KEYCODE_STAR);
		assertEquals(0, Play.subState());
		open(play, () -> play.tap(100, 290));
		play.drag(120, 100, 120, 200);
		assertEquals(0, Play.subState());
		// Only the swipe asks for the list, which brings the refresh total to 2.
		play.waitUntil("act 66", () -> sent(66) == 2, 3000);

		// A tap on the sender's name asks for the sender (act 780).
		open(play, () -> play.tap(100, 290));
		play.tap(55, 66);
		play.waitUntil("act 780", () -> Play.server.last(780) != null, 3000);
		// p[1] is the id of the reader's first role, who sent the line.
		assertEquals(Play.server.world.accounts.get("reader").roles.get(0).id, Play.server.last(780).p[1]);
	}
}
