/*
 * Spends free attribute points on the page opened from the map menu and confirms them through a
 * message box. It then checks the arguments of act 721 and the values that the page and the player
 * hold after the reply.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dranoto.yxol.core.beans.Xy_PAGE_ATTPOT_INFO;

/** Spending attribute points (record 720, state 12): add and remove points, confirm with act 721. */
@RunWith(RobolectricTestRunner.class)
public class AttributePointsTest {

	@Test
	public void confirmedPointsComeBackAsTheNewValues() {
		Play play = Play.start();
		play.enterMap("tang");
		PlayerInfoTest.openFromMenu(play, 1, 12);
		// The point selector's width reaching 119 is taken as the sign that the page is drawn and
		// ready for taps.
		play.waitUntil("the page", () -> SuperMethod.xy_page_attpot_info.xy_page_potsel_w >= 119, 3000);
		// Plus on 体 three times and on 力 once, then minus on 体 once: 5 free points leave 2.
		play.tap(100, 62);
		play.tap(100, 62);
		play.tap(100, 62);
		play.tap(100, 86);
		play.tap(40, 62);
		assertEquals(2, SuperMethod.xy_page_attpot_info.xy_page_pot_att_p);

		play.tap(30, 305);
		play.waitUntil("the confirm box", () -> SuperMethod.msgBox.type != 0 && SuperMethod.msgBox.h >= SuperMethod.msgBox.size, 3000);
		play.tap(73, 170);
		play.waitUntil("the new page", () -> Play.server.last(721) != null && !SuperMethod.xiyou_net_wait, 5000);
		int[] sent = Play.server.last(721).p;
		// p[1] is the role's ID and p[2] to p[5] are the points added per attribute. Three plus
		// taps and one minus tap on 体 give 2, one plus tap on 力 gives 1, and the other two stay 0.
		assertArrayEquals(new int[] { SuperMethod.PC.mapUserInfo.ID, 2, 1, 0, 0 }, new int[] { sent[1], sent[2], sent[3], sent[4], sent[5] });
		Xy_PAGE_ATTPOT_INFO page = SuperMethod.xy_page_attpot_info;
		// After the reply, the additions are folded into the base values and the pending add is
		// back to 0. HP max is 320 both on the page and on PC.
		assertEquals(12, page.xy_page_pot_hp_p);
		assertEquals(11, page.xy_page_pot_ap_p);
		assertEquals(2, page.xy_page_pot_att_p);
		assertEquals(0, page.xy_page_pot_hp_p_add);
		assertEquals(320, page.xy_page_pot_info_hp);
		assertEquals(320, SuperMethod.PC.hp_max);
	}
}
