/*
 * Drives the nearby list against the test server. Each step opens the list from the top bar,
 * cycles its type, taps a row and checks the act the server recorded. openList, closeBox and
 * mapInfo wait on SuperMethod's static fields, so each step must leave the client back on the map
 * before the next list opens. The last step hands a hand-built record 200 straight to the parser
 * to check how many players the client keeps.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MapAnswers;
import stubs.Reply;
import stubs.World;

/** The nearby list (records 115, 200): its info row (717), monsters (715), NPCs (231, a route), players (780) and a crowded map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyListTest {

	/** Opens the list from the top bar and switches its type (players, NPCs, monsters) the given times. */
	private static void openList(Play play, int switches) {
		// Runs switches + 1 times: the first tap opens the list at type 0 and each further tap
		// moves to the next type, so openList(play, 2) taps three times and ends on type 2.
		for (int i = 0; i <= switches; i++) {
			// A per-iteration copy, so the lambda can capture it.
			int type = i;
			play.tap(210, 15);
			play.waitUntil("list type " + type, () -> Play.subState() == 3 && SuperMethod.mapUserList.type == type
					&& SuperMethod.xy_ui_draw_ok, 5000);
		}
	}

	/** Waits for the answer's box and closes it. */
	private static void closeBox(Play play) {
		// The box must have fully grown (h reaching size) with no reply pending, or the closing
		// tap is lost.
		play.waitUntil("a box", () -> SuperMethod.msgBox.type == 1 && SuperMethod.msgBox.h >= SuperMethod.msgBox.size
				&& !SuperMethod.xiyou_net_wait, 5000);
		play.tap(120, 300);
		play.waitUntil("the map", () -> SuperMethod.msgBox.type == 0 && Play.subState() == 0, 5000);
	}

	/**
	 * Until the stand-in has had the map's info request (act 207), logs out and in again as a user
	 * would: the client asks once each time it enters a map, and drops the act while another is in flight.
	 */
	private static void mapInfo(Play play) {
		// At most three re-logins, stopping as soon as the server holds act 207.
		for (int i = 0; i < 3 && Play.server.last(207) == null; i++) {
			LogOutTest.logOut(play);
			play.mainMenu();
			LogOutTest.logInAgain(play);
			play.cityMap();
		}
	}

	@Test
	public void eachRowSendsItsAct() {
		Play play = Play.start();
		play.enterMap("muzha");
		mapInfo(play);
		// The list shows the passer-by only once the map's player array has been filled.
		play.waitUntil("the passer-by", () -> SuperMethod.mapPcList[0].mapUserInfo.ID == MapAnswers.PASSER_BY, 5000);
		openList(play, 0);
		assertEquals("附近有 1 名玩家", SuperMethod.mapUserList.info);
		play.tap(200, 105);
		closeBox(play);
		assertTrue(Play.server.last(717) != null);

		openList(play, 2);
		play.tap(200, 105);
		closeBox(play);
		assertEquals(World.NPC_MONSTER, Play.server.last(715).p[1]);

		openList(play, 1);
		play.tap(200, 105);
		play.waitUntil("the route", () -> SuperMethod.taskAutoRouting_isAutoRouting, 5000);
		assertEquals(World.NPC_TALK, Play.server.last(231).p[1]);
		play.key(KeyEvent.KEYCODE_DPAD_UP);
		play.waitUntil("box 800", () -> SuperMethod.msgBox.identifying == 800 && SuperMethod.msgBox.h >= SuperMethod.msgBox.size, 5000);
		// Taps box 800 at x 87, halfway down its height from y 114.
		play.tap(87, 114 + SuperMethod.msgBox.size / 2);

		openList(play, 0);
		play.tap(200, 125);
		play.waitUntil("act 780", () -> Play.server.last(780) != null, 5000);
		assertEquals(MapAnswers.PASSER_BY, Play.server.last(780).p[1]);

		// A crowded map: of nine players the client keeps the eight its list holds.
		Reply crowd = new Reply().rec(200).u8(9);
		for (int id = 901; id <= 909; id++) {
			// All nine stand on one tile, whose pixel centre is 14 * 24 + 12 = 348 and 6 * 24 + 12
			// = 156.
			crowd.i32(id).s8("行者").u8(0).u8(12).u8(0).u16(2).i32(2000007).i32(0).i32(0).i32(0).u16(14 * 24 + 12).u16(6 * 24 + 12);
		}
		// Waits for idle first, so no reply the client is waiting for meets the handed-in one.
		play.idle();
		play.reply(crowd);
		// Ids arrive in order 901 to 909, so 908 is the eighth and last one kept and 909 is
		// dropped.
		assertTrue(Arrays.stream(SuperMethod.mapPcList).anyMatch(pc -> pc.mapUserInfo.ID == 908));
		assertFalse(Arrays.stream(SuperMethod.mapPcList).anyMatch(pc -> pc.mapUserInfo.ID == 909));
	}
}
