/*
 * Drives the bag page opened from the map menu. It pages the goods tab down and back, then uses
 * one item through a row's popup with the goods act. On the second tab it fills a name and a
 * number and gives gold with the give act. Finally the back button returns to map state 7.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dranoto.yxol.core.model.GLN_ITEM;
import com.dranoto.yxol.core.model.TAB;

import stubs.PageAnswers;
import stubs.StandIn.Request;

/** The bag (record 600, state 15): paging, a row's choices, a tab, an input field, a number, a button, back. */
@RunWith(RobolectricTestRunner.class)
public class BagPageTest {

	private static void waitForPage(Play play) {
		play.waitPage("the bag");
	}

	@Test
	public void usesGoodsGivesGoldAndGoesBack() {
		Play play = Play.start();
		play.enterMap("tang");
		PlayerInfoTest.openFromMenu(play, 3, 15);
		waitForPage(play);
		assertEquals(0, SuperMethod.gln_page.currTab);
		TAB goods = SuperMethod.gln_page.subTabs[0];
		// Twelve goods overflow one page, so the page-down button scrolls the tab to a negative
		// offset and page-up brings it back to 0.
		assertEquals(12, goods.itemSum);
		play.tap(150, 305);
		assertTrue(goods.offy < 0);
		play.tap(90, 305);
		assertEquals(0, goods.offy);

		// 回神丹: the first tap focuses the row, the second opens its two choices, 使用 sends at once.
		play.tap(60, 92);
		play.tap(60, 92);
		play.waitUntil("the choices", () -> SuperMethod.xyPopup.state == 2, 3000);
		assertEquals(2, SuperMethod.xyPopup.count);
		play.tap(100, 106);
		waitForPage(play);
		assertEquals(202, Play.server.last(PageAnswers.ACT_BAG_GOODS).p[1]);
		assertEquals(PageAnswers.USE, Play.server.last(PageAnswers.ACT_BAG_GOODS).p[2]);
		// Once the use is answered, the row's text shows the count left.
		assertEquals("回神丹 ×1", SuperMethod.gln_page.subTabs[0].rowDatas[1].itemDatas[0].content);

		play.tap(156, 34);
		assertEquals(1, SuperMethod.gln_page.currTab);
		play.tap(70, 92);
		play.text("bajie");
		// Item 3 of the second tab is the number field. Its value is read from subSendData.p3
		// after the two taps on it.
		GLN_ITEM number = SuperMethod.gln_page.subTabs[1].itemDatas[3];
		play.tap(60, 122);
		play.tap(60, 122);
		assertEquals(12, number.subSendData.p3);
		play.tap(30, 150);
		play.waitUntil("the box", () -> SuperMethod.msgBox.type != 0 && SuperMethod.msgBox.h >= SuperMethod.msgBox.size, 5000);
		Request give = Play.server.last(PageAnswers.ACT_BAG_GIVE);
		// The give request carries the amount as a string in ps1 and the receiver's name in ps2.
		// After the reply, gold stands at 488.
		assertEquals("12", give.ps1);
		assertEquals("bajie", give.ps2);
		assertEquals(488, SuperMethod.PC.gold);

		// The back tap is made only after the reply box has closed and the page is ready again.
		play.tap(120, 170);
		play.waitUntil("the box to close", () -> SuperMethod.msgBox.type == 0, 3000);
		waitForPage(play);
		play.tap(220, 305);
		play.waitState(7, 5000);
	}
}
