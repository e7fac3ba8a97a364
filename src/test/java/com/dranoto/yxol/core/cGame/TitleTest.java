/*
 * Starts the app and waits for netProcPrase to reach 2. It then checks three values of the
 * recorded act 98, including the 125 that update prompts compare against, and checks that the
 * client stays in state 0 with box type 0.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn.Request;

/** The title screen says hello to the server (act 98) and the reply is taken. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	@Test
	public void titleSendsAct98AndReadsTheAcknowledgement() {
		Play play = Play.start();
		play.waitUntil("the reply to act 98", () -> SuperMethod.netProcPrase == 2, 5000);
		Request hello = Play.server.last(98);
		assertEquals(2, hello.p[3]);
		assertEquals(1, hello.p[4]);
		assertEquals(125, hello.p[5]);
		assertEquals(0, Play.state());
		assertEquals(0, SuperMethod.msgBox.type);
	}
}
