/*
 * Raises the newest version before starting so that the first act 98 gets box 943. Once that box
 * reaches full size, a tap on its right button must kill the process and leave an ACTION_VIEW
 * intent for the server's /update address as the next started activity.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import stubs.BoxAnswers;

/** An older client gets the update prompt (record 98, box 943): its confirm opens the link and exits. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

	@Test
	public void theConfirmOpensTheLinkAndExits() {
		// Must be set before Play.start, because the prompt answers the title's first act 98. This
		// client sends 125, which is below 126.
		BoxAnswers.version = 126;
		Play play = Play.start();
		play.waitUntil("the update prompt", () -> SuperMethod.msgBox.identifying == 943
				&& SuperMethod.msgBox.size > 0 && SuperMethod.msgBox.h == SuperMethod.msgBox.size, 5000);
		play.tap(170, 114 + SuperMethod.msgBox.size / 2);
		play.waitUntil("the exit", () -> ShadowProcess.wasKilled(Process.myPid()), 3000);
		Intent link = shadowOf(play.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Play.server.url("/update"), link.getDataString());
	}
}
