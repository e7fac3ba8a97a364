/*
 * Enters a map with a notice pending (notify_type 1), taps the top-bar icon, and expects act 1023
 * naming the passer-by, the reply's text in a box, and notify_type cleared to 0.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MapAnswers;

/** A player's notice (record 10): its top-bar icon sends the answer (act 1023 with the sender) and the reply shows. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Test
	public void theNoticeIconAnswersTheSender() {
		Play play = Play.start();
		play.enterMap("erlang");
		assertEquals(1, SuperMethod.notify_type);
		play.tap(155, 15);
		play.waitUntil("the answer's box", () -> SuperMethod.msgBox.type == 1, 5000);
		assertEquals(MapAnswers.PASSER_BY, Play.server.last(1023).p[1]);
		assertEquals("你接受了行者的邀请", SuperMethod.msgBox.text);
		assertEquals(0, SuperMethod.notify_type);
	}
}
