/*
 * Opens the stamp page as tang from menu entry 5 and waits for the pack check to reach index 3. At
 * that point only one pack is finished and the field's .xym is absent. Two taps on the second row
 * first select it and then download it. The download must send act 702 with 2, return to state 16
 * with two packs finished, and leave both the .xym and field2.xyp on disk. A tap at the lower
 * right then leaves to state 7 and sends act 792 with 2.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stamp page (record 791, state 16): downloading a map pack (act 702, record 702) and leaving (act 792). */
@RunWith(RobolectricTestRunner.class)
public class StampPageTest {

	@Test
	public void downloadsTheFieldsPackAndLeaves() {
		Play play = Play.start();
		play.enterMap("tang");
		PlayerInfoTest.openFromMenu(play, 5, 16);
		play.waitUntil("the packs checked", () -> SuperMethod.stamp.mapInfoIndex == 3, 5000);
		assertEquals(1, SuperMethod.stamp.finishSum);
		assertFalse(xiyou_file.file_checkFile(null, 1000002, ".xym"));

		// The second pack, 郊外: the first tap selects it, the second downloads it.
		play.tap(120, 150);
		assertEquals(1, SuperMethod.stamp.selectSub);
		play.tap(120, 150);
		play.waitUntil("the download", () -> Play.server.last(702) != null, 5000);
		assertEquals(2, Play.server.last(702).p[1]);
		play.waitUntil("the pack installed", () -> Play.state() == 16 && SuperMethod.stamp.finishSum == 2, 8000);
		assertTrue(xiyou_file.file_checkFile(null, 1000002, ".xym"));
		assertTrue(xiyou_file.file_checkFile("field2", 0, ".xyp"));

		play.idle();
		play.tap(220, 305);
		play.waitState(7, 3000);
		play.waitUntil("act 792", () -> Play.server.last(792) != null, 3000);
		assertEquals(2, Play.server.last(792).p[1]);
	}
}
