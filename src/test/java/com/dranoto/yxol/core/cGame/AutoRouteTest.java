/*
 * Starts the task route from the task bar and checks that it asks act 231 for the talk NPC. A
 * direction key then brings up box 800, and the role stops in place. Finally key 5 leads to the
 * NPC's dialog at tile (7, 8) with act 205.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** The task bar (record 120) routes to its NPC (act 231, record 230); a key stops it through box 800. */
@RunWith(RobolectricTestRunner.class)
public class AutoRouteTest {

	@Test
	public void theTaskRouteWalksToTheNpcAndAKeyStopsIt() {
		Play play = Play.start();
		play.enterMap("guanyin");
		play.tap(120, 45);
		play.waitUntil("the route and its arrow", () -> SuperMethod.taskAutoRouting_isAutoRouting && SuperMethod.helpArrows_state, 5000);
		assertEquals(World.NPC_TALK, Play.server.last(231).p[1]);

		play.key(KeyEvent.KEYCODE_DPAD_LEFT);
		play.waitUntil("box 800", () -> SuperMethod.msgBox.identifying == 800 && SuperMethod.msgBox.h >= SuperMethod.msgBox.size, 5000);
		// Taps the box's left button. Its row is centred at 114 plus half the box size.
		play.tap(87, 114 + SuperMethod.msgBox.size / 2);
		assertTrue(!SuperMethod.taskAutoRouting_isAutoRouting);
		int x = SuperMethod.PC.mapUserInfo.map_x, y = SuperMethod.PC.mapUserInfo.map_y;
		// Running 500 ms and finding the same tile shows that the stopped route no longer moves
		// the role.
		play.run(500);
		assertEquals(x, SuperMethod.PC.mapUserInfo.map_x);
		assertEquals(y, SuperMethod.PC.mapUserInfo.map_y);

		play.key(KeyEvent.KEYCODE_5);
		NpcTalkTest.waitDialog(play);
		assertEquals(7, OnMap.tileX());
		assertEquals(8, OnMap.tileY());
		assertEquals(World.NPC_TALK, Play.server.last(205).p[1]);
	}
}
