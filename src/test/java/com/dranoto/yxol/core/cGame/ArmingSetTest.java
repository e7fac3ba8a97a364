/*
 * Opens the arming set from the map menu, puts a weapon on through the weapon slot's list, and
 * takes the armour off through the armour slot's list. After each change it checks the act 732
 * request and the slot ids the page holds. It then leaves to state 7.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;

/** The arming set (record 730, state 13): putting a thing on and taking one off with act 732. */
@RunWith(RobolectricTestRunner.class)
public class ArmingSetTest {

	private static void waitForPage(Play play) {
		// The page counts as ready only when no request is pending and its scan position has
		// reached 90, so every check after a tap waits for both conditions.
		play.waitUntil("the arming set", () -> !SuperMethod.xiyou_net_wait && SuperMethod.xy_page_arming_set.xy_page_scan_y >= 90, 5000);
	}

	/** Taps a slot twice: the first selects it, the second opens the list of its things. */
	private static void openSlot(Play play, int x, int y) {
		play.tap(x, y);
		play.tap(x, y);
		assertEquals(1, SuperMethod.xy_page_arming_set.xy_page_arming_sel_state);
	}

	@Test
	public void putsASwordOnAndTakesTheArmourOff() {
		Play play = Play.start();
		play.enterMap("tang");
		PlayerInfoTest.openFromMenu(play, 2, 13);
		waitForPage(play);
		// Slot 4 holds id 5 before the change. The later lookup subtracts 1, so these ids are
		// one-based indexes into arming_infos.
		assertEquals(5, SuperMethod.xy_page_arming_set.profile_id[4]);

		// The weapon slot's list: take off, 木剑, 铁剑; the third row twice puts 铁剑 on.
		openSlot(play, 100, 128);
		assertEquals(3, SuperMethod.xy_page_arming_set.xy_page_arming_type_count);
		play.tap(200, 125);
		play.tap(200, 125);
		waitForPage(play);
		Request on = Play.server.last(732);
		// Putting a thing on sends its id 107 in p[1] and the weapon slot 4 in p[2]. Taking the
		// armour off below sends id 0 with slot 3.
		assertEquals(107, on.p[1]);
		assertEquals(4, on.p[2]);
		assertEquals("铁剑", SuperMethod.xy_page_arming_set.arming_infos[SuperMethod.xy_page_arming_set.profile_id[4] - 1].name);

		// The armour slot's list; its first row, already selected, takes the armour off.
		openSlot(play, 60, 106);
		play.tap(200, 85);
		waitForPage(play);
		assertEquals(0, Play.server.last(732).p[1]);
		assertEquals(3, Play.server.last(732).p[2]);
		assertEquals(0, SuperMethod.xy_page_arming_set.profile_id[3]);

		// The bottom-right tap leaves the page, which returns the client to state 7.
		play.tap(220, 305);
		play.waitState(7, 3000);
	}
}
