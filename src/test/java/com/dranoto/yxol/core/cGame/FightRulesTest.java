/*
 * Builds the fight's opening record 500 by hand instead of touching a monster. The test can then
 * choose exactly which slots are filled and which objtype and object id each enemy carries. It
 * checks every fighter's place, then two rounds of key choices. The first round sends three FD
 * groups. After a hand-made round record 510 kills helper 5, the second sends only two, with the
 * player's group first.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.dranoto.yxol.core.beans.Fighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FightAnswers;
import stubs.Reply;
import stubs.StandIn.Request;
import stubs.World;

/** The fight's rules, on a fight handed over as record 500: initFighterPos's places, act 508's FD groups (player first, dead helper out), object-id targets. */
@RunWith(RobolectricTestRunner.class)
public class FightRulesTest {

	/**
	 * Appends one fighter entry: the slot, the name "f" + slot, fixed numeric fields, the look,
	 * World.PORTRAIT, and last the objtype and object id. The last two decide whether a target is
	 * sent by object id or by slot.
	 */
	private static void fighter(Reply reply, int slot, int look, int objtype, int objectid) {
		reply.u8(slot).u16(0).u8(0).u8(0).u16(0).s8("f" + slot).u16(1).i32(100).i32(0).i32(100).i32(0).u8(1).i32(look).i32(0)
				.i32(World.PORTRAIT).u8(0).u8(0).u8(0).u8(0).u8(objtype).i32(objectid);
	}

	private static void keys(Play play, int... codes) {
		for (int code : codes) {
			play.key(code);
		}
	}

	@Test
	public void placesGroupsAndTargets() {
		Play play = Play.start();
		play.enterMap("erlang");
		Reply start = new Reply();
		// The final u8(5) is the fighter count, matching the five fighter calls that follow.
		start.rec(500).u8(0).u8(0).u8(0).u8(0).u8(0).u8(0).s8("erlang").s8("f0").u8(5);
		fighter(start, 0, FightAnswers.LOOK_ENEMY, 1, 777);
		fighter(start, 1, FightAnswers.LOOK_ENEMY, 0, 0);
		// The player's entry uses the map's clothesID, so its look matches what it wears on the
		// map.
		fighter(start, 4, SuperMethod.PC.mapUserInfo.clothesID, 0, 0);
		fighter(start, 5, FightAnswers.HELPER_LOOKS[0], 2, 101);
		fighter(start, 6, FightAnswers.HELPER_LOOKS[1], 2, 102);
		play.reply(start);
		FightStartTest.waitArena(play, 3, 10000);

		// Two enemies and three own fighters: panel (0,60) plus getFighterPos; an attacker stops 50 px in front.
		int[][] placed = { { 0, 25, 135, 75 }, { 1, 60, 165, 110 }, { 4, 180, 165, 130 }, { 5, 215, 190, 165 }, { 6, 180, 215, 130 } };
		for (int[] p : placed) {
			Fighter f = SuperMethod.arenaData.fighterDatas[p[0]];
			assertArrayEquals(p, new int[] { p[0], f.screen_x, f.screen_y, f.opponent_x });
			// opponent_y always equals screen_y, so an attacker lines up level with its target.
			assertEquals(f.screen_y, f.opponent_y);
		}

		// The player attacks slot 0 (objtype 1: its object id goes), helper 5 slot 1 (objtype 0: the slot
		// goes), helper 6 rests (type 5: slot 0 stays, with its objtype).
		int center = KeyEvent.KEYCODE_DPAD_CENTER, down = KeyEvent.KEYCODE_DPAD_DOWN, up = KeyEvent.KEYCODE_DPAD_UP;
		// Player: centre takes attack, centre picks slot 0, centre confirms. Helper 5: centre
		// takes attack, down moves to slot 1, centre confirms. Helper 6: up wraps to rest, centre
		// confirms.
		keys(play, center, center, center, down, center, up, center);
		play.waitUntil("act 508", () -> Play.server.last(508) != null, 5000);
		Request first = Play.server.last(508);
		assertEquals(3, first.count);
		assertArrayEquals(new int[] { 0, 777, 1, 1, 0, 0 }, first.fd[1]);
		// Slot 1 has objtype 0, so its slot number goes in position 1 and position 3 is 0.
		assertArrayEquals(new int[] { 0, 1, 1, 0, 0, 0 }, first.fd[2]);
		assertArrayEquals(new int[] { 0, 0, 5, 1, 0, 0 }, first.fd[3]);

		// A round in which slot 0 beats helper 5.
		Reply round = new Reply();
		// In this round slot 0 acts on slot 5 with −100. The five status rows that follow leave
		// slot 5 at 0 and the others at 100.
		round.rec(510).u8(1).u8(0).u8(5).u8(1).u16(0).s8("f0").u8(0).u8(0).s8("").u8(1).u8(5).u8(0).i32(-100).i32(0);
		round.u8(5);
		for (int slot : new int[] { 0, 1, 4, 5, 6 }) {
			round.u8(slot).u16(0).i32(slot == 5 ? 0 : 100).i32(0);
		}
		// The round is handed over only once xiyou_net_wait clears, which happens when the client
		// has had its answer to the first act 508.
		play.waitUntil("the answer to act 508", () -> !SuperMethod.xiyou_net_wait, 5000);
		play.reply(round);
		FightStartTest.waitArena(play, 3, 15000);

		// The player rests, helper 5 is skipped, helper 6 attacks slot 1: two groups, the player's first.
		keys(play, up, center, center, down, center);
		play.waitUntil("the second act 508", () -> Play.server.last(508) != first, 5000);
		Request second = Play.server.last(508);
		// The dead helper has no group, so two groups remain, with the player's first.
		assertEquals(2, second.count);
		assertArrayEquals(new int[] { 0, 0, 5, 1, 0, 0 }, second.fd[1]);
		assertArrayEquals(new int[] { 0, 1, 1, 0, 0, 0 }, second.fd[2]);
	}
}
