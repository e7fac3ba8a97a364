/*
 * Goes to the field and taps the door to the cave, whose map the server lacks, then answers box
 * 880. Each retry sends another act 702, and going back returns to the city with act 1437 and
 * closes the box.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** A map file the stand-in lacks (404) shows the client's box 880: retry downloads again, go back returns to the city. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFailTest {

	/** Waits for box 880 and taps one of its two buttons (0 retry, 1 go back). */
	private static void answerBox(Play play, int button) {
		play.waitUntil("box 880", () -> SuperMethod.msgBox.identifying == 880 && SuperMethod.msgBox.type == 100
				&& SuperMethod.msgBox.h >= SuperMethod.msgBox.size, 20000);
		// The two buttons sit at x 87 and x 153, on the row centred at 114 plus half the box size.
		play.tap(button == 0 ? 87 : 153, 114 + SuperMethod.msgBox.size / 2);
	}

	@Test
	public void aMissingMapFileOffersRetryAndTheWayBack() {
		Play play = Play.start();
		play.enterMap("heshang");
		OnMap.toField(play);
		OnMap.tapTile(play, 8, 2);
		answerBox(play, 0);
		assertEquals(World.MAP_CAVE, Play.server.last(702).p[1]);
		// The retried download fails the same way, so box 880 comes back.
		play.waitUntil("box 880 again", () -> SuperMethod.msgBox.identifying == 880 && SuperMethod.msgBox.type == 100, 20000);
		// Taking the count before the next retry lets the wait see exactly one more download.
		long tries = DoorTest.downloads();
		answerBox(play, 0);
		play.waitUntil("the retried download", () -> DoorTest.downloads() > tries, 20000);
		assertEquals(tries + 1, DoorTest.downloads());
		answerBox(play, 1);
		OnMap.waitMap(play, World.MAP_CITY);
		// Going back sends act 1437 with p[1] set to 30.
		assertEquals(30, Play.server.last(1437).p[1]);
		assertEquals(0, SuperMethod.msgBox.type);
	}
}
