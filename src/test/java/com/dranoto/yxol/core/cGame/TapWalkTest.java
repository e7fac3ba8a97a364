/*
 * Taps tiles as bajie: tapping 9,10 must end at tile x 10, y 10 with autoPathFindingStep below 0,
 * and tapping 8,10 must arrive without passing a tile that isCanMove rejects.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Walking to a tapped point: the path goes around the wall; a tapped wall tile ends beside it. */
@RunWith(RobolectricTestRunner.class)
public class TapWalkTest {

	@Test
	public void thePlayerWalksAroundTheWallToTheTappedTile() {
		Play play = Play.start();
		play.enterMap("bajie");
		OnMap.tapTile(play, 9, 10);
		play.waitUntil("the walk to end beside the wall", () -> OnMap.tileX() == 10 && SuperMethod.PC.autoPathFindingStep < 0, 5000);
		assertEquals(10, OnMap.tileY());

		// A one-element array lets the lambda keep a sticky flag across polls, because a captured
		// local must be effectively final.
		boolean[] onWall = new boolean[1];
		OnMap.tapTile(play, 8, 10);
		play.waitUntil("the far side of the wall", () -> {
			onWall[0] |= !xiyou_map.isCanMove(OnMap.tileY(), OnMap.tileX());
			return OnMap.tileX() == 8 && OnMap.tileY() == 10;
		}, 10000);
		assertTrue(!onWall[0]);
	}
}
