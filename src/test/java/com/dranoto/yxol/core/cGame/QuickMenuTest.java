/*
 * Taps the quick button, waits until the grid is drawn, then a tap on one cell must reach the
 * server as ACT_ATTPOT.
 */
package com.dranoto.yxol.core.cGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.World;

/** The quick menu (record 85): the Quick button opens the 3x3 grid and a tapped cell sends its act. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest {

	@Test
	public void aTappedCellSendsItsAct() {
		Play play = Play.start();
		play.enterMap("lingji");
		play.tap(75, 240);
		play.waitUntil("the quick menu", () -> SuperMethod.xyQmenu.isShow && SuperMethod.xyQmenu.draw_OK != 0, 5000);
		// The cell at 126,93, which sends ACT_ATTPOT.
		play.tap(126, 93);
		play.waitUntil("the cell's act", () -> Play.server.last(World.ACT_ATTPOT) != null, 5000);
	}
}
