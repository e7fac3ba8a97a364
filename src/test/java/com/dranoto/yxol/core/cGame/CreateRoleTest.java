/*
 * Registers an account, enters area 0, creates a role from the look at (179, 244), and checks act
 * 390's two arguments and the role listed afterwards on state 4.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creating a role (acts 390/392) and seeing it on the select-role screen (record 3). */
@RunWith(RobolectricTestRunner.class)
public class CreateRoleTest {

	@Test
	public void theCreatedRoleIsOnTheSelectRoleScreen() {
		Play play = Play.start();
		play.mainMenu();
		play.register("sandy", "secret");
		play.chooseArea(0);
		assertEquals(3, Play.state());

		// Choice 13: the third group's second look, sent with roletypes 2 and 3 swapped.
		play.createRole(179, 244);
		play.waitState(4, 5000);
		// After the swap, p[1] and p[2] of act 390 are both 2.
		assertEquals(2, Play.server.last(390).p[1]);
		assertEquals(2, Play.server.last(390).p[2]);
		assertEquals("sandy", SuperMethod.xy_page_sel_role.roles[0].name);
		assertEquals(2000014, SuperMethod.xy_page_sel_role.roles[0].src_id);
	}
}
