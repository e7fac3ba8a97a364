/*
 * As wukong, one right-key press must raise map_x within 300 and then leave it unchanged for the
 * next 300. A drag from y 110 to y 70 must lower map_y by more than one 24-pixel tile from where
 * the walk started.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Walking on the map with the arrow keys (moves while held) and by dragging toward a side. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

	@Test
	public void arrowKeysAndDragsMoveThePlayer() {
		Play play = Play.start();
		play.enterMap("wukong");
		int x = SuperMethod.PC.mapUserInfo.map_x, y = SuperMethod.PC.mapUserInfo.map_y;
		play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		play.run(300);
		assertTrue(SuperMethod.PC.mapUserInfo.map_x > x);
		int stopped = SuperMethod.PC.mapUserInfo.map_x;
		play.run(300);
		assertEquals(stopped, SuperMethod.PC.mapUserInfo.map_x);

		play.drag(120, 110, 120, 70);
		assertTrue(SuperMethod.PC.mapUserInfo.map_y < y - 24);
	}
}
