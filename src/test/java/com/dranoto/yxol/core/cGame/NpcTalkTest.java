/*
 * Walks next to the NPC, taps it and steps through its dialog. The first act 205 carries the NPC
 * and option 0, a choice sends option 1, and a tap on the last page returns to the map. waitDialog
 * is the wait every request in between needs.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;
import stubs.World;

/** Talking to an NPC (act 205): its pages, a choice (act 205 with the option), the next dialog, closed on its last page. */
@RunWith(RobolectricTestRunner.class)
public class NpcTalkTest {

	/** Waits until the dialog is open with its text drawn and no reply pending. */
	static void waitDialog(Play play) {
		// h reaching 150 marks the dialog fully open, and both wait flags must be clear, or a tap
		// can land while a reply is still pending.
		play.waitUntil("the NPC dialog", () -> Play.subState() == 4 && SuperMethod.npcDialog.h == 150
				&& SuperMethod.npcDialog.npc_net_wait == 0 && !SuperMethod.xiyou_net_wait, 5000);
		// A little more time so the page text is drawn before the next tap.
		play.run(300);
	}

	@Test
	public void theNpcTalksThroughItsPagesAndAnswersAChoice() {
		Play play = Play.start();
		play.enterMap("tudi");
		// Walks to 8,9 first, so the NPC's tile 6,8 is on screen for tapTile.
		OnMap.walkTo(play, 8, 9);
		OnMap.tapTile(play, 6, 8);
		waitDialog(play);
		Request talk = Play.server.last(205);
		assertEquals(World.NPC_TALK, talk.p[1]);
		assertEquals(0, talk.p[2]);
		assertEquals("土地公", SuperMethod.npcDialog.npc_name);

		// The first tap turns to page 1, the second shows the choices (show_sel 1), and the tap at
		// y 170 picks one.
		play.tap(120, 100);
		assertEquals(1, SuperMethod.npcDialog.index);
		play.tap(120, 100);
		assertEquals(1, SuperMethod.npcDialog.show_sel);
		play.tap(120, 170);
		waitDialog(play);
		talk = Play.server.last(205);
		assertEquals(1, talk.p[2]);
		assertEquals(1, talk.p[3]);
		assertEquals(1, SuperMethod.npcDialog.count);

		play.tap(120, 100);
		play.waitUntil("the map", () -> Play.subState() == 0, 5000);
	}
}
