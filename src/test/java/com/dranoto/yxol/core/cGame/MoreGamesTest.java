/*
 * Opens the more-games link twice through BoxTypesTest.entry. Entry 7 shows box 945, and its
 * right-hand button starts an ACTION_VIEW to the server's /more address. Entry 8 starts the same
 * link at once without showing a box, and the game's process must stay alive.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

/** The more-games link (record 15000): with text a box whose confirm opens it, without text it opens at once. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	/** Waits for the activity the game starts next. */
	private static Intent opened(Play play) {
		// getNextStartedActivity hands back the next recorded start. The one-element array lets
		// the lambda pass it out.
		ShadowActivity activity = shadowOf(play.controller.get());
		Intent[] intent = new Intent[1];
		play.waitUntil("the link opened", () -> (intent[0] = activity.getNextStartedActivity()) != null, 3000);
		return intent[0];
	}

	@Test
	public void theLinkOpensFromTheBoxOrAtOnce() {
		Play play = Play.start();
		play.enterMap("more");
		BoxTypesTest.entry(play, 7);
		play.waitUntil("the more-games box", () -> SuperMethod.msgBox.identifying == 945
				&& SuperMethod.msgBox.size > 0 && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 3000);
		// x = 170 is the box's right-hand button, not the centre x = 120 used elsewhere.
		play.tap(170, 114 + SuperMethod.msgBox.size / 2);
		Intent link = opened(play);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Play.server.url("/more"), link.getDataString());

		BoxTypesTest.entry(play, 8);
		assertEquals(Play.server.url("/more"), opened(play).getDataString());
		// A box type of 0 shows that entry 8 opened no box.
		assertEquals(0, SuperMethod.msgBox.type);
		// Opening the link must not kill the game's process.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
