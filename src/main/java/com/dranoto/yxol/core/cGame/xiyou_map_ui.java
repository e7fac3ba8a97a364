package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.SendData;
import com.dranoto.yxol.core.beans.Xy_ATTPOT_INFO;
import com.dranoto.yxol.core.beans.Xy_Arming_info;
import com.dranoto.yxol.core.beans.Xy_INFO_Item;
import com.dranoto.yxol.core.beans.Xy_Menu;
import com.dranoto.yxol.core.beans.page_item_Point;
import com.dranoto.yxol.core.model.Rect;
import com.dranoto.yxol.core.model.mr_colourSt;

public class xiyou_map_ui extends SuperMethod {

	private static final int create_Role_img = 2000000 + 1;

	private static final int PLAYER_LIST_MAX = 6;

	private static final int XY_MENU_ITEM_HIGH = 21;
	private static final int XY_MENU_FOOT_HIGH = 7;
	private static final int XY_MENU_HEAD_HIGH = 25;
	private static final int XY_MENU_WIDTH = 82;

	private static final int XY_SELAREA_CLOUD_X = 70;
	private static int xy_ui_info_cloud_h = 0;
	private static int xy_ui_info_h = 0;

	private static final int XY_INFO_CLOUD_HIGH = 26;
	private static final int XY_NPC_DIALOG_HIGH = 150;

	/** Sub-menu item, chat-list point index, or the emoticon cursor 0-29 (two rows of 15), by screen. */
	private static int xy_sel_index2 = 0;

	private static final int XY_ARMINGLIST_WIDTH = XY_MENU_WIDTH;
	private static final int XY_PLAYERLIST_WIDTH = 81;
	private static final int XY_INFO_BLOOD_WIDTH = 65;
	private static final int XY_INFO_AREA_HIGH = 208;

	private static final int XY_USER_INFO_PAGE_ITEM_MAX_COUNT = 6;

	private static page_item_Point[] xy_page_points = page_item_Point.createBeanArray(128);

	/** 地图、头像，页面中共用常量 */
	private static final int onlineColor[] = {
			0x969696, 0x00FA00, 0xFAFA00, 0xFA0000,
	};

	/**
	 * These positions are computed once, when the class is initialised, from the screen_offx_2 and
	 * screen_offy_4 values at that moment.
	 */
	private static final int armingSetPosX[] = {
			xiyou_map_ui.screen_offx_2 + 4 + 2, xiyou_map_ui.screen_offx_2 + 64 + 3,
			xiyou_map_ui.screen_offx_2 + 0 + 2, xiyou_map_ui.screen_offx_2 + 35 + 2,
			xiyou_map_ui.screen_offx_2 + 68 + 2, xiyou_map_ui.screen_offx_2 + 33 + 2 };

	private static final int armingSetPosY[] = {
			xiyou_map_ui.screen_offy_4 + 41 + 1, xiyou_map_ui.screen_offy_4 + 65 + 1,
			xiyou_map_ui.screen_offy_4 + 78 + 1, xiyou_map_ui.screen_offy_4 + 98 + 1,
			xiyou_map_ui.screen_offy_4 + 118 + 1, xiyou_map_ui.screen_offy_4 + 168 + 1 };

	/**
	 * 地图页面    坐标参数
	 * The last six entries of offx and dtype repeat the first six. Only offy differs.
	 */
	private static final int[] offx = { 190, 9, 55, -20, 174, 124, 190, 9, 55, -20, 174, 124 };
	private static final int[] offy = { 40, 77, 95, 150, 188, 200, 250, 270, 273, 300, 330, 350 };
	private static final int[] dtype = { 11, 1, 2, 1, 11, 12, 11, 1, 2, 1, 11, 12 };

	/** Indexed by page_style, paired entry by entry with bg_color_line. */
	private static final int[] bg_color = { 0, 2763306, 566, 3407924, 342784, 472890, 5384960, 5900553, 5193510,
			337448 };
	private static final int[] bg_color_line = { 4210752, 6250335, 2040148, 6701159, 4484157, 4548971, 8216640,
			8603463, 7497041, 4480094 };

	// 只画 tx 右边的部分
	private static void xy_drawRect_cl(int tx, int x, int y, int w, int h, int color) {
		// Draws only the part of the rect right of tx. Nothing is drawn when the whole rect lies
		// left of tx.
		if (tx > x + w) {
			return;
		}
		if (tx <= x) {
			xy_drawRect(x, y, w, h, color);
		} else {
			// Skips the tx - x pixels left of tx. For example, tx=10, x=4, w=20 draws from 10 with
			// width 14. When tx equals x + w the width is 0.
			xy_drawRect(tx, y, w - (tx - x), h, color);// 挖掉开头的那部分
		}

	}

	protected static final void xy_draw_img_roll(int bmpid, int x, int y, int w, int h, int img_w, int img_h,
			int timer, int dtype) {
		int t_x = x;
		if (timer > img_w) {
			timer %= img_w;
		}
		// The first tile is partial: it shows img_w - timer columns taken from source offset
		// timer. For example, img_w=40 and timer=90 give timer 10, so 30 columns from source x 10
		// are drawn, then full tiles start at x+30.
		if (timer != 0) {
			img_DrawTransMap(bmpid, x, y, img_w - timer, h, // 参数偏移量写 x了，不是 t_x
					dtype, timer, 0);
			t_x += img_w - timer;
		}
		while (t_x < x + w) {
			// The last tile is cut so the strip never draws past x + w.
			if (t_x + img_w < x + w) {
				img_DrawTransMap(bmpid, t_x, y, img_w, h,
						dtype, 0, 0);
			} else {
				img_DrawTransMap(bmpid, t_x, y, ((x + w) - t_x), h,
						dtype, 0, 0);
			}
			t_x += img_w;
		}
	}

	private static void draw_lx_color_roll(int x, int y, int size, int bColor) {
		int b = 0;
		int t = 400 / (size + 1);
		int h = (size / 2);
		mr_colourSt colorSt = getColorSt(colorStTemp, bColor);

		if (t == 0) {
			t = 1;
		}
		int tb = 0;
		// Pulse over 15 frames: 100 rising by 20 to 240 at 7 and 8, then falling back to 120 at
		// 14.
		if (xiyou_update % 15 < 8) {
			tb = (xiyou_update % 15) * 20 + 100;
		} else {
			tb = (15 - (xiyou_update % 15)) * 20 + 100;
		}

		for (int j = 0; j < h; j++) {
			// b is not reset, so once tb - j*t reaches 0 the outer rings keep the last positive
			// brightness.
			if ((tb - j * t) > 0) {
				b = (tb - j * t);
			}
			int color = getColorValue2(colorSt.r != 0 ? b : 250, colorSt.g != 0 ? 250 - b : 0, colorSt.b != 0 ? b : 0);

			// The four lines for each j draw a diamond outline of radius j around (x, y).
			xy_drawLine(x - j, y, x, y - j, color);
			xy_drawLine(x + j, y, x, y - j, color);
			xy_drawLine(x + j, y, x, y + j, color);
			xy_drawLine(x - j, y, x, y + j, color);
		}
	}

	protected static final void draw_rect_color_V(int x, int y, int w, int h, int color, int color2) {
		mr_colourSt colorSt = getColorSt(colorStTemp, color);
		mr_colourSt colorSt2 = getColorSt(colorStTemp2, color2);

		int r = (int) colorSt.r;
		int g = (int) colorSt.g;
		int b = (int) colorSt.b;

		int r2 = (int) colorSt2.r;
		int g2 = (int) colorSt2.g;
		int b2 = (int) colorSt2.b;
		int j;

		int rr = (r) << 3;
		int gg = (g) << 3;
		int bb = (b) << 3;

		// Channels are scaled by 8 (<<3) so the per-row step keeps 3 fraction bits. h must not be
		// 0. For example, r=0 to r2=100 over h=10 steps 80, so rows show 10, 20 … 100.
		int r_t = (((r2) << 3) - rr) / h;
		int g_t = (((g2) << 3) - gg) / h;
		int b_t = (((b2) << 3) - bb) / h;

		// The step is added before each line, so row 0 is already one step past color and the last
		// row lands near color2.
		for (j = 0; j < h; j++) {
			rr += r_t;
			gg += g_t;
			bb += b_t;
			mrc_drawLine(x, y + j, x + w, y + j, (int) rr >> 3, (int) gg >> 3, (int) bb >> 3);
		}
	}

	private static void draw_rect_color_roll_ALL(int x, int y, int w, int h, int color, int update, int Attenuation,
			boolean isHorizontal)
	{
		int j;
		int b = 0;
		int end = 0;
		mr_colourSt colorSt = getColorSt(colorStTemp, color);
		int br = (int) colorSt.r;
		int bg = (int) colorSt.g;
		int bb = (int) colorSt.b;

		int t = Attenuation / (w + 1);
		end = h;
		int refresh = update % 1024;
		if (t == 0) {
			t = 1;
		}
		int tb = 0;
		// Same 15-frame pulse as draw_lx_color_roll, taken from update % 1024.
		if (refresh % 15 < 8) {
			tb = (refresh % 15) * 20 + 100;
		} else {
			tb = (15 - refresh % 15) * 20 + 100;
		}

		// Horizontal mode draws a centre column at full pulse, then columns fading by t per step
		// on both sides out to w / 2. Vertical mode fades rows upward from the bottom.
		if (isHorizontal) {
			end = w / 2;
			// A channel glows only where the base color has that channel non-zero.
			mrc_drawLine(w / 2 + x, y, x + w / 2, y + h, br != 0 ? tb : 0, bg != 0 ? tb : 0, bb != 0 ? tb : 0);

		}
		for (j = 0; j < end; j++) {
			if ((tb - j * t) > 0)
				b = (tb - j * t);
			if (isHorizontal) {
				mrc_drawLine(w / 2 + x + j, y, w / 2 + x + j, y + h, br != 0 ? b : 0, bg != 0 ? b : 0,
						bb != 0 ? b : 0);
				mrc_drawLine(w / 2 + x - j, y, w / 2 + x - j, y + h, br != 0 ? b : 0, bg != 0 ? b : 0,
						bb != 0 ? b : 0);
			} else {
				mrc_drawLine(x, y + h - j, x + w, y + h - j, br != 0 ? b : 0, bg != 0 ? b : 0, bb != 0 ? b : 0);
			}
		}
	}

	private static void draw_rect_color_roll(int x, int y, int w, int h, int color) {
		draw_rect_color_roll_ALL(x, y, w, h, color, xiyou_update, 390, true);
	}

	protected static final void draw_rect_color_roll_update(int x, int y, int w, int h, int color, int update) {

		draw_rect_color_roll_ALL(x, y, w, h, color, update, 390, true);
	}

	private static void paint_info_line(int x, int y, int w, int sy) {
		// The middle double line is drawn only when w leaves room between the two 50-px end
		// images.
		if (w > 50 * 2) {
			paint_double_line(x + 50, y, x + w - 50, y, 1, 0x61D1D1, 0x87FFFC);
		}
		img_DrawTransMap(18, x, y, 50, 2, 0, 0, sy);
		img_DrawTransMap(18, x + w - 50, y, 50, 2, 256, 0, sy);
	}

	private static void paint_arror_line(int x, int y, int w) {
		// x2 is where the right 42-px end image starts.
		int x2 = w - 42 * 1 + x;

		paint_double_line(x, y + 0, x2, y + 0, 1, 0x151C1F, 0x9CD1E5);
		paint_double_line(x, y + 2, x2, y + 2, 1, 0x56727F, 0x3A4B52);

		paint_double_line(x, y + 4, x2, y + 4, 1, 0x0E1214, 0x1C2528);
		img_DrawTransMap(3, x, y, 42, 6, 0x0000, 0, 0);
		img_DrawTransMap(3, x2, y, 42, 6, 256, 0, 0);
	}

	private static void paint_arror_rect(int x, int y, int w, int h, int color) {
		xy_drawRect(x, y, w, h, color);
		paint_arror_line(x, y, w);
		paint_arror_line(x, (h - 6) + y, w);
	}

	private static void paint_INFO_JT(int x, int y1, int y2) {
		img_Draw(23, x, y1, 0, 0, 0);
		img_Draw(23, x, y2, 512, 0, 0);
	}

	private static void paintMapUi_menu_window(int x, int y, int w, int h, int count, int tw) {
		int tf_sx = (tw - w);
		int tf_sx2 = 42 - w;
		int tf_x2 = w - 42 * 1;
		int b_y = y + h - 20;
		if (tf_sx2 < 0) {
			tf_sx2 = 0;
		}

		if (tf_x2 < 0) {
			tf_x2 = 0;
		}

		// The left cap is drawn only when the window is wider than one 42-px cap. It is cut by tw
		// - w + 1 source columns while the window is still sliding in.
		if (w > 42) {
			img_DrawTransMap(3, x, y, 42 - (tf_sx + 1), 27, 0, tf_sx + 1, 0);
			img_DrawTransMap(3, x, b_y, 42 - (tf_sx + 1), 20, 0, tf_sx + 1, 27);
		}
		img_DrawTransMap(3, x + tf_x2, y, 42 - tf_sx2, 27, 256, 0, 0);
		img_DrawTransMap(3, x + tf_x2, b_y, 42 - tf_sx2, 20, 256, 0, 27);

		// Body rects are laid out as if the window had full width tw and are clipped to the right
		// of x. The h - 47 height leaves room for the 27-px head and 20-px foot caps.
		xy_drawRect_cl(x, x - (tw - w), y + 27, 2, h - 47, 0xB7C1B9);
		xy_drawRect_cl(x, x + 2 - (tw - w), y + 27, tw - 4, h - 47, 0x212B30);
		xy_drawRect_cl(x, x + tw - 3 - (tw - w), y + 27, 2, h - 47, 0xB7C1B9);
		xy_drawRect_cl(x, x + tw - 1 - (tw - w), y + 27, 1, h - 47, 0x1C2528);
	}

	private static void paintMapUi_menu_item(int index, int x, int y, int w, int h, Rect rect, int timer) {
		draw_rect_color_roll(x + 2, y + 1, 76, 16, 0xF0);
		paint_double_line(x + 2, y, x + XY_MENU_WIDTH - 4, y, 17, 0x777777, 0x777777);

		xy_drawTextLeftRect(ui_menu.menus[index].name, x + 16, y + 2 + 2, rect, 0);
		xy_drawTextLeftRect(ui_menu.menus[index].name, x + 15, y + 2 + 1, rect,
				ui_menu.menus[index].type != 99 ? 0xFAC000 : 0x777777);

		if (ui_menu.menus[index].sendData.actID == 0) {
			img_DrawTrans(24, 29 + 42, y + 5, 0, 0, 0);
		}

	}

	private static void paintMapUi_MenuTxt(Xy_Menu menu, int x, int y, Rect rect) {
		if (menu == null || menu.name == null) {
			return;
		}
		int color = 0xFFFFFF;
		switch (menu.type) {
		case 1:
			color = 0xFA6464;
			break;
		case 2:
			color = 0xFAFA64;
			break;
		case 3:
			color = 0x6464FA;
			break;
		case 99:
			color = 0x646464;
			break;
		default:
			break;
		}
		xy_drawTextLeftRect(menu.name, x, y, rect, color);
	}

	private static void paintMapUi_menu_All() {
		int i;
		int i1;
		int p1_count = 0;
		Rect rect = null;
		int t_w = (ui_menu.lay) * XY_MENU_WIDTH;
		int t_x = (ui_menu.lay - 1) * XY_MENU_WIDTH;
		int t_y;
		int t_y1;

		// Repaints the map under the menu once with xiyou_reFresh raised to 200, then clears the
		// request.
		if (ui_menu.prt_map != 0) {
			xiyou_reFresh = 200;
			map_paint();
			xiyou_reFresh = 0;
			ui_menu.prt_map = 0;
		}
		if (ui_menu.lay > 1) {
			paintMapUi_menu_window(t_x, ui_menu.lay2_y, XY_MENU_WIDTH,
					(ui_menu.count_lay) * XY_MENU_ITEM_HIGH + XY_MENU_HEAD_HIGH + XY_MENU_FOOT_HIGH,
					ui_menu.count_lay, XY_MENU_WIDTH);

		}

		for (i = 0; i < ui_menu.count; i++) {
			if (ui_menu.menus[i].p_id == 0) {
				p1_count++;
			}
		}

		// The root window sits on chatRoom.AREA_Y. For example, 3 items with p_id 0 give height
		// 3*21+25+7=95, so t_y1 = AREA_Y - 95.
		t_y1 = chatRoom.AREA_Y - XY_MENU_HEAD_HIGH - XY_MENU_FOOT_HIGH - XY_MENU_ITEM_HIGH * p1_count;

		paintMapUi_menu_window(0, t_y1, XY_MENU_WIDTH,
				(p1_count) * XY_MENU_ITEM_HIGH + XY_MENU_HEAD_HIGH + XY_MENU_FOOT_HIGH, p1_count, XY_MENU_WIDTH);
		if (ui_menu.lay > 1) {

			// Sub-menu items are menus[lay_first_index] up to count_lay entries, drawn one window
			// width to the right.
			for (i1 = ui_menu.lay_first_index; i1 < ui_menu.lay_first_index + ui_menu.count_lay; i1++) {
				paintMapUi_MenuTxt(ui_menu.menus[i1], t_x + 12,
						ui_menu.lay2_y + XY_MENU_HEAD_HIGH + (i1 - ui_menu.lay_first_index) * XY_MENU_ITEM_HIGH + 3,
						screenRect);
			}
		}

		// Root items are taken as the first p1_count entries of menus.
		for (i1 = 0; i1 < p1_count; i1++) {
			if (ui_menu.menus[i1].name != null) {
				paintMapUi_MenuTxt(ui_menu.menus[i1], 12, t_y1 + XY_MENU_HEAD_HIGH + i1 * XY_MENU_ITEM_HIGH + 3,
						screenRect);
				if (ui_menu.menus[i1].sendData.actID == 0) {
					img_DrawTrans(24, 29 + 42, t_y1 + XY_MENU_HEAD_HIGH + i1 * XY_MENU_ITEM_HIGH + 5, 0, 0, 0);
				}
			}
		}
		t_y = chatRoom.AREA_Y - XY_MENU_HEAD_HIGH - XY_MENU_FOOT_HIGH
				- (ui_menu.count_lay) * XY_MENU_ITEM_HIGH;

		if (ui_menu.p == 0) {
			if (xy_sel_index >= 0 && xy_sel_index < ui_menu.count) {
				paintMapUi_menu_item(xy_sel_index, t_x, t_y + (XY_MENU_HEAD_HIGH) + xy_sel_index * XY_MENU_ITEM_HIGH,
						XY_MENU_WIDTH, XY_MENU_ITEM_HIGH, rect, xiyou_timer * 2);

			}
		} else {
			t_y = ui_menu.lay2_y;

			if (xy_sel_index >= 0 && xy_sel_index2 < ui_menu.count) {

				paintMapUi_menu_item(xy_sel_index2, t_x, t_y + (XY_MENU_HEAD_HIGH)
						+ (xy_sel_index2 - ui_menu.lay_first_index) * XY_MENU_ITEM_HIGH,
						XY_MENU_WIDTH, XY_MENU_ITEM_HIGH, rect, xiyou_timer);

			}
		}
	}

	private static void paintMapUi_menu() {
		int i2 = 0xFA5A5A;

		int t_w = (ui_menu.lay) * XY_MENU_WIDTH;
		int t_x = (ui_menu.lay - 1) * XY_MENU_WIDTH;
		int t_y = chatRoom.AREA_Y - XY_MENU_HEAD_HIGH - XY_MENU_FOOT_HIGH
				- (ui_menu.count_lay) * XY_MENU_ITEM_HIGH;
		Rect rect = new Rect();
		int i1;
		SET_RECT(rect, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

		if (ui_menu.w == t_w) {

			if (ui_menu.p == 0) {
				if (xy_sel_index >= 0 && xy_sel_index < ui_menu.count) {

					paintMapUi_menu_item(xy_sel_index, t_x,
							t_y + (XY_MENU_HEAD_HIGH) + xy_sel_index * XY_MENU_ITEM_HIGH, XY_MENU_WIDTH,
							XY_MENU_ITEM_HIGH, rect, xiyou_timer * 2);

				}
			} else {
				t_y = ui_menu.lay2_y;
				if (xy_sel_index >= 0 && xy_sel_index2 < ui_menu.count) {

					paintMapUi_menu_item(xy_sel_index2, t_x, t_y + (XY_MENU_HEAD_HIGH)
							+ (xy_sel_index2 - ui_menu.lay_first_index) * XY_MENU_ITEM_HIGH,
							XY_MENU_WIDTH, XY_MENU_ITEM_HIGH, rect, xiyou_timer);
				}
			}
			// 等待网络时让选中项闪烁
			if (xy_ui_draw_ok) {
				// While waiting on the network, the selected item alternates white on even
				// xiyou_timer and i2 on odd.
				if ((xiyou_net_wait) && (xy_sel_index >= 0 && xy_sel_index < 40)) {
					if (ui_menu.p == 0) {
						if (xy_sel_index >= 0 && xy_sel_index < ui_menu.count) {

							xy_drawTextLeftRect(ui_menu.menus[xy_sel_index].name, t_x + 15,
									t_y + (XY_MENU_HEAD_HIGH) + xy_sel_index * XY_MENU_ITEM_HIGH + 3, rect,
									((xiyou_timer % 2) != 1) ? 0xFFFFFF : i2);

						}
					} else {
						t_y = ui_menu.lay2_y;
						if (xy_sel_index >= 0 && xy_sel_index2 < ui_menu.count) {

							xy_drawTextLeftRect(ui_menu.menus[xy_sel_index2].name, t_x + 15,
									t_y + (XY_MENU_HEAD_HIGH)
											+ (xy_sel_index2 - ui_menu.lay_first_index) * XY_MENU_ITEM_HIGH + 3,
									rect, ((xiyou_timer % 2) != 1) ? 0xFFFFFF : i2);

						}
					}
				}
			}
			return;
		}
		if (ui_menu.w < t_w) {
			// Slide-in step: one third of the remaining distance plus 3, capped at t_w. For
			// example, t_w=164 from w=82 goes 112, 132, 145, 154, 160, 164.
			ui_menu.w += ((t_w - ui_menu.w) / 3) + 3;
			if (ui_menu.w > t_w) {
				ui_menu.w = t_w;
			}
			if (ui_menu.p == 0) {
				paintMapUi_menu_window(ui_menu.w - t_w, t_y, XY_MENU_WIDTH,
						(ui_menu.count_lay) * XY_MENU_ITEM_HIGH + XY_MENU_HEAD_HIGH + XY_MENU_FOOT_HIGH,
						ui_menu.count_lay, XY_MENU_WIDTH);

				for (i1 = 0; i1 < (ui_menu.count_lay); i1++) {
					paintMapUi_MenuTxt(ui_menu.menus[i1], ui_menu.w - XY_MENU_WIDTH + 12,
							t_y + XY_MENU_HEAD_HIGH + i1 * XY_MENU_ITEM_HIGH + 3, rect);
				}

			} else {
				t_y = ui_menu.lay2_y;

				paintMapUi_menu_window(t_x, t_y, ui_menu.w - t_w + XY_MENU_WIDTH,
						(ui_menu.count_lay) * XY_MENU_ITEM_HIGH + XY_MENU_HEAD_HIGH + XY_MENU_FOOT_HIGH,
						ui_menu.count_lay, XY_MENU_WIDTH);
				SET_RECT(rect, XY_MENU_WIDTH, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
				for (i1 = ui_menu.lay_first_index; i1 < ui_menu.lay_first_index
						+ ui_menu.count_lay; i1++) {
					paintMapUi_MenuTxt(ui_menu.menus[i1], ui_menu.w - XY_MENU_WIDTH + 12,
							t_y + (XY_MENU_HEAD_HIGH) + (i1 - ui_menu.lay_first_index) * XY_MENU_ITEM_HIGH + 3,
							rect);

				}

			}
			return;
		}
		// Reached only when w has passed t_w. It snaps back and repaints the whole menu once,
		// guarded by xy_ui_draw_ok.
		if (ui_menu.w >= t_w && !xy_ui_draw_ok) {
			ui_menu.w = t_w;
			paintMapUi_menu_All();
			xy_ui_draw_ok = true;
			return;
		}

	}

	protected static final void draw_GLN_But_size(String ttt, int x, int y, int w, int is_sel, int color,
			int fBGcolor) {
		int w2 = 0;
		int img_id = 14;
		if (is_sel != 0) {
			img_id = 15;
		}
		// Wide buttons are built from 33-px end caps with 10-px middle slices copied from source x
		// 23. Narrow ones use the two halves of the image.
		if (w > 66) {//长按钮 拼着画
			img_Draw(img_id, x, y, 0, 0, 0);
			w2 = 33;
			for (int i = w2; i < w - w2; i += 10) {
				img_DrawTransMap(img_id, x + i, y, 10, 17, 0, 23, 0);
			}
			img_Draw(img_id, x + w - w2, y, 256, 0, 0);
		} else {
			img_DrawMap(img_id, x, y, w / 2, 17, 0, 0, 0);
			img_DrawMap(img_id, w / 2 + x, y, w / 2, 17, 256, 0, 0);

		}
		drawTextCenter5(ttt, w / 2 + x, y + 2, color, fBGcolor);
	}

	/**
	 * Returns the smaller of potinfo_x and XP_W.
	 */
	private static int getXP_W(int potinfo_x, int XP_W) {
		if (potinfo_x <= XP_W) {
			return potinfo_x;
		} else {
			return XP_W;
		}
	}

	private static void xy_print_attpot_info(Xy_ATTPOT_INFO attpot_info, int x, int y) {
		if (attpot_info.potinfo_x < 42) {
			// Each axis grows one pixel per call up to its own length, for at most 42 calls.
			int hp_w = getXP_W(attpot_info.potinfo_x, attpot_info.hp_w);
			int sp_w = getXP_W(attpot_info.potinfo_x, attpot_info.sp_w);
			int mp_w = getXP_W(attpot_info.potinfo_x, attpot_info.mp_w);
			int ap_w = getXP_W(attpot_info.potinfo_x, attpot_info.ap_w);
			// hp goes up, sp down, mp left and ap right, forming a four-sided outline around (x,
			// y).
			xy_drawLine(x - mp_w, y, x, y - hp_w, 0xFAE04F);
			xy_drawLine(x, y - hp_w, x + ap_w, y, 0xFA9C00);

			xy_drawLine(x, y + sp_w, x + ap_w, y, 0xEF5400);
			xy_drawLine(x - mp_w, y, x, y + sp_w, 0xFA9C00);
			attpot_info.potinfo_x++;
		}
	}

	private static void xy_print_attpot_info_flush(Xy_ATTPOT_INFO attpot_info, int x, int y) {
		int end = 0;
		end = attpot_info.potinfo_x;
		// Replays every step drawn so far in one frame, so a repaint matches the progress of the
		// animation.
		attpot_info.potinfo_x = 0;
		for (int t_x = 0; t_x < end; t_x++) {
			xy_print_attpot_info(attpot_info, x, y);
		}
	}

	private static final void paint_Page_p1(int color, int fBGcolor, int xy_page_tit_h, String but_1, String but_2) {

		paintChatB_Line(0, xy_page_tit_h - 26, 26);

		paintChatB_bottom(SCREEN_HEIGHT - xy_page_tit_h + 4);

		// Button labels are drawn only when the title height is exactly 26.
		if (xy_page_tit_h == 26) {
			drawTextCenter9(but_1, 32, SCREEN_HEIGHT - 20, color, fBGcolor);
			drawTextCenter9(but_2, SCREEN_WIDTH - 32, SCREEN_HEIGHT - 20, color, fBGcolor);
		}
	}

	private static void paint_PagePot_update() {
		xy_drawRect(screen_offx + 79, screen_offy_2 + 27, 40, 13, 0x212B30);
		drawNumberLeftB(xy_page_attpot_info.xy_page_pot_att_p,
				screen_offx + 79,
				screen_offy_2 + 27,
				0xFFFFFF);

		img_Draw_POT_BG(screen_offx + 128, screen_offy_2 + 93);

		xy_drawTextLeft(XIYOU_LOADSTR(91),
				screen_offx + 176,
				screen_offy_2 + 94,
				0xFF0000);

		xy_drawTextLeft(XIYOU_LOADSTR(94),
				screen_offx + 176,
				screen_offy_2 + 185,
				0xFF0000);
		xy_drawTextLeft(XIYOU_LOADSTR(92),
				screen_offx + 127,
				screen_offy_2 + 139,
				0xFF0000);
		xy_drawTextLeft(XIYOU_LOADSTR(93),
				screen_offx + 222,
				screen_offy_2 + 139,
				0xFF0000);

		xy_init_AttPot_IMG_pos();

		xy_print_attpot_info_flush(xy_page_attpot_info.attpot_info, screen_offx + 182, screen_offy_2 + 146);

	}

	//画角色类型图标
	private static void paintRoleTypeIcon(int roletype, int x, int y) {
		// Only the last decimal digit picks the icon row (y 0, 25, 50). Type 0 shares row 0 with
		// type 1, and other digits draw nothing.
		int type = roletype % 10;
		if (type >= 1 && type <= 3) {
			img_DrawTransMap(27, x, y, 48, 25, 0, 0, (type * 25 - 25));
		}
		else if (type == 0) {
			img_DrawTransMap(27, x, y, 48, 25, 0, 0, 0);
		}
	}

	private static void paint_Page_PLAERINFO_topinfo() {
		// 分隔线
		xy_drawRect(screen_offx + 128, 30, 110, 142, 0x000000);
		if (xy_page_playerinfo != null)
			draw_rect_color_V(screen_offx + 0, 30, 127, 142, 0x000000, getColorAddColor(xy_page_playerinfo.bg_color_line, 0x323232));
		xy_drawLine(screen_offx + 0, 29, screen_offx + 240, 29, 0x777777);
		paintRectBorder(screen_offx + 1, 31, 125, 110);
		// 列表背景
		paint_arror_rect(screen_offx + 0, 142, 240, SCREEN_HEIGHT - 167, xy_page_playerinfo.bg_color);
		// 头像
		if (xy_page_playerinfo.img_id > 0) {
			bitmapShowDAC_GIF_ID(xy_page_playerinfo.img_id, screen_offx + 5, 33);
			deleteGifDB(xy_page_playerinfo.img_id);
		} else {
			img_Draw(20, screen_offx + 5, 33, 0, 0, 0);
		}
		// 名字
		xy_drawTextLeft(xy_page_playerinfo.name, screen_offx + 57, 40, 0xFFFF00);
		// 五行，职业
		paintRoleTypeIcon(xy_page_playerinfo.roletype, screen_offx + 58, 72);
		paintWUXING(xy_page_playerinfo.wx, screen_offx + 109, 78);
	}

	/**
	 * TAB背景
	 */
	private static void paint_TAB_BG(int x, int y,int w,int h,int sx,int sy) {
		// This draws four w×h quadrants. The right pair is sourced from sx, and the bottom pair
		// uses transform 512.
		img_DrawTransMap(29, x, y, w, h, 0, 0, sy);
		img_DrawTransMap(29, x, h+y, w, h, 512, 0, sy);
		img_DrawTransMap(29, w+x, y, w, h, 0, sx, sy);
		img_DrawTransMap(29, w+x, h+y, w, h, 512, sx, sy);
	}

	protected final static void paint_Page_PLAERINFO_listinfo() {
		// This counts visible 16-px rows. For example, a height of 320 gives (320-176)/16 = 9.
		int sc_line_count = (SCREEN_HEIGHT - 176) / 16;
		// ID
		String tmp;
		tmp = uni_sprintf(XIYOU_LOADSTR(267), xy_page_playerinfo.id);
		xy_drawTextLeft(tmp, screen_offx + 57, 56, 0xFFFF00);
		// 等级及人物状态
		xy_drawTextLeft(XIYOU_LOADSTR(101), screen_offx + 6, 91, 0xFFFF00);
		drawNumberLeft(xy_page_playerinfo.lvl, screen_offx + 36, 91, 0xFFFF00);
		// Only states 0..3 have a color in onlineColor and a string starting at 53. Any other
		// value draws nothing.
		if (xy_page_playerinfo.online >= 0 && xy_page_playerinfo.online <= 3) {
			xy_drawTextLeft(XIYOU_LOADSTR(53 + xy_page_playerinfo.online), screen_offx + 88, 94, onlineColor[xy_page_playerinfo.online]);
		}
		//竖标签(TAB)
		paint_TAB_BG(screen_offx + 18, 111, 45, 11, 27, 0);
		drawTextCenter(xy_page_playerinfo.title, screen_offx + 62, 115, 0xffffff);
		// Button rows are rounded up to whole rows of four. For example, 9 buttons give 2 + 1 = 3
		// rows.
		int but_l = xy_page_playerinfo.but_count / 4 + (xy_page_playerinfo.but_count % 4 != 0 ? 1 : 0);

		// 按纽
		if (xy_page_playerinfo.but_count > 0) {
			// 按纽背景
			for (int tmp_line = xy_page_playerinfo.top_line; tmp_line <= but_l; tmp_line++) {
				int y = (tmp_line - xy_page_playerinfo.top_line) * 16 + 148;
				int color = getColorAddColor(xy_page_playerinfo.bg_color, 0x323232);
				if (tmp_line % 2 != 0)
					color = getColorAddColor(xy_page_playerinfo.bg_color_line, 0x323232);
				// 按纽背景
				xy_drawRect(screen_offx + 0, y, 240, 16, color);
				xy_drawLine(screen_offx + 58, y + 1, screen_offx + 58, y + 15, 0xBB6767);
				xy_drawLine(screen_offx + 116, y + 1, screen_offx + 116, y + 15, 0xBB6767);
				xy_drawLine(screen_offx + 174, y + 1, screen_offx + 174, y + 15, 0xBB6767);
				// Row tmp_line holds buttons tmp_line*4 to tmp_line*4+3, bounded by but_count.
				// Column centres are 58 px apart, so i = 5 centres at x 87.
				for (int i = tmp_line * 4; i < tmp_line * 4 + 4 && i < xy_page_playerinfo.but_count; i++) {
					drawTextCenter(xy_page_playerinfo.buts[i].name, (i % 4) * 58 + 29 + screen_offx, y + 2, 0xffffff);
				}
			}
		}

		// 文本
		if (xy_page_playerinfo.line_count > 0) {
			for (int tmp_line = 0; tmp_line < sc_line_count; tmp_line++) {
				int y = tmp_line * 16 + 148;
				// Text rows come after the but_l button rows, so the text entry index is
				// line_index - but_l. Rows past line_count get only a background.
				int line_index = tmp_line + xy_page_playerinfo.top_line;
				if (line_index >= but_l) {
					// Text rows alternate colors in the opposite order to the button rows, and
					// without brightening.
					if (tmp_line % 2 != 0)
						xy_drawRect(screen_offx + 0, y, 240, 16, xy_page_playerinfo.bg_color);
					else
						xy_drawRect(screen_offx + 0, y, 240, 16, xy_page_playerinfo.bg_color_line);
					if (line_index - but_l < xy_page_playerinfo.line_count) {
						paintColorText(xy_page_playerinfo.line_nrs[line_index - but_l].nr, xy_page_playerinfo.line_nrs[line_index - but_l].style, screen_offx + 20, y + 2, screenRect);
						if (xy_page_playerinfo.line_nrs[line_index - but_l].sendData.actID > 0) {
							img_DrawTrans(24, screen_offx + 200, y + 4, 256, 0, 0);
						}
					}
				}
			}
		}

		// 滚动条
		if (xy_page_playerinfo.line_count >= sc_line_count - but_l) {
			// The thumb's position and size are proportional to the track height SCREEN_HEIGHT-203
			// over all rows (buttons plus text). With height 320, 9 visible rows and 20 total
			// rows: r_h = 117*9/20 = 52.
			int r_y = (SCREEN_HEIGHT - 203) * xy_page_playerinfo.top_line / (xy_page_playerinfo.line_count + but_l) + 160;
			int r_h = (SCREEN_HEIGHT - 203) * sc_line_count / (xy_page_playerinfo.line_count + but_l);
			int offx = screen_offx + 231;
			// 修正高度
			if (r_y > SCREEN_HEIGHT - 43 - r_h)
				r_y = SCREEN_HEIGHT - 43 - r_h;

			xy_drawRect(offx, 160, 9, SCREEN_HEIGHT - 203, 0x000000);
			// 背景
			img_DrawMap(34, offx, 147, 9, 13, 0, 0, 0);
			// 背景
			img_DrawMap(34, offx, SCREEN_HEIGHT - 43, 9, 13, 512, 0, 0);
			// 滚动条
			if (r_h > 44) {
				// In a long thumb, 22-px end caps enclose 5-px middle tiles. H/5+1 tiles can
				// overshoot (r_h 52 gives 2 tiles, 10 px over an 8-px gap), so the caps are drawn
				// after the tiles and cover the excess.
				int H = r_h - 44;
				for (int i = 0; i < H / 5 + 1; i++) {
					img_DrawMap(34, offx, r_y + 22 + i * 5, 9, 5, 0, 0, 30);
				}
				img_DrawMap(34, offx, r_y, 9, 22, 0, 0, 13);
				img_DrawMap(34, offx, r_y + r_h - 22, 9, 22, 512, 0, 13);
			} else {
				img_DrawMap(34, offx, r_y, 9, r_h / 2, 0, 0, 13);
				img_DrawMap(34, offx, r_y + r_h - 22, 9, r_h / 2, 512, 0, 13);
			}
			// 向上
			img_DrawTransMap(32, SCREEN_CENTRE_X - 34, SCREEN_HEIGHT - 30 + 8 + 4, 32, 10, 0, 0, 10);
			// 向下
			img_DrawTransMap(32, SCREEN_CENTRE_X + 2, SCREEN_HEIGHT - 30 + 8 + 4, 32, 10, 1024, 0, 10);
		}
	}

	private static void paint_POT_HP_SP_MP_AP() {
		// 字
		xy_drawTextLeft(XIYOU_LOADSTR(91), 112 - xy_page_playerinfo.xy_page_potsel_w + 178 + screen_offx, 34, 0xff0000);

		xy_drawTextLeft(XIYOU_LOADSTR(94), 112 - xy_page_playerinfo.xy_page_potsel_w + 178 + screen_offx, 34 + 89, 0xff0000);

		xy_drawTextLeft(XIYOU_LOADSTR(92), 112 - xy_page_playerinfo.xy_page_potsel_w + 129 + screen_offx, 34 + 43, 0xff0000);

		xy_drawTextLeft(XIYOU_LOADSTR(93), 112 - xy_page_playerinfo.xy_page_potsel_w + 224 + screen_offx, 43 + 34, 0xff0000);
	}

	/**
	 * 绘制第一层函数
	 */
	private static void paint_Page_PLAERINFO_P1(int color, int fBGcolor) {
		// On screens 320 px or wider, four frame tiles are drawn 112 px apart on each side, with
		// the right one transformed by 256.
		if (SCREEN_WIDTH >= 320) { // 绘制属性页面边框
			for (int i = 0; i < 4; i++) {
				img_Draw(30, 0, i * 112 + 26, 0, 0, 0);
				img_Draw(30, SCREEN_WIDTH - 29, i * 112 + 26, 256, 0, 0);
			}
		}
		// A blank left label appears when sel_line is negative but not -1 (a button or the -9 wait
		// state) or when the selected line has no action. Short-circuiting keeps line_nrs from
		// being indexed with a negative value.
		if (xy_page_playerinfo.sel_line != -1 && (xy_page_playerinfo.sel_line < 0 || xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].sendData.actID <= 0)) {
			paint_Page_p1(color, fBGcolor, xy_page_playerinfo.xy_page_tit_h, "", XIYOU_LOADSTR(35));
		} else {
			paint_Page_p1(color, fBGcolor, xy_page_playerinfo.xy_page_tit_h, XIYOU_LOADSTR(34), XIYOU_LOADSTR(35));
		}
	}

	/**
	 * 人物属性，刷新绘制
	 */
	protected final static void paint_Page_PLAERINFO_flush() {
		// Static parts are redrawn only while xy_ui_draw_ok_2 is 0. Setting it to 1 limits later
		// calls to the animated parts.
		if (xy_ui_draw_ok_2 == 0) {
			xy_drawRect(SCREEN_CENTRE_X - xy_page_playerinfo.xy_page_bg_w, 0, xy_page_playerinfo.xy_page_bg_w * 2, SCREEN_HEIGHT, 0x212b30);
			paint_Page_PLAERINFO_topinfo();
			if (xy_page_playerinfo.scr_id > 0) {
				xy_drawLine(screen_offx + 128, 33, screen_offx + 128, 140, 0x464646);
				xy_drawRect(screen_offx + 129, 31, 108, 49, 0x000000);
				draw_rect_color_V(screen_offx + 129, 80, 108, 62, 0x000000, xy_page_playerinfo.bg_color_src);
				// The animation is centred at (128+236)>>1 = 182, inside the right panel.
				paintAction(xy_page_playerinfo.scr_id, 0, xiyou_update, 1, screen_offx + ((128 + 236) >> 1), 120, true);
			} else {
				img_Draw_POT_BG(112 - xy_page_playerinfo.xy_page_potsel_w + 130 + screen_offx, 33);
				paint_POT_HP_SP_MP_AP();
			}
			xy_ui_draw_ok_2 = 1;
		}
		if (xy_page_playerinfo.xy_page_potsel_w == 112) {
			paint_Page_PLAERINFO_listinfo();
			xy_ui_draw_ok = true;
			if (xy_page_playerinfo.scr_id == 0) {
				xy_print_attpot_info_flush(xy_page_playerinfo.attpot_info, screen_offx + 184, 86);
			}
			// Adding 1 guarantees progress even when a sixth of the gap rounds to 0. The clamp
			// then stops the value exactly at 22.
			xy_page_playerinfo.xy_page_titinfo_y += (22 - xy_page_playerinfo.xy_page_titinfo_y) / 6 + 1;
			if (xy_page_playerinfo.xy_page_titinfo_y > 22)
				xy_page_playerinfo.xy_page_titinfo_y = 22;
			paintTITLE_NAME(xy_page_playerinfo.page_title, xy_page_playerinfo.xy_page_titinfo_y - 22);
			paint_Page_PLAERINFO_select();
		}
		paint_Page_PLAERINFO_P1(0xffffff, 0);
	}

	protected final static void paint_Page_PLAERINFO() {
		if (xy_page_playerinfo != null) {
			// The opening runs in stages across frames. The background widens 20 px per frame to
			// SCREEN_CENTRE_X, then the title height eases to 26, and the slide below starts only
			// once tit_h passes 20.
			if (xy_page_playerinfo.xy_page_bg_w < SCREEN_CENTRE_X) {
				xy_page_playerinfo.xy_page_bg_w += 20;
				if (xy_page_playerinfo.xy_page_bg_w > SCREEN_CENTRE_X)
					xy_page_playerinfo.xy_page_bg_w = SCREEN_CENTRE_X;
				xy_drawRect(SCREEN_CENTRE_X - xy_page_playerinfo.xy_page_bg_w, 0, xy_page_playerinfo.xy_page_bg_w * 2, SCREEN_HEIGHT, 0x212b30);
			} else if (xy_page_playerinfo.xy_page_tit_h < 26) {
				xy_page_playerinfo.xy_page_tit_h += (26 - xy_page_playerinfo.xy_page_tit_h) / 5 + 2;
				if (xy_page_playerinfo.xy_page_tit_h > 26)
					xy_page_playerinfo.xy_page_tit_h = 26;
				paint_Page_PLAERINFO_P1(0xffffff, 0);
			}
			if (xy_page_playerinfo.xy_page_potsel_w < 112 && xy_page_playerinfo.xy_page_tit_h > 20) {
				// The top block is painted once, on the first slide frame.
				if (xy_page_playerinfo.xy_page_potsel_w == 0) {
					paint_Page_PLAERINFO_topinfo();
				}
				// The slide moves a quarter of the remaining gap plus 5 each frame: 0, 33, 57, and
				// so on, clamped at 112. Panels are offset by 112 - potsel_w, so they reach their
				// final place at 112.
				xy_page_playerinfo.xy_page_potsel_w += (112 - xy_page_playerinfo.xy_page_potsel_w) / 4 + 5;
				if (xy_page_playerinfo.xy_page_potsel_w > 112)
					xy_page_playerinfo.xy_page_potsel_w = 112;
				if (xy_page_playerinfo.scr_id > 0) {
					xy_drawLine(screen_offx + 128, 33, screen_offx + 128, 140, 0x464646);
				} else {
					img_Draw_POT_BG(112 - xy_page_playerinfo.xy_page_potsel_w + 130 + screen_offx, 33);
					if (screen_offx > 0) {
						// When centred, this paints the page background over the strip right of
						// the sliding panel.
						xy_drawRect(112 - xy_page_playerinfo.xy_page_potsel_w + 184 + 54 + screen_offx, 30, 30, 112, 0x212b30);
						if (screen_offx >= 40)
							img_Draw(30, SCREEN_WIDTH - 29, 26, 256, 0, 0);
					}
					paint_POT_HP_SP_MP_AP();
				}
				// The list is painted once, at the end of the slide. xy_ui_draw_ok stops it being
				// repainted on later frames.
				if (xy_page_playerinfo.xy_page_potsel_w == 112 && xy_ui_draw_ok == false) {
					paint_Page_PLAERINFO_listinfo();
					xy_ui_draw_ok = true;
				}
			} else if (xy_page_playerinfo.xy_page_potsel_w == 112 && xy_ui_draw_ok == true) {
				if (xy_page_playerinfo.scr_id > 0) {
					xy_drawRect(screen_offx + 129, 31, 108, 49, 0x000000);
					draw_rect_color_V(screen_offx + 129, 80, 108, 62, 0x000000, xy_page_playerinfo.bg_color_src);
					// 绘制动画
					paintAction(xy_page_playerinfo.scr_id, 0, xiyou_update, 1, screen_offx + ((128 + 236) >> 1), 120, true);
				} else {
					xy_print_attpot_info(xy_page_playerinfo.attpot_info, screen_offx + 184, 86);
				}
				if (xy_page_playerinfo.xy_page_titinfo_y < 22) {
					xy_page_playerinfo.xy_page_titinfo_y += (22 - xy_page_playerinfo.xy_page_titinfo_y) / 6 + 1;
					if (xy_page_playerinfo.xy_page_titinfo_y > 22)
						xy_page_playerinfo.xy_page_titinfo_y = 22;
					paintTITLE_NAME(xy_page_playerinfo.page_title, xy_page_playerinfo.xy_page_titinfo_y - 22);
				}
				int textColor = 0xffffff;
				// -9 means a request is pending, and label 35 greys on even ticks while it waits.
				// Once the wait ends, selection returns to line 0. xy_ui_draw_ok is cleared, so
				// this branch stops until the list is painted again.
				if (xy_page_playerinfo.sel_line == -9) {
					if (xiyou_net_wait && xiyou_timer % 2 == 0)
						textColor = 0x777777;
					drawTextCenter9(XIYOU_LOADSTR(35), SCREEN_WIDTH - 32, SCREEN_HEIGHT - 20, textColor, 0);
					if (!xiyou_net_wait) {
						xy_page_playerinfo.sel_line = 0;
						xy_ui_draw_ok = false;
					}
				} else if (xy_page_playerinfo.sel_line < 0) {
					// Any other negative sel_line means a button is selected. Its row is sel_but/4
					// relative to top_line, and a negative row has scrolled out of view, so
					// nothing is drawn.
					int yi = xy_page_playerinfo.sel_but / 4 - xy_page_playerinfo.top_line;
					if (yi >= 0) {
						textColor = 0xffff00;
						int xi = (xy_page_playerinfo.sel_but % 4);
						int y = yi * 16 + 148;
						draw_rect_color_roll(xi * 58 + 1 + screen_offx, y + 1, 56, 13, 0xff0000);
						if (xiyou_net_wait && xiyou_timer % 2 == 0)
							textColor = 0x888800;
						// 画按纽
						drawTextCenter(xy_page_playerinfo.buts[xy_page_playerinfo.sel_but].name, xi * 58 + 29 + screen_offx, y + 2, textColor);
					}
				} else {
					paint_Page_PLAERINFO_select();
				}
			}
		}
	}

	/**
	 * 绘制人物属性 选择的文字
	 */
	private static void paint_Page_PLAERINFO_select() {
		int but_l = xy_page_playerinfo.but_count / 4 + (xy_page_playerinfo.but_count % 4 != 0 ? 1 : 0);
		if (xy_page_playerinfo.sel_line >= 0) {
			int top_line = xy_page_playerinfo.top_line;
			int type = xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].style;
			if (top_line < but_l) {
				int i = top_line + but_l;
			}
			// The screen row for a selected text line is shifted down by the button rows, the same
			// as in listinfo.
			int y = (xy_page_playerinfo.sel_line - top_line + but_l) * 16 + 148;
			draw_rect_color_roll(screen_offx + 0, y + 1, 230, 13, 0xff0000);
			if (xiyou_net_wait && xiyou_timer % 2 == 0)
				type = 10;
			paintColorText(xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].nr, type, screen_offx + 20, y + 2, screenRect);
			if (xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].sendData.actID > 0) {
				Rect rect = rectTemp2;
				// The action label eases left toward 45 minus its text width, moving half the gap
				// plus 2 each frame. It is clamped to stop exactly there, so longer labels settle
				// further left.
				int tx = 45 - getTextWidth(xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].act_nr);
				if (xy_page_playerinfo.xy_page_sel_but_x > tx)
					xy_page_playerinfo.xy_page_sel_but_x -= (xy_page_playerinfo.xy_page_sel_but_x - tx) / 2 + 2;
				if (xy_page_playerinfo.xy_page_sel_but_x < tx)
					xy_page_playerinfo.xy_page_sel_but_x = tx;
				img_DrawTrans(24, xy_page_playerinfo.xy_page_sel_but_x + 150 + screen_offx, y + 4, 256, 0, 0);
				SET_RECT(rect, screen_offx + 0, 0, 220, SCREEN_HEIGHT);
				xy_drawTextLeftRect(xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].act_nr, xy_page_playerinfo.xy_page_sel_but_x + 162 + screen_offx, y + 2, rect, xiyou_net_wait && xiyou_timer % 2 == 0 ? 0x777777 : 0xffff64);
			}
		}
	}

	/**
	 * 显示人物属性 背景
	 */
	private static void paint_PagePot_BG() {
		int offy = screen_offy_2;
		xy_drawRect(screen_offx, offy + 87, 240, 142, 0x000000);

		paint_double_line(screen_offx, offy + 85, screen_offx + 240, offy + 85, 1, 0x383939, 0x000000);
		img_Draw_POT_BG(screen_offx + 128, offy + 93);
		// 字
		xy_drawTextLeft(XIYOU_LOADSTR(91), screen_offx + 176, offy + 94, 0xff0000);
		xy_drawTextLeft(XIYOU_LOADSTR(94), screen_offx + 176, offy + 185, 0xff0000);
		xy_drawTextLeft(XIYOU_LOADSTR(92), screen_offx + 127, offy + 139, 0xff0000);
		xy_drawTextLeft(XIYOU_LOADSTR(93), screen_offx + 222, offy + 139, 0xff0000);

		paint_arror_rect(screen_offx, offy + 228, 240, 65, 0x284142);
		xy_drawTextLeft(XIYOU_LOADSTR(95), screen_offx + 12, offy + 236, 0xffffff);
		xy_drawTextLeft(XIYOU_LOADSTR(96), screen_offx + 12, offy + 252, 0xffffff);
		xy_drawTextLeft(XIYOU_LOADSTR(97), screen_offx + 12, offy + 270, 0xffffff);
		xy_drawTextLeft(XIYOU_LOADSTR(98), screen_offx + 122, offy + 236, 0xffffff);
		xy_drawTextLeft(XIYOU_LOADSTR(99), screen_offx + 122, offy + 252, 0xffffff);
		if (xy_page_attpot_info.fj_id == 0)
			xy_drawTextLeft(XIYOU_LOADSTR(100), screen_offx + 122, offy + 270, 0xffffff);

		xy_drawTextLeft(XIYOU_LOADSTR(84), screen_offx + 8, offy + 28, 0xFFFF00);
		bitmapShowDAC_GIF_ID(xy_page_attpot_info.head_id, screen_offx + 128, offy + 32);
		drawTextCenterB(xy_page_attpot_info.name, screen_offx + 205, offy + 37, 0xffee00);

		paintRoleTypeIcon(xy_page_attpot_info.roletype, screen_offx + 182, offy + 57);
	}
	private static void paintADD_BUT(int x,int y,int w,boolean isAct){
		// isAct selects source row 16. The right half comes from source x 24 and is drawn w px to
		// the right.
		img_DrawTransMap(26,x,y,24,16,0,0,isAct?16:0);
		img_DrawTransMap(26,x+w,y,24,16,0,24,isAct?16:0);
	}

	private static void paint_PagePot_DATA(boolean isFlush)
	{
		int y = screen_offy_2;
		int x = screen_offx + xy_page_attpot_info.xy_page_potsel_w;
		xy_drawRect(screen_offx, y + 50, xy_page_attpot_info.xy_page_potsel_w, 178, 0x131618);
		img_DrawTransMap(3, x - 2, y + 50, 2, 20, 0, 1, 6);
		xy_drawLine(x - 2, y + 70, x - 2, y + 208, 0xabb8af);
		xy_drawLine(x - 1, y + 70, x - 1, y + 208, 0xbbc5bc);
		img_DrawTransMap(3, x - 2, y + 208, 2, 20, 512, 1, 6);
		paint_arror_line(x - 119, y + 44, 120);
		paint_info_line(x - 119 + 1, y + 152, 116, 2);
		xy_drawLine(x - 119 + 5, y + 187, x - 119 + 110, y + 187, 0x9f9f9f);
		xy_drawLine(x - 119 + 6, y + 188, x - 119 + 111, y + 188, 0x000000);
		// The text is only drawn once the column is fully open at 119. During the slide only the
		// frame is drawn.
		if (xy_page_attpot_info.xy_page_potsel_w == 119)
		{
			int color_titfont1 = 0xc8c8c8;
			int color_titfont2 = 0xc8c8c8;
			int color_titfont3 = 0xc8c8c8;
			int color_titfont4 = 0xc8c8c8;
			drawNumberLeftB(xy_page_attpot_info.xy_page_pot_att_p, screen_offx + 79, y + 27, 0xffffff);
			xy_drawTextLeft(XIYOU_LOADSTR(91), screen_offx + 11, y + 57, color_titfont1);
			xy_drawTextLeft(XIYOU_LOADSTR(93), screen_offx + 11, y + 80, color_titfont2);
			xy_drawTextLeft(XIYOU_LOADSTR(92), screen_offx + 11, y + 103, color_titfont3);
			xy_drawTextLeft(XIYOU_LOADSTR(94), screen_offx + 11, y + 126, color_titfont4);
			paintADD_BUT(x - 89, y + 55, 60, false);
			paintADD_BUT(x - 89, y + 78, 60, false);
			paintADD_BUT(x - 89, y + 101, 60, false);
			paintADD_BUT(x - 89, y + 124, 60, false);
			// On a full redraw, stats with a pending add are highlighted. During the opening slide
			// they keep the plain colour.
			if (isFlush)
			{
				if (xy_page_attpot_info.xy_page_pot_hp_p_add == 0)
				{
					color_titfont1 = 0xc8c8c8;
				}
				else
				{
					color_titfont1 = 0xffff77;
				}
				if (xy_page_attpot_info.xy_page_pot_ap_p_add == 0)
				{
					color_titfont2 = 0xc8c8c8;
				}
				else
				{
					color_titfont2 = 0xffff77;
				}
				if (xy_page_attpot_info.xy_page_pot_mp_p_add == 0)
				{
					color_titfont3 = 0xc8c8c8;
				}
				else
				{
					color_titfont3 = 0xffff77;
				}
				if (xy_page_attpot_info.xy_page_pot_sp_p_add == 0)
				{
					color_titfont4 = 0xc8c8c8;
				}
				else
				{
					color_titfont4 = 0xffff77;
				}
			}
			drawNumberCenterB(xy_page_attpot_info.xy_page_pot_hp_p + xy_page_attpot_info.xy_page_pot_hp_p_add, screen_offx + 71, y + 57, color_titfont1);
			drawNumberCenterB(xy_page_attpot_info.xy_page_pot_ap_p + xy_page_attpot_info.xy_page_pot_ap_p_add, screen_offx + 71, y + 80, color_titfont2);
			drawNumberCenterB(xy_page_attpot_info.xy_page_pot_mp_p + xy_page_attpot_info.xy_page_pot_mp_p_add, screen_offx + 71, y + 103, color_titfont3);
			drawNumberCenterB(xy_page_attpot_info.xy_page_pot_sp_p + xy_page_attpot_info.xy_page_pot_sp_p_add, screen_offx + 71, y + 126, color_titfont4);
			xy_drawTextLeft(XIYOU_LOADSTR(85), screen_offx + 14, y + 158, 0xfa9c00);
			xy_drawTextLeft(XIYOU_LOADSTR(86), screen_offx + 14, y + 172, 0xfa9c00);
			if (xy_sel_index >= 0 && xy_sel_index <= 3)
			{
				Rect rect = rectTemp;
				SET_RECT(rect, screen_offx + 8, y + 190, 105, 37);
				drawTextLeft(XIYOU_LOADSTR(87 + xy_sel_index), rect.x + 6, rect.y, rect, 0xb4b4b4, 2, 0);
			}
			drawNumberLeft(xy_page_attpot_info.xy_page_pot_info_hp, screen_offx + 53, y + 236, 0xffff00);
			drawNumberLeft(xy_page_attpot_info.xy_page_pot_info_ap, screen_offx + 53, y + 252, 0xffff00);
			drawNumberLeft(xy_page_attpot_info.xy_page_pot_info_sp, screen_offx + 53, y + 270, 0xffff00);
			drawNumberLeft(xy_page_attpot_info.xy_page_pot_info_mp, screen_offx + 164, y + 236, 0xffff00);
			drawNumberLeft(xy_page_attpot_info.xy_page_pot_info_df, screen_offx + 164, y + 252, 0xffff00);
			if (xy_page_attpot_info.fj_id == 0)
			{
				drawNumberLeft(xy_page_attpot_info.xy_page_pot_info_fz, screen_offx + 164, y + 270, 0xffff00);
			}
			paint_TAB_BG(screen_offx + 142, y + 203, 40, 11, 32, 0);
			drawTextCenter(xy_page_attpot_info.pot_type, screen_offx + 177, y + 209, 0xffff00);
			// Marks the page as drawn once it is fully opened through the animated path.
			if (!isFlush)
			{
				xy_ui_draw_ok = true;
			}
		}
	}

	private static void paint_HVGA_vignette(boolean border)
	{
		//HVGA 两边暗角
		if (SCREEN_HEIGHT >= 400)
		{
			img_DrawTrans(62, screen_offx + 60, screen_offy + 280, 0, 0, 0);
		}

		if (border && SCREEN_WIDTH >= 320)
		{
			// Four edge tiles 112 px apart starting at y = 26. The right copy is drawn with
			// transform 0x100.
			for (int i = 0; i < 4; i++)
			{
				img_Draw(30, 0, 26 + i * 112, 0, 0, 0);
				img_Draw(30, SCREEN_WIDTH - 29, 26 + i * 112, 0x100, 0, 0);
			}
			// The fill leaves 26 px top and bottom, like the tiles.
			xy_drawRect(29, 26, 11, SCREEN_HEIGHT - 52, 0x212b30);
			xy_drawRect(SCREEN_WIDTH - 29 - 11, 26, 11, SCREEN_HEIGHT - 52, 0x212b30);
		}
	}

	//清空属性面板
	private static void paint_PagePot_flush()
	{
		// Redraws the whole page in one pass, at the sizes reached by the animation.
		xy_drawRect(SCREEN_CENTRE_X - xy_page_attpot_info.xy_page_bg_w, 0, xy_page_attpot_info.xy_page_bg_w * 2, SCREEN_HEIGHT, 0x212b30);
		paint_HVGA_vignette(true);
		paint_Page_p1(0xffffff, 0, xy_page_attpot_info.xy_page_tit_h, XIYOU_LOADSTR(34), XIYOU_LOADSTR(35));
		paintTITLE_NAME(XIYOU_LOADSTR(79), xy_page_attpot_info.xy_page_titinfo_y - 22);
		paint_PagePot_BG();
		paint_PagePot_DATA(true);
		xy_print_attpot_info_flush(xy_page_attpot_info.attpot_info, screen_offx + 182, screen_offy_2 + 146);
	}

	private static void paint_PagePot()
	{
		// The panel background widens by 20 per frame until it reaches 120. An overshoot snaps it
		// to SCREEN_CENTRE_X, so the fill then starts at x = 0 and spans the whole screen width.
		if (xy_page_attpot_info.xy_page_bg_w < 120)
		{
			xy_page_attpot_info.xy_page_bg_w += 20;
			if (xy_page_attpot_info.xy_page_bg_w > 120)
			{
				xy_page_attpot_info.xy_page_bg_w = SCREEN_CENTRE_X;
			}
			xy_drawRect(SCREEN_CENTRE_X - xy_page_attpot_info.xy_page_bg_w, 0, xy_page_attpot_info.xy_page_bg_w * 2, SCREEN_HEIGHT, 0x212b30);
		}
		else
		{
			if (xy_page_attpot_info.xy_page_tit_h < 26)
			{
				// The title bar eases toward 26 with a step of at least 2. From 0 it goes 0, 7,
				// 12, 16, 20, 23, 25, then 27 is clamped to 26.
				xy_page_attpot_info.xy_page_tit_h += (26 - xy_page_attpot_info.xy_page_tit_h) / 5 + 2;
				if (xy_page_attpot_info.xy_page_tit_h > 26)
				{
					xy_page_attpot_info.xy_page_tit_h = 26;
				}
				paint_Page_p1(0xffffff, 0, xy_page_attpot_info.xy_page_tit_h, XIYOU_LOADSTR(34), XIYOU_LOADSTR(35));
			}
		}
		// The stat column only starts sliding once the title is past 20. Until it reaches 119 it
		// is redrawn every frame, and the selection bar below is not drawn.
		if (xy_page_attpot_info.xy_page_potsel_w < 119 && xy_page_attpot_info.xy_page_tit_h > 20)
		{
			if (xy_page_attpot_info.xy_page_potsel_w == 0)
			{
				paint_PagePot_BG();
			}
			// This step is at least 3. From 0 it goes 0, 26, 47, 64, 78, 89, and so on, with the
			// final 121 clamped to 119.
			xy_page_attpot_info.xy_page_potsel_w += (119 - xy_page_attpot_info.xy_page_potsel_w) / 5 + 3;
			if (xy_page_attpot_info.xy_page_potsel_w > 119)
			{
				xy_page_attpot_info.xy_page_potsel_w = 119;
			}
			paint_PagePot_DATA(false);
			if (xy_page_attpot_info.xy_page_potsel_w >= 119)
			{
				paint_HVGA_vignette(true);
				paint_Page_p1(0xffffff, 0, xy_page_attpot_info.xy_page_tit_h, XIYOU_LOADSTR(34), XIYOU_LOADSTR(35));
			}
			// Clears the strip left of the sliding column so earlier frames do not remain.
			xy_drawRect(0, 26, screen_offx, SCREEN_HEIGHT - 52, 0x212b30);
		}
		else
		{
			if (xy_page_attpot_info.xy_page_potsel_w >= 119)
			{
				xy_print_attpot_info(xy_page_attpot_info.attpot_info, screen_offx + 182, screen_offy_2 + 146);
				if (xy_page_attpot_info.xy_page_titinfo_y < 22)
				{
					// The info title slides down to offset 0, because it is drawn at titinfo_y -
					// 22.
					xy_page_attpot_info.xy_page_titinfo_y += (22 - xy_page_attpot_info.xy_page_titinfo_y) / 6 + 1;
					if (xy_page_attpot_info.xy_page_titinfo_y > 22)
					{
						xy_page_attpot_info.xy_page_titinfo_y = 22;
					}
					paintTITLE_NAME(XIYOU_LOADSTR(79), xy_page_attpot_info.xy_page_titinfo_y - 22);
				}

				// Rows are 23 px apart starting at +52, which matches the label rows at +57, +80,
				// +103 and +126 in paint_PagePot_DATA.
				draw_rect_color_roll(screen_offx, screen_offy_2 + 52 + xy_sel_index * 23, 117, 20, 0xff0000);/*选择条*/
				paint_double_line(screen_offx, screen_offy_2 + 52 + xy_sel_index * 23, screen_offx + 116, screen_offy_2 + 52 + xy_sel_index * 23, 21, 0, 0);
				if(xy_sel_index >= 0 && xy_sel_index <= 3)
				{
					{
						int val = 0;
						int select = 0;
						int[] y_offy = {screen_offy_2 + 57, screen_offy_2 + 80, screen_offy_2 + 103, screen_offy_2 + 126};
						// Same string order as paint_PagePot_DATA: hp 91, ap 93, mp 92, sp 94.
						int[] text_offy = {91, 93, 92, 94};
						switch(xy_sel_index)
						{
						case 0:
							val = xy_page_attpot_info.xy_page_pot_hp_p;
							select = xy_page_attpot_info.xy_page_pot_hp_p_add;
							break;
						case 1:
							val = xy_page_attpot_info.xy_page_pot_ap_p;
							select = xy_page_attpot_info.xy_page_pot_ap_p_add;
							break;
						case 2:
							val = xy_page_attpot_info.xy_page_pot_mp_p;
							select = xy_page_attpot_info.xy_page_pot_mp_p_add;
							break;
						case 3:
							val = xy_page_attpot_info.xy_page_pot_sp_p;
							select = xy_page_attpot_info.xy_page_pot_sp_p_add;
							break;
						}
						xy_drawTextLeft(XIYOU_LOADSTR(text_offy[xy_sel_index]), screen_offx + 11, y_offy[xy_sel_index], 0xffffff);

						// The selected row is redrawn in white over the normal row, with the
						// pressed add button.
						drawNumberCenterB(val + select, screen_offx + 71, y_offy[xy_sel_index], select == 0 ? 0xc8c8c8 : 0xf8f8c8);
						paintADD_BUT(screen_offx + 30, y_offy[xy_sel_index] - 2, 60, true);
					}
				}
			}
		}
	}

	private static void paint_PageArmingSet_name(int x, int y, int index)
	{
		String str = XIYOU_LOADSTR(68);
		// profile_id is 1-based into arming_infos. Values below 1 show string 68 instead.
		if (xy_page_arming_set.profile_id[index] >= 1)
		{
			str = xy_page_arming_set.arming_infos[xy_page_arming_set.profile_id[index] - 1].name;
		}
		drawTextCenter(str, x + 30, y + 3, 0xffffff);
	}

	//绘制文本，表情标签绘制为表情图片，返回所占高度
	public static final int drawTextLeft_with_BQ(String pcText, int x, int y, Rect rect, int color, boolean isLocalText)
	{
		//isLocalText 未被使用，文本始终按本地字符串处理
		boolean is_local = true;
		int t_x = x;
		int t_y = y;
		int bq_len = 40;
		if (pcText == null)
		{
			return 0;
		}
		// Bracket tags become two-character codes, so each emote occupies exactly two characters
		// in the loop below.
		pcText = pcText.replace("[石头]", "#A").replace("[剪子]", "#B").replace("[布]", "#C");
		int zt_len = bq_len - 10;
		// Strings 216 to 255 are the codes matched. Indices 0 to 29 come from image 69 and 30 to
		// 39 from image 70, each 13 px wide and picked by column j * 13.
		pcText = pcText.replace("[1]", "#D").replace("[2]", "#E").replace("[3]", "#F").replace("[4]", "#G").replace("[5]", "#H").replace("[6]", "#I");
		byte[] temp = null;
		int bq_index = 0;
		int len = 0;
		int h = 0;
		if (is_local)
		{
			len = mrc_wstrlen(pcText);
			h = getStringHeight();
		}
		else
		{
			temp = pcText.getBytes();
			len = temp.length;
			h = getTextHeight();
		}
		// Null and empty text return height 0 and draw nothing.
		if (len <= 0)
		{
			return 0;
		}

		int i = 0;
		while (i < len)
		{
			String str = null;
			int wei = 0;
			int zi_len = 1;
			boolean is_bq = false;
			if (is_local)
			{
				str = pcText.substring(bq_index, bq_index + 1);
			}
			else
			{
				if (temp[i] < 0)
				{
					zi_len = 2;
				}
				str = new String(temp, bq_index, zi_len);
			}
			// The last character cannot begin a two-character emote code.
			if (i < (len - 1))
			{
				String bq = pcText.substring(bq_index, bq_index + 1 + 1);
				for (int j = 0; j < bq_len; j++)
				{
					if (bq.equals(XIYOU_LOADSTR(216 + j)))
					{
						is_bq = true;
						if (j >= zt_len)
						{
							img_DrawTransMap(70, t_x, t_y - 1, 13, 13, 0, (j - zt_len) * 13, 0);
						}
						else
						{
							img_DrawTransMap(69, t_x, t_y - 1, 13, 13, 0, j * 13, 0);
						}
						t_x += 13;
						// Together with the += zi_len below, a matched emote advances two
						// characters.
						bq_index++;
						i++;
						break;
					}
				}
			}
			if (!is_bq)
			{
				if (is_local)
				{
					drawString(str, t_x, t_y, rect, color, 2);
					wei = getStringWidth(str);
				}
				else
				{
					xy_drawTextLeftRect(str, t_x, t_y, rect, color);
					wei = getTextWidth(str, 0);
				}
				t_x += wei;
			}
			// Wraps when within 12 px of the right edge and more than two characters remain. Text
			// that runs past the bottom stops and returns 0.
			if (t_x >= rect.x + rect.w - 12 && i < len - 2)
			{
				t_y += h;
				t_x = rect.x;
				if (t_y > rect.y + rect.h)
				{
					return 0;
				}
			}
			i += zi_len;
			bq_index += zi_len;
		}

		// Height used, including 2 px spacing. A single line with h = 16 returns 18.
		return t_y - y + h + 2;
	}

	private static void paint_PageArmingSet_box(int x, int y)
	{
		xy_drawRect(x + 1, y + 1, 59 - 0, 15 - 0, 0x004959);
		drawRectXY(x + 1, y + 1, 59, 15, 0xffffff);
	}

	private static void paint_PageArming_Arming_info(Xy_Arming_info arm_info)
	{
		if (arm_info == null)
		{
			xy_drawTextLeft(XIYOU_LOADSTR(68), 50, screen_offy_2 + 205, 0xffff00);
			xy_drawTextLeft(XIYOU_LOADSTR(69), 50, screen_offy_2 + 205 + 18, 0xffffff);
			xy_drawTextLeft(XIYOU_LOADSTR(69), 149, screen_offy_2 + 205 + 18, 0xffffff);
			xy_drawTextLeft(XIYOU_LOADSTR(69), 50, screen_offy_2 + 205 + 37, 0xffffff);
			xy_drawTextLeft(XIYOU_LOADSTR(69), 50, screen_offy_2 + 205 + 56, 0xffffff);
		}
		else
		{
			Rect rect = rectTemp;
			xy_drawTextLeft(arm_info.name, 50, screen_offy_2 + 205, 0xffff00);
			drawNumberLeft(arm_info.lvl, 50, screen_offy_2 + 219, 0xffffff);
			drawNumberLeft(arm_info.fz, 149, screen_offy_2 + 219, 0xffffff);
			SET_RECT(rect, 50, screen_offy_2 + 218, 120, 70);
			xy_drawTextLeftRect(arm_info.kx, 50, screen_offy_2 + 222 + 11, rect, 0xffffff);
			SET_RECT(rect, 5, screen_offy_2 + 218, 166, 70);
			drawTextLeft(arm_info.descr, 50, screen_offy_2 + 232 + 15, rect, 0xffff00, 2, 0);
			// Bits 0 to 2 of stone each light one marker, 16 px apart.
			if ((arm_info.stone & 0x01) != 0)
			{
				img_DrawTransMap(31, screen_offx + 163 + 25, screen_offy_2 + 202 + 6, 6, 6, 0, 14, 6);
			}
			if ((arm_info.stone & 0x02) != 0)
			{
				img_DrawTransMap(31, screen_offx + 163 + 41, screen_offy_2 + 202 + 6, 6, 6, 0, 14, 6);
			}
			if ((arm_info.stone & 0x04) != 0)
			{
				img_DrawTransMap(31, screen_offx + 163 + 57, screen_offy_2 + 202 + 6, 6, 6, 0, 14, 6);
			}
			bitmapShowDAC_GIF_ID(arm_info.pic_id, screen_offx + 175, screen_offy_2 + 225);
			// The picture is released right after it is drawn, in the same call.
			deleteGifDB(arm_info.pic_id);
		}
	}

	//装备列表
	protected static final void paint_ArmingSet_Arm_List_All()
	{
		int temp_i = 0;
		int xy_page_arming_set_list_y = screen_offy_4;
		paintMapUi_menu_window(SCREEN_WIDTH - ui_menu.w, xy_page_arming_set_list_y + 16 + 10, 82, 183, 1, 82);

		if (xy_sel_index >= 0 && xy_sel_index <= 5)
		{
			xy_drawTextLeft(XIYOU_LOADSTR(70 + xy_sel_index), SCREEN_WIDTH + 28 - ui_menu.w, xy_page_arming_set_list_y + 23 + 16, 0xffffff);
		}
		// At most five entries are shown, starting at the page index.
		for (int i = xy_page_arming_set.xy_page_arming_type_sel_page_index; i < xy_page_arming_set.xy_page_arming_type_count && i < xy_page_arming_set.xy_page_arming_type_sel_page_index + 5; i++)
		{
			// Entry 0 is a fixed first row. When it is the only entry it shows string 68 instead,
			// shifted 20 px right.
			if (i == 0)
			{
				String temp = XIYOU_LOADSTR(76);
				int offx = SCREEN_WIDTH + 16 - ui_menu.w;
				if (xy_page_arming_set.xy_page_arming_type_count == 1)
				{
					temp = XIYOU_LOADSTR(68);
					offx = SCREEN_WIDTH + 16 - ui_menu.w + 20;
				}
				// The text blinks grey on even timer ticks while a network wait is pending.
				xy_drawTextLeft(temp, offx, temp_i * 20 + 81 + xy_page_arming_set_list_y, xiyou_net_wait && xiyou_timer % 2 == 0 ? 0x646464 : 0xffffff);
				temp_i++;
			}
			else
			{
				// List index i maps to arming_type_index1[i - 1]. Types with id 0 or less are
				// skipped, and temp_i counts only drawn rows, so the rows stay packed 20 px apart.
				if (xy_page_arming_set.arming_type_index1[i - 1].id > 0)
				{
					xy_drawTextLeft(xy_page_arming_set.arming_type_index1[i - 1].name, SCREEN_WIDTH + 10 - ui_menu.w, temp_i * 20 + 81 + xy_page_arming_set_list_y, 0xffffff);
					temp_i++;
				}
			}
		}

		paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, xy_page_arming_set_list_y + 58, SCREEN_WIDTH + 77 - ui_menu.w, xy_page_arming_set_list_y + 58, 0x1, 0x515151, 0);
		paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, xy_page_arming_set_list_y + 76, SCREEN_WIDTH + 77 - ui_menu.w, xy_page_arming_set_list_y + 76, -1, 0x808282, 0);

		paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, xy_page_arming_set_list_y + 180, SCREEN_WIDTH + 77 - ui_menu.w, xy_page_arming_set_list_y + 180, 0x1, 0x515151, 0);
		paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, xy_page_arming_set_list_y + 198, SCREEN_WIDTH + 77 - ui_menu.w, xy_page_arming_set_list_y + 198, -1, 0x808282, 0);
		paint_INFO_JT(SCREEN_WIDTH + 26 - ui_menu.w, xy_page_arming_set_list_y + 38 + 26, xy_page_arming_set_list_y + 208 - 22);
		// The page counts as drawn only once the menu has reached width 81.
		if (ui_menu.w == 81 && !xy_ui_draw_ok)
		{
			xy_ui_draw_ok = true;
		}
	}


    protected static final void paint_ArmingSet_Arm_List() {
        int offy = screen_offy_4;
        if (ui_menu.w != 82) {
            if (ui_menu.w < 82) {
                // Eases the width toward 82 by a third of the remaining gap plus 3, then clamps.
                // For example, starting at 0 the widths are 30, 50, 63, 72, 78, 82. A width above
                // 82 returns with nothing drawn.
                ui_menu.w += ((82 - ui_menu.w) / 3) + 3;
                if (ui_menu.w > 82) {
                    ui_menu.w = 82;
                }
                // While the panel is still opening, the full list is painted and the per-row
                // highlight is skipped.
                paint_ArmingSet_Arm_List_All();
                return;
            }
            return;
        }
        int k = 0;
        int i = xy_page_arming_set.xy_page_arming_type_sel_page_index;
        // The window covers five entry indexes from the page start. Entries with id <= 0 still use
        // up a slot in this window but take no row, because k is not advanced for them.
        while (i < xy_page_arming_set.xy_page_arming_type_count && i < xy_page_arming_set.xy_page_arming_type_sel_page_index + 5) {
            // Row 0 is a fixed entry that is not in arming_type_index1. This is why the entries
            // from 1 onward read index i - 1.
            if (i == 0) {
                // Only the selected row is repainted here. Unselected rows come from
                // paint_ArmingSet_Arm_List_All.
                if (xy_page_arming_set.xy_page_arming_sel == 0) {
                    int offx = (SCREEN_WIDTH + 16) - ui_menu.w;
                    String temp = XIYOU_LOADSTR(76);
                    draw_rect_color_roll((SCREEN_WIDTH - ui_menu.w) + 2, offy + 78 + (k * 20), 77, 16, 16711680);
                    paint_double_line((SCREEN_WIDTH - ui_menu.w) + 2, (offy + 77) + (k * 20), (SCREEN_WIDTH - ui_menu.w) + 78, (offy + 77) + (k * 20), 18, 16435200, 16435200);
                    // When row 0 is the only entry, it shows a different string, moved 20 px
                    // further right.
                    if (xy_page_arming_set.xy_page_arming_type_count == 1) {
                        temp = XIYOU_LOADSTR(68);
                        offx = ((SCREEN_WIDTH + 16) - ui_menu.w) + 20;
                    }
                    int colorS = 16777215;
                    if (xiyou_net_wait) {
                        // While waiting on the network, the selected text dims on odd timer ticks
                        // to signal that a reply is pending.
                        if (xiyou_timer % 2 != 0) {
                            colorS = 6579300;
                        }
                    }
                    xy_drawTextLeft(temp, offx, (k * 20) + offy + 81, colorS);
                }
                k++;
            } else {
                if (xy_page_arming_set.arming_type_index1[i - 1].id > 0) {
                    if (xy_page_arming_set.xy_page_arming_sel == i) {
                        draw_rect_color_roll((SCREEN_WIDTH - ui_menu.w) + 2, offy + 78 + (k * 20), 77, 16, 16711680);
                        paint_double_line((SCREEN_WIDTH - ui_menu.w) + 2, (offy + 77) + (k * 20), (SCREEN_WIDTH - ui_menu.w) + 78, (offy + 77) + (k * 20), 18, 16435200, 16435200);
                        int colorS2 = 16777215;
                        if (xiyou_net_wait) {
                            if (xiyou_timer % 2 != 0) {
                                colorS2 = 6579300;
                            }
                        }
                        xy_drawTextLeft(xy_page_arming_set.arming_type_index1[i - 1].name, (SCREEN_WIDTH + 10) - ui_menu.w, (k * 20) + offy + 81, colorS2);
                    }
                    k++;
                }
            }
            i++;
        }
    }

    private static void paint_PageArmingSet_info_bg() {
        xy_drawRect(0, 28, SCREEN_WIDTH, screen_offy_4 + 167, 2173744);
        // The right-hand images move left by potsel_w and the left-hand frame moves right by it,
        // so both slide in as potsel_w grows.
        img_Draw(30, SCREEN_WIDTH + screen_offx_2 + 35 + -xy_page_arming_set.xy_page_potsel_w, screen_offy_4 + 53, 256, 0, 0);
        img_Draw(30, SCREEN_WIDTH + screen_offx_2 + 64 + -xy_page_arming_set.xy_page_potsel_w, screen_offy_4 + 53, 0, 0, 0);
        xy_drawRect((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -103, screen_offy_4 + 32, 100, 155, 5246976);
        xy_drawRect((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -98, screen_offy_4 + 34, 90, 151, 6296576);
        xy_drawRect((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -94, screen_offy_4 + 35, 82, 149, 8395008);
        drawRectangle((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -104, screen_offy_4 + 31, 102, 157, RGB2PIXEL565(48, 64, 64));
        drawRectangle((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -105, screen_offy_4 + 30, 104, 159, RGB2PIXEL565(112, 68, 60));
        drawRectangle((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -106, screen_offy_4 + 29, 106, 161, RGB2PIXEL565(208, 168, 160));
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -106, screen_offy_4 + 29, 20, 17, 0, 0, 0);
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -106, screen_offy_4 + 173, 22, 17, 512, 0, 0);
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -20, screen_offy_4 + 29, 20, 17, 0, 52, 0);
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -20, screen_offy_4 + 173, 20, 17, 512, 52, 0);
    }

    private static void paint_PageArmingSet_player_info() {
        // This label order (95, 98, 96, 97, 99, 100) must match the order of the values drawn in
        // paint_PageArmingSet_flush: hp, mp, ap, sp, df, fz. Each label row is 18 px apart, the
        // same as the value rows.
        int[] strIndex = {95, 98, 96, 97, 99, 100};
        xy_drawTextLeft(xy_page_arming_set.name, screen_offx + 162, screen_offy_4 + 36, 16776960);
        paintRoleTypeIcon(xy_page_arming_set.roletype, screen_offx + 80, screen_offy_4 + 32);
        String dj_str = uni_sprintf(XIYOU_LOADSTR(48), xy_page_arming_set.lvl);
        xy_drawTextLeft(dj_str, screen_offx + 175, screen_offy_4 + 53, 16776960);
        for (int i = 0; i < 6; i++) {
            xy_drawTextLeft(XIYOU_LOADSTR(strIndex[i]), screen_offx + 148, (screen_offy_4 + 72) + (i * 18), 16777215);
        }
        xy_drawTextLeft(XIYOU_LOADSTR(104), screen_offx + 144, screen_offy_2 + 205, 9868950);
        img_DrawTransMap(31, screen_offx + 184, screen_offy_2 + 205, 13, 13, 0, 0, 0);
        img_DrawTransMap(31, screen_offx + 200, screen_offy_2 + 205, 13, 13, 0, 0, 0);
        img_DrawTransMap(31, screen_offx + 216, screen_offy_2 + 205, 13, 13, 0, 0, 0);
        // The bounds check keeps the string index within 70..75.
        if (xy_sel_index >= 0 && xy_sel_index <= 5) {
            xy_drawTextLeft(XIYOU_LOADSTR(xy_sel_index + 70), 18, screen_offy_2 + 205, 9868950);
        }
        xy_drawTextLeft(XIYOU_LOADSTR(101), 18, screen_offy_2 + 219, 16777215);
        xy_drawTextLeft(XIYOU_LOADSTR(100), 108, screen_offy_2 + 219, 16777215);
        xy_drawTextLeft(XIYOU_LOADSTR(102), 18, screen_offy_2 + 233, 16777215);
        xy_drawTextLeft(XIYOU_LOADSTR(103), 18, screen_offy_2 + 247, 16777215);
    }

    private static void paint_PageArmingSet_code_3() {
        paintTITLE_NAME(XIYOU_LOADSTR(80), xy_page_arming_set.xy_page_titinfo_y - 22);
    }

    private static void paint_PageArmingSet_flush() {
        // This repaints the whole page in its finished state, with none of the step-by-step
        // animation of paint_PageArmingSet.
        xy_drawRect(SCREEN_CENTRE_X - xy_page_arming_set.xy_page_bg_w, 0, xy_page_arming_set.xy_page_bg_w * 2, SCREEN_HEIGHT, 2173744);
        paint_HVGA_vignette(false);
        paint_Page_p1(16777215, 0, xy_page_arming_set.xy_page_tit_h, XIYOU_LOADSTR(81), XIYOU_LOADSTR(35));
        paint_PageArmingSet_info_bg();
        // The bottom band grows by the amount potsel_w exceeds 149, capped at 91. For example, a
        // potsel_w of 200 gives 51.
        int tmp_h = xy_page_arming_set.xy_page_potsel_w - 149;
        if (tmp_h >= 91) {
            tmp_h = 91;
        }
        paint_arror_rect(0, (screen_offy_2 + 287) - tmp_h, SCREEN_WIDTH, tmp_h + 6, 2638146);
        paint_PageArmingSet_player_info();
        paint_PageArmingSet_code_3();
        for (int i = 0; i < 6; i++) {
            paint_PageArmingSet_box(armingSetPosX[i], armingSetPosY[i]);
            paint_PageArmingSet_name(armingSetPosX[i], armingSetPosY[i], i);
        }
        // State 0 shows the equipped item and the stat values. Any other state shows the candidate
        // picked from the type list.
        if (xy_page_arming_set.xy_page_arming_sel_state == 0) {
            // A profile_id of 0 means an empty slot. Any other value is a 1-based index into
            // arming_infos.
            if (xy_page_arming_set.profile_id[xy_sel_index] == 0) {
                paint_PageArming_Arming_info(null);
            } else {
                paint_PageArming_Arming_info(xy_page_arming_set.arming_infos[xy_page_arming_set.profile_id[xy_sel_index] - 1]);
            }
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_hp, screen_offx + 183, screen_offy_4 + 72, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_mp, screen_offx + 183, screen_offy_4 + 90, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_ap, screen_offx + 183, screen_offy_4 + 108, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_sp, screen_offx + 183, screen_offy_4 + 126, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_df, screen_offx + 183, screen_offy_4 + 144, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_fz, screen_offx + 183, screen_offy_4 + 162, 16777215);
            return;
        }
        // Selection 0 is the fixed first row, so it has no item info. Other selections are offset
        // by one, as in paint_ArmingSet_Arm_List.
        if (xy_page_arming_set.xy_page_arming_sel == 0 || xy_page_arming_set.arming_type_index1 == null) {
            paint_PageArming_Arming_info(null);
        } else {
            paint_PageArming_Arming_info(xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1]);
        }
    }

    private static void paint_PageArmingSet() {
        int index;
        // Only one opening stage advances per frame. First the background widens by 20 px per
        // frame out to SCREEN_CENTRE_X. After that the title height eases toward 26.
        if (xy_page_arming_set.xy_page_bg_w < SCREEN_CENTRE_X) {
            xy_page_arming_set.xy_page_bg_w += 20;
            if (xy_page_arming_set.xy_page_bg_w > SCREEN_CENTRE_X) {
                xy_page_arming_set.xy_page_bg_w = SCREEN_CENTRE_X;
            }
            xy_drawRect(SCREEN_CENTRE_X - xy_page_arming_set.xy_page_bg_w, 0, xy_page_arming_set.xy_page_bg_w * 2, SCREEN_HEIGHT, 2173744);
        } else if (xy_page_arming_set.xy_page_tit_h < 26) {
            // Starting from 0, the title heights run 7, 12, 16, 20, 23, 25, 26.
            xy_page_arming_set.xy_page_tit_h += ((26 - xy_page_arming_set.xy_page_tit_h) / 5) + 2;
            if (xy_page_arming_set.xy_page_tit_h > 26) {
                xy_page_arming_set.xy_page_tit_h = 26;
            }
            paint_Page_p1(16777215, 0, xy_page_arming_set.xy_page_tit_h, XIYOU_LOADSTR(81), XIYOU_LOADSTR(35));
        }
        // The info panel starts sliding in once the title height passes 20, which overlaps the
        // last title frames.
        if (xy_page_arming_set.xy_page_potsel_w < SCREEN_WIDTH && xy_page_arming_set.xy_page_tit_h > 20) {
            xy_page_arming_set.xy_page_potsel_w += ((SCREEN_WIDTH - xy_page_arming_set.xy_page_potsel_w) / 4) + 5;
            if (xy_page_arming_set.xy_page_potsel_w > SCREEN_WIDTH) {
                xy_page_arming_set.xy_page_potsel_w = SCREEN_WIDTH;
            }
            paint_PageArmingSet_info_bg();
            if (xy_page_arming_set.xy_page_potsel_w > 149) {
                int tmp_h = xy_page_arming_set.xy_page_potsel_w - 149;
                if (tmp_h >= 91) {
                    tmp_h = 91;
                }
                paint_arror_rect(0, (screen_offy_2 + 287) - tmp_h, SCREEN_WIDTH, tmp_h + 6, 2638146);
            }
            // Player info is drawn only on the frame that potsel_w reaches full width. flush
            // redraws it after that.
            if (xy_page_arming_set.xy_page_potsel_w == SCREEN_WIDTH) {
                paint_PageArmingSet_player_info();
            }
        } else if (xy_page_arming_set.xy_page_potsel_w == SCREEN_WIDTH) {
            if (xy_page_arming_set.xy_page_titinfo_y < 22) {
                // The title slides down until titinfo_y reaches 22, where
                // paint_PageArmingSet_code_3 draws it at y 0.
                xy_page_arming_set.xy_page_titinfo_y += ((22 - xy_page_arming_set.xy_page_titinfo_y) / 6) + 1;
                if (xy_page_arming_set.xy_page_titinfo_y > 22) {
                    xy_page_arming_set.xy_page_titinfo_y = 22;
                }
                paint_PageArmingSet_code_3();
            }
            if (xy_page_arming_set.xy_page_scan_y < 90) {
                // Reveal the equipment boxes one after another as the scan line moves down
                xy_page_arming_set.xy_page_scan_y += 6;
                // Each frame the scan advances 6 and paints one box, index (scan - 30) / 10. Scan
                // values 30 through 84 cover boxes 0 to 5, and 90 gives 6, which draws nothing.
                // The selection highlight below waits until the scan reaches 90.
                if (xy_page_arming_set.xy_page_scan_y >= 30 && (index = (xy_page_arming_set.xy_page_scan_y - 30) / 10) < 6) {
                    paint_PageArmingSet_box(armingSetPosX[index], armingSetPosY[index]);
                    return;
                }
                return;
            }
            if (xy_sel_index >= 0 && xy_sel_index <= 5) {
                draw_rect_color_roll(armingSetPosX[xy_sel_index], armingSetPosY[xy_sel_index] + 1, 61, 14, 16711680);
                drawRectXY(armingSetPosX[xy_sel_index] + 1, armingSetPosY[xy_sel_index] + 1, 59, 15, 16435200);
                paint_PageArmingSet_name(armingSetPosX[xy_sel_index], armingSetPosY[xy_sel_index], xy_sel_index);
            }
        }
    }

    protected static final void xy_print_POPUP_MENU() {
        // The popup is drawn only while no message box is shown.
        if (xiyou_map_ui.xyPopup.count > 0 && msgBox.type == 0) {
            // State 1: the popup grows open; once fully open its items are drawn and it moves to state 2
            if (xiyou_map_ui.xyPopup.state == 1) {
                // The target height is count * 28 + 5. Each step aims 10 px past the target and is
                // then clamped. For example, with count 3 the heights are 36, 60, 76, 86, then
                // clamped to 89.
                if (xiyou_map_ui.xyPopup.h < (xiyou_map_ui.xyPopup.count * 28) + 5) {
                    xiyou_map_ui.xyPopup.h += ((((xiyou_map_ui.xyPopup.count * 28) + 15) - xiyou_map_ui.xyPopup.h) / 3) + 3;
                    if (xiyou_map_ui.xyPopup.h > (xiyou_map_ui.xyPopup.count * 28) + 5) {
                        xiyou_map_ui.xyPopup.h = (xiyou_map_ui.xyPopup.count * 28) + 5;
                    }
                }
                xy_drawRect(xiyou_map_ui.xyPopup.x, xiyou_map_ui.xyPopup.y, 80, xiyou_map_ui.xyPopup.h, 2309697);
                drawRectangle(xiyou_map_ui.xyPopup.x + 2, xiyou_map_ui.xyPopup.y + 2, 76, xiyou_map_ui.xyPopup.h - 3, RGB2PIXEL565(117, 140, 141));
                // Items are drawn once, on the frame the popup is fully open. It then switches to
                // state 2 and highlights in that same frame.
                if (xiyou_map_ui.xyPopup.h == (xiyou_map_ui.xyPopup.count * 28) + 5) {
                    for (int i_time = 0; i_time < xiyou_map_ui.xyPopup.count; i_time++) {
                        int y2 = xiyou_map_ui.xyPopup.y + 3 + (i_time * 28);
                        xy_drawLine(xiyou_map_ui.xyPopup.x + 2, y2, (xiyou_map_ui.xyPopup.x + 80) - 3, y2, 7703693);
                        if (xiyou_map_ui.xyPopup.menus[i_time].name != null) {
                            drawTextCenter(xiyou_map_ui.xyPopup.menus[i_time].name, xiyou_map_ui.xyPopup.x + 40, y2 + 4 + 5, 16777215);
                        }
                    }
                    xiyou_map_ui.xyPopup.state = 2;
                }
            }
            // State 2: highlight the selected item
            if (xiyou_map_ui.xyPopup.state == 2) {
                int y3 = xiyou_map_ui.xyPopup.y + 3 + (xiyou_map_ui.xyPopup.selected * 28);
                // An out-of-range selection sets count to 0, which stops the popup from being
                // drawn on later frames.
                if (xiyou_map_ui.xyPopup.selected < 0 || xiyou_map_ui.xyPopup.selected >= xiyou_map_ui.xyPopup.count) {
                    xiyou_map_ui.xyPopup.count = 0;
                    return;
                }
                draw_rect_color_roll(xiyou_map_ui.xyPopup.x + 2, xiyou_map_ui.xyPopup.y + 4 + (xiyou_map_ui.xyPopup.selected * 28), 75, 26, 16776960);
                String strT = xiyou_map_ui.xyPopup.menus[xiyou_map_ui.xyPopup.selected].name;
                int textX = xiyou_map_ui.xyPopup.x + 40;
                int textY = y3 + 4 + 5;
                int colorS = 16777215;
                if (xiyou_net_wait) {
                    if (xiyou_update % 2 != 0) {
                        colorS = 7829367;
                    }
                }
                drawTextCenter(strT, textX, textY, colorS);
            }
        }
    }

    private static void xy_print_Levelup_Box_Item(int x, int y, String tit, int v2) {
        xy_drawTextLeft(tit, x, y, 13158600);
        img_DrawTransMap(7, x + 35, y, 9, 15, 0, 0, 0);
        int c2 = 16776960;
        // The value flickers between two colours on alternate update ticks.
        if (xiyou_update % 2 != 0) {
            c2 = 15759360;
        }
        drawNumberLeft(v2, x + 55, y, c2);
    }

    private static void xy_print_levelupBoxItemArray(int box_y) {
        // The items sit in two columns, 105 px left and 5 px right of centre, in rows 15 px apart.
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X - 105, box_y + 40, XIYOU_LOADSTR(95), xy_levelup_box.hp_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X - 105, box_y + 55, XIYOU_LOADSTR(96), xy_levelup_box.ap_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X - 105, box_y + 70, XIYOU_LOADSTR(97), xy_levelup_box.sp_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X + 5, box_y + 40, XIYOU_LOADSTR(98), xy_levelup_box.mp_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X + 5, box_y + 55, XIYOU_LOADSTR(99), xy_levelup_box.df_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X + 5, box_y + 70, XIYOU_LOADSTR(100), xy_levelup_box.we_1);
    }

    protected static final void xy_print_Levelup_Box() {
        if (msgBox.type != 17) {
            return;
        }
        // box_y is the final position, computed from the full size. box_y2 comes from the current
        // height, so the box opens outward from the same centre.
        int box_y = (MAP_WIN_H / 2) + 32 + (-(msgBox.size / 2));
        if (msgBox.h < msgBox.size) {
            // With a size of 120, the heights run 46, 77, 98, 112, 118, then 125, which is clamped
            // to 120.
            msgBox.h += (msgBox.size - msgBox.h + 20) / 3;
        }
        if (msgBox.h > msgBox.size) {
            msgBox.h = msgBox.size;
        }
        if (msgBox.draw_OK == 0) {
            int box_y2 = (MAP_WIN_H / 2) + 32 + (-(msgBox.h / 2));
            paintDialogBg(box_y2, msgBox.h);
            if (msgBox.h == msgBox.size) {
                // The full contents are painted once when opening finishes. After that, only the
                // flashing values or the waiting button text are redrawn.
                msgBox.draw_OK = 1;
                drawTextCenter(XIYOU_LOADSTR(109), SCREEN_CENTRE_X, box_y2 + 8, 16777215);
                if (xy_levelup_box != null) {
                    String tmpS = uni_sprintf(XIYOU_LOADSTR(48), xy_levelup_box.lvl_1);
                    drawTextRight(tmpS, SCREEN_CENTRE_X - 15, box_y2 + 22, 16777215);
                    String tmpS2 = uni_sprintf(XIYOU_LOADSTR(48), xy_levelup_box.lvl_2);
                    xy_drawTextLeft(tmpS2, SCREEN_CENTRE_X + 10, box_y2 + 22, 16777215);
                    img_DrawTransMap(7, SCREEN_CENTRE_X - 10, box_y2 + 23, 9, 15, 768, 0, 0);
                    xy_print_levelupBoxItemArray(box_y2);
                    drawTextCenter(xy_levelup_box.text, SCREEN_CENTRE_X, box_y2 + 90, 16777215);
                    // A positive actID shows two buttons, selected by sel_index 0 and 1. Otherwise
                    // a single button is shown, highlighted when sel_index is 1.
                    if (msgBox.act.actID > 0) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 80, (msgBox.size + box_y2) - 25, msgBox.sel_index == 0 ? 1 : 0, 16777215, 205889);
                        draw_PIC_But(XIYOU_LOADSTR(33), SCREEN_CENTRE_X + 16, (msgBox.size + box_y2) - 25, msgBox.sel_index == 1 ? 1 : 0, 16777215, 205889);
                        return;
                    }
                    draw_PIC_But(XIYOU_LOADSTR(34), SCREEN_CENTRE_X - 33, (msgBox.size + box_y2) - 25, msgBox.sel_index == 1 ? 1 : 0, 16777215, 205889);
                    return;
                }
                return;
            }
            return;
        }
        if (xiyou_net_wait) {
            // The colour switches every two timer ticks.
            drawTextCenter(msgBox.but_name, (SCREEN_CENTRE_X - 80) + 33, (msgBox.size + box_y) - 22, xiyou_timer / 2 % 2 != 0 ? 16777215 : 5263440);
        } else {
            xy_print_levelupBoxItemArray(box_y);
        }
    }
	// Drawing and input handling for the message box, the top status bar, the experience line,
	// the chat area and the quick menu.


    /*************************************************************** 弹出框绘制处理 ************************************************************/
    protected static final void xy_print_Msg_Box() {
        String tmp_str = null;
        int x = 0, w = 0, h = 0, y = 0;
        Rect rect = rectTemp;
        SET_RECT(rect, screen_offx + 35, 128 - msgBox.size / 2 + 15,
                180, SCREEN_HEIGHT);

        if (msgBox.type != 0) {
            if (msgBox.draw_OK == 0) {
                // 弹出框动画
                if (msgBox.h < msgBox.size) {
                    // The +20 keeps each step at least 6 pixels even when the box is nearly open,
                    // so the height overshoots and the next check clamps it. For example, with
                    // size 140 the height goes 0, 53, 88, 112, 128, 138, then 145, which is
                    // clamped to 140.
                    msgBox.h += (msgBox.size - msgBox.h + 20) / 3;
                }
                if (msgBox.h > msgBox.size) {
                    msgBox.h = msgBox.size;
                }

                y = MAP_WIN_H / 2 + 32 - msgBox.h / 2;
                h = msgBox.h;

                paintDialogBg(y, h);

                // The text and buttons are drawn only on the frame the box reaches full height.
                // After that, draw_OK = 1 skips this whole block, so later frames redraw only the
                // blinking label in the net-wait branch.
                if (msgBox.h == msgBox.size) {
                    x = rect.x;
                    msgBox.draw_OK = 1;
                    w = 180;
                    tmp_str = msgBox.text;

                    int zi_wei = getTextWidth(tmp_str, 0);
                    int zi_hei = unicodeTextRow(tmp_str, 0, w);

                    // 单行且未超出宽度时居中
                    if (zi_wei < w && zi_hei < 2) {
                        // Centering applies only to single-line text narrower than the 180-pixel
                        // box. Wrapped text starts at the left edge.
                        x = ((w - zi_wei) / 2) + rect.x;
                    }

                    if (msgBox.imgid > 0) {
                        bitmapShowDAC_GIF_ID(msgBox.imgid, SCREEN_CENTRE_X
                                - 25, y + 15);
                    }

                    // When an image is shown, the text moves down 50 pixels to clear it.
                    drawTextLeft(tmp_str, x, y + 25 + (msgBox.imgid > 0 ? 50 : 0), rect,
                                16777140, 2, 0);

                    if (msgBox.type == 1 || msgBox.type == 9) {
                        draw_PIC_But(XIYOU_LOADSTR(34),
                                SCREEN_CENTRE_X - 33, msgBox.size + y - 25, 0,
                                16777215, 205889);
                    } else if (msgBox.type == 2) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 80,
                                    msgBox.size + y - 25,
                                    msgBox.sel_index == 0 ? 1 : 0,
                                    16777215, 205889);
                        draw_PIC_But(XIYOU_LOADSTR(33), SCREEN_CENTRE_X + 16,
                                        msgBox.size + y - 25,
                                        msgBox.sel_index == 1 ? 1 : 0,
                                        16777215, 205889);
                    } else if (msgBox.type == 3) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 80,
                                    msgBox.size + y - 25,
                                    msgBox.sel_index == 0 ? 1 : 0,
                                    16777215, 205889);
                        draw_PIC_But(msgBox.but_cancel_name,
                                SCREEN_CENTRE_X + 16, msgBox.size + y - 25,
                                msgBox.sel_index == 1 ? 1 : 0, 16777215,
                                205889);
                    } else if (msgBox.type == 4) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 110,
                                    msgBox.size + y - 25,
                                    msgBox.sel_index == 0 ? 1 : 0,
                                    16777215, 205889);
                        draw_PIC_But(msgBox.but_cancel_name,
                                SCREEN_CENTRE_X - 33, msgBox.size + y - 25,
                                msgBox.sel_index == 1 ? 1 : 0, 16777215,
                                205889);
                        draw_PIC_But(XIYOU_LOADSTR(33), SCREEN_CENTRE_X + 44,
                                        msgBox.size + y - 25,
                                        msgBox.sel_index == 2 ? 1 : 0,
                                        16777215, 205889);
                    } else if (msgBox.type == 5) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 33,
                                                msgBox.size + y - 25, 0,
                                                16777215,
                                                205889);
                    } else if (msgBox.type == 100) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 80,
                                    msgBox.size + y - 25,
                                    msgBox.sel_index == 0 ? 1 : 0,
                                    16777215, 205889);
                        draw_PIC_But(msgBox.but_cancel_name,
                                SCREEN_CENTRE_X + 16, msgBox.size + y - 25,
                                msgBox.sel_index == 1 ? 1 : 0, 16777215,
                                205889);
                    } else if (msgBox.type == 101) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 33,
                                    msgBox.size + y - 25, 1, 16777215,
                                    205889);
                    }
                }
            } else if (xiyou_net_wait) {
                y = MAP_WIN_H / 2 + 32 - msgBox.h / 2;

                if (msgBox.type == 2
                        || (msgBox.type == 3 && msgBox.sel_index == 0)) {
                    // While waiting for the network, only the chosen button's label blinks. Its
                    // color changes every two ticks of xiyou_timer.
                    drawTextCenter(msgBox.but_name, SCREEN_CENTRE_X - 47,
                                    msgBox.size + y - 23,
                                    xiyou_timer / 2 % 2 != 0 ? 16777215
                                            : 5263440);
                } else if (msgBox.type == 3 && msgBox.sel_index == 1) {
                    drawTextCenter(msgBox.but_cancel_name,
                                    SCREEN_CENTRE_X + 49,
                                    msgBox.size + y - 23,
                                    xiyou_timer / 2 % 2 != 0 ? 16777215
                                            : 5263440);
                } else if (msgBox.type == 4) {
                    if (msgBox.sel_index == 0) {
                        drawTextCenter(msgBox.but_name, SCREEN_CENTRE_X - 77,
                                    msgBox.size + y - 23,
                                    xiyou_timer / 2 % 2 != 0 ? 16777215
                                            : 5263440);
                    } else if (msgBox.sel_index == 1) {
                        drawTextCenter(msgBox.but_cancel_name,
                                    SCREEN_CENTRE_X,
                                    msgBox.size + y - 23,
                                    xiyou_timer / 2 % 2 != 0 ? 16777215
                                            : 5263440);
                    }
                } else if (msgBox.type == 5) {
                    drawTextCenter(msgBox.but_name, SCREEN_CENTRE_X,
                                msgBox.size + y - 23,
                                xiyou_timer / 2 % 2 != 0 ? 16777215
                                        : 5263440);
                }
            }
        }
    }

    /*************************************************************** 顶部区域信息绘制 ************************************************************/
    protected static final void paintMapUi_topArea() {
        int hp_w = 0, mp_w = 0;
        
        // This guards the division below. It rewrites PC.hp_max itself, not a local copy, so a
        // zero maximum stays at 1 afterwards.
        if (PC.hp_max == 0) {
            PC.hp_max = 1;
        }
        if (PC.mp_max == 0) {
            PC.mp_max = 1;
        }
        
        // The bar is 65 pixels wide. For example, hp 50 of 200 gives 16. The result is clamped
        // below when the current value exceeds the maximum.
        hp_w = PC.hp * 65 / PC.hp_max;
        mp_w = PC.mp * 65 / PC.mp_max;
        
        if (hp_w > 65) hp_w = 65;
        if (mp_w > 65) mp_w = 65;
       
        // A value that is not full never shows a full bar. For example, hp 995 of 1000 gives 64,
        // which is lowered to 63 so the gap stays visible.
        if (PC.hp < PC.hp_max && hp_w >= 64) {
            hp_w = 63;
        }
        if (PC.mp < PC.mp_max && mp_w >= 64) {
            mp_w = 63;
        }
        
        // Screens wider than 240 get a second draw of image 11.
        if(SCREEN_WIDTH > 240){
        	img_Draw(11,0,0,0,0,0);
        	img_Draw(11,240,0,256,0,0);
        }else{
        	img_Draw(11,0,0,0,0,0);
        }
        
        xy_drawRect(48, 12, 67, 7, 0);
        xy_drawRect(47, 22, 67, 7, 0);
        img_DrawTransMap(12, 48, 12, hp_w, 7, 256, 0, 0);
        img_DrawTransMap(12, 47, 22, mp_w, 7, 256, 0, 7);

        img_DrawTrans(8, 0, 0, 0, 0, 0);
        img_DrawTrans(9, 110, 7, 0, 0, 0);
        
        paintACTHeadPortrait(PC.mapUserInfo.clothesID, 20, 16, 0);
        
        drawNumberImg(PC.mapUserInfo.level, 37, 21, 13, 1);
        
        if (PC.is_vip == 1) {
        	img_Draw(76, 60, 0, 0, 0, 0);
            drawNumberImg(PC.vip_level, 92, 2, 77, 1);
        } else {
        	 img_Draw(75, 60, 0, 0, 0, 0);
        }
    }

    /*************************************************************** 经验条绘制 ************************************************************/
    protected static final void paintMapUi_Exp_Line() {
        int w, i;
        xy_drawLine(0, SCREEN_HEIGHT - 4, SCREEN_WIDTH, SCREEN_HEIGHT - 4,
                3889252);
        xy_drawRect(0, SCREEN_HEIGHT - 4, SCREEN_WIDTH, 4, 2173744);

        if (PC.exp_w > 0) {
            // exp_w is scaled so that 500 fills the screen width. For example, 250 on a 240-pixel
            // screen gives 120.
            w = PC.exp_w * SCREEN_WIDTH / 500;
            paint_double_line(0, SCREEN_HEIGHT - 3, w, SCREEN_HEIGHT - 3, 1,
                    16381184, 16381184);
            xy_drawLine(0, SCREEN_HEIGHT - 1, w, SCREEN_HEIGHT - 1,
                    9015591);
        }

        // Tick marks every 24 pixels. On a 240-pixel screen this gives ten segments.
        for (i = 0; i < SCREEN_WIDTH; i += 24) {
            xy_drawLine(i, SCREEN_HEIGHT - 3, i, SCREEN_HEIGHT - 1,
                    6447617);
        }
    }

    /*************************************************************** 经验条绘制 升级效果 ************************************************************/
    protected static final void paintMapUi_Exp_Line_levelup() {
        int i, color = 16777215;
        xiyou_levelup_timer--;
        xy_drawLine(0, SCREEN_HEIGHT - 4, SCREEN_WIDTH, SCREEN_HEIGHT - 4,
                3889252);
        // The decrement above flips the parity every frame, so the bar alternates between two
        // colors.
        if (xiyou_levelup_timer % 2 != 0)
            color = 16776960;
        xy_drawLine(0, SCREEN_HEIGHT - 3, SCREEN_WIDTH, SCREEN_HEIGHT - 3,
                color);
        xy_drawLine(0, SCREEN_HEIGHT - 2, SCREEN_WIDTH, SCREEN_HEIGHT - 2,
                color);
        xy_drawLine(0, SCREEN_HEIGHT - 1, SCREEN_WIDTH, SCREEN_HEIGHT - 1,
                color);
        // The step is a tenth of the screen width. SCREEN_WIDTH must be at least 10 so the step is
        // not zero.
        for (i = 0; i < SCREEN_WIDTH; i += SCREEN_WIDTH / 10) {
            xy_drawLine(i, SCREEN_HEIGHT - 3, i, SCREEN_HEIGHT - 1,
                    6447617);
        }
    }

    /*************************************************************** 浮动聊天区域(背景)绘制 ************************************************************/
    
    private static void paintMapUi_chatArea_BG(int y) {
        int x;

        xy_drawRect(0, y + 35, SCREEN_WIDTH, SCREEN_HEIGHT - (y + 35), 2173744);
        
        paintChatB(y);
        
        // One 17-pixel cap plus five 25-pixel pieces make up the tab strip background.
        x = SCREEN_WIDTH - 136;
        img_DrawTransMap(19, x, y, 17, 22, 0, 0, 0);
        int i = 0;
        for (i = 0; i < 5; i++) {
            img_DrawTransMap(19, i * 25 + (x + 17), y, 25, 22, 0, 17, 0);
        }
        
        // Each tab has a "new message" bit: 8 for type 0, 1 for type 1, 2 for type 4 and 4 for
        // type 5. Showing a tab clears its bit, and a tab label turns to the alternate color while
        // its bit is still set.
        if (chatRoom.list_loading == 0) {
            switch (chatRoom.type) {
            case 0:
                img_DrawTransMap(19, SCREEN_WIDTH - 28 - 22, y, 40, 22, 0, 44, 0);
                if ((chatRoom.new_flag & 8) != 0)
                    chatRoom.new_flag -= 8;
                break;

            case 1:
                img_DrawTransMap(19, SCREEN_WIDTH - 112 - 22, y, 40, 22, 0, 44, 0);
                if ((chatRoom.new_flag & 1) != 0)
                    chatRoom.new_flag -= 1;
                break;

            case 4:
                img_DrawTransMap(19, SCREEN_WIDTH - 84 - 22, y, 40, 22, 0, 44, 0);
                if ((chatRoom.new_flag & 2) != 0)
                    chatRoom.new_flag -= 2;
                break;

            case 5:
                img_DrawTransMap(19, SCREEN_WIDTH - 56 - 22, y, 40, 22, 0, 44, 0);
                if ((chatRoom.new_flag & 4) != 0)
                    chatRoom.new_flag -= 4;
                break;
            }

        }

        drawTextCenter(XIYOU_LOADSTR(28), SCREEN_WIDTH - 112, y + 5,
                (chatRoom.new_flag & 1) != 0 ? 16711680
                        : 16777215);
        drawTextCenter(XIYOU_LOADSTR(29), SCREEN_WIDTH - 84, y + 5, (chatRoom.new_flag & 2) != 0 ? 16711680 : 16777215);
        drawTextCenter(XIYOU_LOADSTR(30), SCREEN_WIDTH - 56, y + 5, (chatRoom.new_flag & 4) != 0 ? 16711680 : 16777215);
        drawTextCenter(XIYOU_LOADSTR(31), SCREEN_WIDTH - 28, y + 5, (chatRoom.new_flag & 8) != 0 ? 16711680 : 16777215);

    }

    /*************************************************************** 浮动聊天区域绘制 ************************************************************/
    protected static final void paintMapUi_chatArea(boolean isUpdata) {
        int i = 0;
        int y = 0, offy = 0, tmp_w = 0;
        Rect rect_z = new Rect();

        // The poll runs once every 260 updates, on the frame where the remainder is 19. In game
        // state 10 the request carries p4 = 20000. p4 is reset right after sending so later
        // requests do not carry it.
        if ((xiyou_update % 260 == 19) && isUpdata) { // 定时增量拉取消息
            if (getGameState() == 10) {
                sendData.p4 = 20000;
            }
            sendXiyou(208);
            sendData.p4 = 0;
        }

        // 升级特效
        if (xiyou_levelup_timer > 0) {
            paintMapUi_Exp_Line_levelup();
            // At timer value 30 the level-up box is opened with h = 0 and draw_OK = 0, so the
            // opening animation replays from the start.
            if (xiyou_levelup_timer == 30) {
                if (xy_levelup_box != null && xy_levelup_box.lvl_2 > 1) {
                    msgBox.size = 140; // 弹出框高度
                    msgBox.draw_OK = 0;
                    msgBox.h = 0;
                    msgBox.net_cls = 0;
                    msgBox.time = mrc_getUptime();
                    msgBox.type = 17;
                }
                paintMapUi_Exp_Line();
                PC.mapUserInfo.hint = 0;
            }
        }

        // 聊天区域
        if (chatRoom.reFresh || xiyou_reFresh == 200) {
            SET_RECT(rect_z, 6, chatRoom.AREA_Y + 25, SCREEN_WIDTH - 40,
                    SCREEN_HEIGHT - 4 - chatRoom.AREA_Y - 25); // 消息区范围

            paintMapUi_chatArea_BG(chatRoom.AREA_Y);
            if (getGameState() == 7 && chatRoom.type != 0)
                img_DrawTrans(17, SCREEN_WIDTH - 32, SCREEN_HEIGHT - 44, 0, 0, 0);

            // Only items of the current tab with sendID > 0 are drawn. Drawing stops once the next
            // line would start within 15 pixels of the bottom.
            for (; i < chatRoom.size
                    && chatRoom.AREA_Y + 25 + y < SCREEN_HEIGHT - 15; i++) {
                if (chatRoom.item[i].type == chatRoom.type
                        && chatRoom.item[i].sendID > 0) {
                    xy_drawTextLeftRect(chatRoom.item[i].time, 6, chatRoom.AREA_Y + 25 + y, rect_z, 16777215);
                    xy_drawTextLeftRect(chatRoom.item[i].name, 47, chatRoom.AREA_Y + 25 + y, rect_z, 16776960);
                    tmp_w = getTextWidth(chatRoom.item[i].name);
                    getTextHeight();

                    offy = drawTextLeft_with_BQ(chatRoom.item[i].content, 47
                            + tmp_w, chatRoom.AREA_Y + 25 + y, rect_z,
                            16777215, false);
                    // A zero return means the content did not fit. Drawing stops here rather than
                    // skipping to a shorter item.
                    if (offy == 0) { // 当前行显示不下
                        break;
                    }
                    y += offy;
                    if (chatRoom.item[i].part_type > 0
                            && chatRoom.item[i].part_id > 0) {
                        if (chatRoom.AREA_Y + 25 + y < SCREEN_HEIGHT - 15) {
                            int part_t1 = chatRoom.item[i].part_type;
                            // Type 5 reuses the icon of type 3. The source x is (type-1)*13+390;
                            // for example, type 2 gives 403.
                            if (part_t1 == 5) {
                                part_t1 = 3;
                            }
                            img_DrawTransMap(69, 20, chatRoom.AREA_Y + 25 + y, 13, 13, 0, (part_t1 - 1)
                                            * 13 + 390, 0);

                            if (chatRoom.item[i].part_desc != null) {
                                xy_drawTextLeftRect(
                                        chatRoom.item[i].part_desc, 38, chatRoom.AREA_Y + 25 + y,
                                                rect_z, 16777215);
                            }
                        }
                        // The attachment row takes 14 pixels even when it falls below the limit
                        // and is not drawn. The loop condition then ends drawing.
                        y += 14;
                    }

                }
            }

            if (gameMap_Sub_State == 0 && getGameState() == 7) { // 聊天区域最小最大化图标
            	img_DrawTransMap(68, 7, chatRoom.AREA_Y + 13, 12, 12, 0, 0, 0);
            	img_DrawTransMap(68, 65, chatRoom.AREA_Y + 13, 12, 12, 0, 12, 0);
            }

            chatRoom.reFresh = false;
            paintMapUi_Exp_Line();
            map_paint_menu_all();
        }
    }

    private static void changChatArea(int chatRoomType) {
		// This sets reFresh only on a real change, so tapping the current tab does not repaint.
		if(chatRoom.type != chatRoomType){
			chatRoom.type = chatRoomType;
			chatRoom.reFresh = true;
		}
	}
    protected static final void chatArea_WinKeyHandler(int data,int type, int p1,int p2) {
    	if (type == 1) {
    		switch (p1) {
    		// The select key cycles the tabs 0 → 1 → 4 → 5 → 0.
    		case 0:     // 选择，功能
    			switch (chatRoom.type) {
    			case 0: chatRoom.type = 1; break; // 0 -> 1
    			case 1: chatRoom.type = 4; break; // 1 -> 4
    			case 4: chatRoom.type = 5; break; // 4 -> 5
    			case 5: chatRoom.type = 0; break; // 5 -> 0
    			default:

    			}
    			chatRoom.reFresh = true;
    			break;
    		default:
    			
    		}
        } else if(type == 2){
        	if(isInRectangle(getRectTemp(0, chatRoom.AREA_Y, SCREEN_WIDTH, SCREEN_HEIGHT-chatRoom.AREA_Y), p1, p2)){
        		mouse_down_x = p1;
        	}
        }
        else if(type == 12){
			if(isInRectangle(getRectTemp(0, chatRoom.AREA_Y, SCREEN_WIDTH, SCREEN_HEIGHT-chatRoom.AREA_Y), p1, p2)){
				// A horizontal drag of more than 32 pixels inside the chat area switches the tab.
				// It uses the same order as the select key: 1, 4, 5, 0. A tab outside this list
				// counts as index 0. Resetting mouse_down_x means a continued drag needs another
				// 32 pixels to switch again.
				if(Math.abs(p1-mouse_down_x)>32){
					final int[] chatType = { 1,4,5,0 };
					int currIndex = 0;
					for (int i = 0; i < chatType.length; i++) {
						if(chatRoom.type == chatType[i]){
							currIndex = i;
							break;
						}
					}
					if(p1-mouse_down_x>32){
						currIndex++;
						currIndex %= chatType.length;
					}else if(p1-mouse_down_x<-32){
						currIndex--;
						if(currIndex<0) currIndex=chatType.length-1;
					}
					changChatArea(chatType[currIndex]);
					mouse_down_x = p1;
					return;
				}
        	}
        }
        else if (type == 3) {
            if(isInRectangle(getRectTemp(SCREEN_WIDTH-126, chatRoom.AREA_Y, 126, 22), p1, p2)){
				// The hit zones are 28 pixels wide, measured from 14 pixels inside the right edge.
				// On a 240-pixel screen: x > 198 selects type 0, > 170 selects type 5, > 142
				// selects type 4, and the rest of the strip selects type 1.
				if(p1>SCREEN_WIDTH-14-28){
					changChatArea(0);
				}
				else if(p1>SCREEN_WIDTH-14-56){
					changChatArea(5);
				}
				else if(p1>SCREEN_WIDTH-14-84){
					changChatArea(4);
				}
				else
				{
					changChatArea(1);
				}
			}
			// A release within 16 pixels of the press counts as a tap, not a swipe.
			if(getGameState() == 7 && Math.abs(p1-mouse_down_x)<16){
				if (p2 > SCREEN_HEIGHT-55 && p1 > 210 && chatRoom.type != 0) { // 聊天框
					xy_init_ChatInput();
					change_GameState(21);
                } else if (p2 > chatRoom.AREA_Y + 22) { // 聊天框最大化
    				change_MapSubState(5);
                }
			}
		}
    }

    
    protected static final void paintMapUi_Qmenu() {
        int i, x, y;
        // 95 is half of the final height 190. The selected-cell branch therefore uses the same box
        // position as the fully opened animation.
        int box_y = MAP_WIN_H / 2 + 32 - 95;

        if (xyQmenu.draw_OK == 0) {
            if (xyQmenu.bg_y < 190) {
                xyQmenu.bg_y += (190 - xyQmenu.bg_y + 20) / 3;
            }
            if (xyQmenu.bg_y > 190) {
                xyQmenu.bg_y = 190;
            }

            box_y = MAP_WIN_H / 2 + 32 - xyQmenu.bg_y / 2;

            paintDialogBg(box_y, xyQmenu.bg_y);

            if (xyQmenu.bg_y == 190) {
                if (xyQmenu.x > 0) {
                    // Once the background is fully open, the cells slide in. The offset decays by
                    // (x+12)/4 each frame, so from 40 it goes 27, 18, 11, 6, 2, then -1, which is
                    // clamped to 0. The factors (i%3-1) and (i/3-1) push the outer rows and
                    // columns outward by x while the middle ones stay in place.
                    xyQmenu.x -= (xyQmenu.x + 12) / 4;
                }
                if (xyQmenu.x < 0) {
                    xyQmenu.x = 0;
                }
                
                for (i = 0; i < 9; i++) {
                    if (xyQmenu.menus[i].sendData.actID > 0) {
                        x = screen_offx + 12 + i % 3 * 76 + (i % 3 - 1)
                                * xyQmenu.x;
                        y = box_y + 32 + i / 3 * 48 + (i / 3 - 1) * xyQmenu.x;
                        int img = 39;
                        // p_id 1 to 8 maps to images 39 to 46, p_id 9 and above uses 47, and
                        // anything else falls back to 39.
                        if (xyQmenu.menus[i].p_id >= 1
                                && xyQmenu.menus[i].p_id <= 8) {
                            img = xyQmenu.menus[i].p_id + 39 - 1;
                        } else if (xyQmenu.menus[i].p_id >= 9) {
                            img = 47;
                        }
                        img_DrawTrans(img, x, y, 0, 0, 0);

                        xy_drawTextLeft(xyQmenu.menus[i].name, x + 38, y + 14,
                                16777215);
                    }
                }
                if (xyQmenu.x == 0) {
                    xyQmenu.draw_OK = 1;
                }
                xy_drawTextLeft(XIYOU_LOADSTR(35), SCREEN_WIDTH - 32, box_y + 174, 10987431);
                drawTextCenterB(XIYOU_LOADSTR(77), SCREEN_CENTRE_X, box_y + 8, 16777215);
            }
        } else if (xyQmenu.sel < 9 && xyQmenu.menus[xyQmenu.sel].sendData.actID > 0) {
            x = screen_offx + 12 + xyQmenu.sel % 3 * 76;
            y = box_y + 32 + xyQmenu.sel / 3 * 48;
            int img = 39;
            if (xyQmenu.menus[xyQmenu.sel].p_id >= 1 && xyQmenu.menus[xyQmenu.sel].p_id <= 8) {
                img = xyQmenu.menus[xyQmenu.sel].p_id + 39 - 1;
            } else if (xyQmenu.menus[xyQmenu.sel].p_id >= 9) {
                img = 47;
            }

            draw_rect_color_roll_ALL(x - 3, y - 4, 74, 40, 255, xiyou_update,
                    500, false);
            drawRectXY(x - 4, y - 5, 76, 42, 0x777777);

            img_DrawTrans(img, x, y, 0, 0, 0);

            drawTextCenter9(
                    xyQmenu.menus[xyQmenu.sel].name,
                    x + 50,
                    y + 14,
                    xiyou_net_wait && xiyou_timer % 2 == 1 ? 0x777777
                            : 16777215, 16728064);
        }
        // This counter drives the blinking of the selected menu label and of the message box
        // buttons.
        xiyou_timer++;
    }

	// Map user-info panel, player and NPC list drawing, and NPC dialog drawing helpers.

    protected static final void paintMapUi_Userinfo_selItem(Xy_INFO_Item sel_item, int x, int y, int is_sel) {
        // h_off is a triangle wave over 20 ticks, 0 up to 10 and back. At timer 13, 13 % 20 = 13
        // becomes 20 - 13 = 7.
        int h_off = (xiyou_timer % 20);

        int type = sel_item.style;
        Rect rect = rectTemp;
        // This is the clip rectangle for the item text (x, y, w, h).
        SET_RECT(rect, 15, 40, 135, 130); //x,y,w,h


        if (h_off > 10) h_off = 20 - h_off;
        paint_info_line(x - 5, y + 16, 100, 2);
        if (is_sel > 0) {
            // Both arrow images shrink by h_off while the left one moves right by the same amount,
            // so they pulse toward the text.
            img_DrawTransMap(22, (x - 20 + h_off), y, (68 - h_off), 14, 0, 0, 0);
            img_DrawTransMap(22, (x + 38), y, (68 - h_off), 14, 256, 0, 0);
        }
        if (is_sel > 0) {
            if (xiyou_net_wait) {
                if (xiyou_timer % 2 == 0) {
                    // While waiting on the network, even ticks swap style 2 with 0 (and any other
                    // style with 2) so the selected item blinks.
                    if (sel_item.style == 2) type = 0;
                    else type = 2;
                }
            }
        }
        paintColorText(sel_item.txt, type, x, y + 3, rect);
        if (is_sel > 0) {
            if (sel_item.sendData.actID > 0) {
                img_DrawTrans(24, x + getTextWidth(sel_item.txt) + 6, y + 5, 0, 0, 0);
            }
        }
    }

    protected static final void paintMapUi_Userinfo_helptxt() {
        // Help text is drawn only once the cloud strip has fully opened to 26.
        if (xy_ui_info_cloud_h == 26 && taskbar_xy_has_help_txt == true) {
            int d_x;
            int w = getTextWidth(taskbar_xy_help_text);
            // tmp_c runs 240 down to 0 and back every 24 ticks. At timer 5 it is |5 - 12| * 20 =
            // 140. Only green and blue change, so the text pulses between white-ish and red.
            int tmp_c = abs((xiyou_timer % 24) - 12) * 20;
            mr_colourSt color = colorStTemp;
            SET_COLOR(color, 255, tmp_c, tmp_c);
            // Text wider than 230 px scrolls as a marquee. xyQmenu.x counts up from -50, the text
            // holds at x = 10 while the counter is negative, then slides left. For w = 300 the
            // counter wraps back to -50 after passing 150.
            if (w > 230) {
                if (xyQmenu.x < 0) d_x = 10;
                else d_x = -xyQmenu.x + 10;
                xyQmenu.x++;
                if (xyQmenu.x > w - 150) {
                    xyQmenu.x = -50;
                }
            } else d_x = SCREEN_CENTRE_X - w / 2;
            xy_drawTextLeft(taskbar_xy_help_text, d_x, 190, getColorValue(color));
        }
    }

    protected static final void paintMapUi_Userinfo() {
        int i;
        Rect rect = rectTemp;
        if (xy_ui_info_h != 208) {
            if (xy_ui_info_h < 208) {
                // The panel height eases open by a third of the remaining distance plus 3, so it
                // always moves at least 3 px and is clamped at 208. From 0 it runs 72, 120, 152,
                // 173, 187, 197, 203, 207, 208 over nine frames.
                xy_ui_info_h += ((208 - xy_ui_info_h) / 3 + 3);
                if (xy_ui_info_h > 208) xy_ui_info_h = 208;
            }
            xy_drawRect(0, 0, SCREEN_WIDTH, xy_ui_info_h, 0);
            paintChatB_Line(0, xy_ui_info_h + 1, 2);
            paint_double_line(0, xy_ui_info_h, SCREEN_WIDTH, xy_ui_info_h, 3, 0x404040, 0x404040);
            img_Draw_POT_BG(SCREEN_CENTRE_X + 17, xy_ui_info_h - 151);
            for (i = xy_user_info_page_idx; i < 30 && i < (xy_user_info_page_idx + 6); i++) {
                // Rows are offset by xy_ui_info_h - 208, which is negative while opening, so they
                // slide down with the panel. During opening only the row lines are drawn, bounded
                // by 30 rather than by the item count.
                int y = i * 20 + 40 + (xy_ui_info_h - 208);
                int x = i * 5 + 15 + (SCREEN_CENTRE_X - 120) / 2;
                paint_info_line(x, y + 16, 100, 0);
            }
        } else {
            int j = 0;
            if (xy_ui_info_cloud_h != 26) {
                if (xy_ui_info_cloud_h < 26)
                    xy_ui_info_cloud_h += 3;
                if (xy_ui_info_cloud_h > 26)
                    xy_ui_info_cloud_h = 26;
            }
            xy_draw_img_roll(5, 0, xy_ui_info_h - xy_ui_info_cloud_h, SCREEN_WIDTH, xy_ui_info_cloud_h, 86, 26, xiyou_timer * 2, 0);
            // The top cloud strip has height 0 until the cloud height reaches 3.
            xy_draw_img_roll(5, 0, 0, SCREEN_WIDTH, (xy_ui_info_cloud_h - 3) < 0 ? 0 : (xy_ui_info_cloud_h - 2), 86, 26, xiyou_timer, 512);
            paintMapUi_Userinfo_helptxt();
            // While a page switch slides, the offset eases toward 0 from either side with the same
            // third-plus-3 step. Only the name header is drawn, and the item list is skipped.
            if (xy_user_info_page_x != 0) {
                if (xy_user_info_page_x < 0) {
                    xy_user_info_page_x += ((0 - xy_user_info_page_x) / 3 + 3);
                    if (xy_user_info_page_x > 0) xy_user_info_page_x = 0;
                } else if (xy_user_info_page_x > 0) {
                    xy_user_info_page_x -= (xy_user_info_page_x / 3 + 3);
                    if (xy_user_info_page_x < 0) xy_user_info_page_x = 0;
                }
                SET_RECT(rect, SCREEN_CENTRE_X + 30, 25, (SCREEN_CENTRE_X - 30), 20);
                // The black strip under the scrolling name header hides the previous frame's text.
                xy_drawRect(rect.x, rect.y, rect.w, 15, 0x000000);
                if (xy_user_info_page == 0) {
                    draw_FX_Text(PC.mapUserInfo.name, 8 + rect.x + xy_user_info_page_x, 27, rect, 0xffffff, 0xf0);
                } else {
                    // Page 0 is the player. Page n (n >= 1) shows assistant n - 1.
                    draw_FX_Text(myAssistant_assistant[xy_user_info_page - 1].mapUserInfo.name, 8 + rect.x + xy_user_info_page_x, 27, rect, 0xffffff, 0xff0000);
                }
            } else {
                // j counts only items with text, so rows pack without gaps. This path draws only
                // the selected item, while paintMapUi_Userinfo_All draws every item.
                for (i = xy_user_info_page_idx; i < xy_user_info_item_count && i < (xy_user_info_page_idx + 6); i++) {
                    int y = j * 20 + 40 + (xy_ui_info_h - 208);
                    int x = j * 5 + 15 + (SCREEN_CENTRE_X - 120) / 2;
                    if (xy_user_info_item[i].txt != null) {
                        if (xy_sel_index == i) {
                            paintMapUi_Userinfo_selItem(xy_user_info_item[i], x, y, 1);
                        }
                        j++;
                    }
                }
            }

        }

    }

    protected static final void paintMapUi_Userinfo_All() {
        int j = 0;
        int x, y;
        Rect rect = rectTemp;
        SET_RECT(rect, 15, 40, 135, 130); //x,y,w,h
        xy_drawRect(0, 0, SCREEN_WIDTH, xy_ui_info_h, 0);

        xy_draw_img_roll(5, 0, xy_ui_info_h - xy_ui_info_cloud_h, SCREEN_WIDTH, xy_ui_info_cloud_h, 86, 26, xiyou_timer * 2, 0);
        xy_draw_img_roll(5, 0, 0, SCREEN_WIDTH, (xy_ui_info_cloud_h - 3) < 0 ? 0 : (xy_ui_info_cloud_h - 2), 86, 26, xiyou_timer, 512);
        paintMapUi_Userinfo_helptxt();
        paintChatB_Line(0, xy_ui_info_h + 1, 2);
        paint_double_line(0, xy_ui_info_h, SCREEN_WIDTH, xy_ui_info_h, 3, 0x404040, 0x404040);

        for (int i = xy_user_info_page_idx; i < xy_user_info_item_count && i < (xy_user_info_page_idx + 6); i++) {
            y = j * 20 + 40 + (xy_ui_info_h - 208);
            x = j * 5 + 15 + (SCREEN_CENTRE_X - 120) / 2;
            if (xy_user_info_item[i].txt != null) {
                if (xy_sel_index == i) {
                    paintMapUi_Userinfo_selItem(xy_user_info_item[i], x, y, 1);
                } else paintMapUi_Userinfo_selItem(xy_user_info_item[i], x, y, 0);
                j++;
            }
        }
        img_Draw_POT_BG(SCREEN_CENTRE_X + 17, xy_ui_info_h - 151);
        // The up and down arrows appear only when the selection is not at the first or last item.
        if (xy_sel_index > 0) {
            img_Draw(23, SCREEN_CENTRE_X / 3 + 5, 28, 0, 0, 0);
        }
        if (xy_sel_index < xy_user_info_item_count - 1) {
            img_Draw(23, SCREEN_CENTRE_X / 2 + 15, 165, 512, 0, 0);
        }
        if (myAssistant_count > 0) {
            if (xy_user_info_page > 0) {
                img_DrawTransMap(32, SCREEN_CENTRE_X + 26, 94, 32, 10, 0x700, 0, 10);
            }
            // The right arrow appears only while more assistant pages follow.
            if (xy_user_info_page < myAssistant_count) {
                img_DrawTransMap(32, SCREEN_CENTRE_X + 106, 94, 32, 10, 0x300, 0, 10);
            }
        }
        // There is one dot per assistant, and the marker sits on the dot for page - 1.
        for (int i = 0; i < myAssistant_count; i++) {
            if (i == (xy_user_info_page - 1)) {
                img_DrawTrans(24, SCREEN_CENTRE_X + 50 + i * 20 - 9, 164, 0, 0, 0);
            }
            img_DrawTransMap(31, SCREEN_CENTRE_X + 50 + i * 20, 165, 6, 6, 0, 14, 0);
        }
        SET_RECT(rect, SCREEN_CENTRE_X + 30, 25, (SCREEN_CENTRE_X - 30), 35);
        if (xy_user_info_page == 0) {
            bitmapShowDAC_GIF_ID(PC.mapUserInfo.portraitID, rect.x + 14, 75);
            draw_FX_Text(PC.mapUserInfo.name, 8 + rect.x + xy_user_info_page_x, 27, rect, 0xffffff, 0xf0);
            xy_drawTextLeftRect(npcDialog.npc_name, rect.x + 8, 40, rect, 0xff0000);
            paintRoleTypeIcon(PC.mapUserInfo.roleType, rect.x + 20, 130);
            paintWUXING(PC.wx, rect.x + 62, 58);
        } else {
            // This keeps the page within the assistant count before the page - 1 index is used.
            if (myAssistant_count < xy_user_info_page) xy_user_info_page = myAssistant_count;
            bitmapShowDAC_GIF_ID(myAssistant_assistant[xy_user_info_page - 1].mapUserInfo.portraitID, rect.x + 14, 75);
            deleteGifDB(myAssistant_assistant[xy_user_info_page - 1].mapUserInfo.portraitID);
            draw_FX_Text(myAssistant_assistant[xy_user_info_page - 1].mapUserInfo.name, 8 + rect.x + xy_user_info_page_x, 27, rect, 0xffffff, 0xff0000);
            xy_drawTextLeftRect(npcDialog.npc_name, rect.x + 8, 40, rect, 0xff0000);
            paintRoleTypeIcon(myAssistant_assistant[xy_user_info_page - 1].mapUserInfo.roleType, rect.x + 20, 130);
            paintWUXING(myAssistant_assistant[xy_user_info_page - 1].wx, rect.x + 62, 58);
        }
    }
    /*-------------------------------------------------------
     * 获取Npc类型对应的名字颜色
     *
     * return 颜色
     *------------------------------------------------------*/

    private static int getNameColorByNpcType(int NpcType) {
        // Unknown NPC types stay white. Types 3 and 4 share a colour.
        int color = 0xffffff;
        switch (NpcType) {
            case 1:
                color = 0xFA9696;
                break;
            case 2:
                color = 0x9696FA;
                break;
            case 3:
                color = 0xFAFA96;
                break;
            case 4:
                color = 0xFAFA96;
                break;
        }
        return color;
    }

    /*-------------------------------------------------------
     * 绘制玩家列表项
     *
     * @param level:(等级)
     * @param name:(名字)
     * @param y:(列表选项高度坐标)
     * @param color:(名字颜色)
     *
     *------------------------------------------------------*/
    private static void paintPlayerListItem0(int level, String name, int y, int color) {
        drawNumberImg(level, SCREEN_WIDTH - ui_menu.w + 20, y + 3, 13, 2);
        xy_drawTextLeft(name, SCREEN_WIDTH - ui_menu.w + 22, y, color);
    }

    /*-------------------------------------------------------
     * 绘制Npc列表项
     *
     * @param hint:(大于5000000时绘制图标)
     * @param name:(名字)
     * @param y:(列表选项高度坐标)
     * @param color:(名字颜色)
     *
     *------------------------------------------------------*/

    private static void paintPlayerListItem1(int hint, String name, int y, int color) {
        if (hint > 5000000) {
            img_DrawTransMap(51, SCREEN_WIDTH - ui_menu.w + 3, y, 13, 13, 0, 26, 0);
        }
        xy_drawTextLeft(name, SCREEN_WIDTH - ui_menu.w + 17, y, color);
    }

    /*-------------------------------------------------------
     * 画玩家右侧信息栏列表
     *
     * @param type:(0:绘制列表; 1:绘制选中项; 2:发送选中项)
     *
     *------------------------------------------------------*/
    private static void doPlayerList(int type) {
        int color;
        int i;
        int onePageItems;
        int pageStartIndex;
        int y = chatRoom.AREA_Y - 195;
        if (mapUserList.type == 0) {
            if (type == 0) {
                xy_drawTextLeft(XIYOU_LOADSTR(38), SCREEN_WIDTH + 18 - ui_menu.w, y + 13, 0xffffff);
            }
            onePageItems = 0;
            // Row 0 of the player list is the info line; row i (i >= 1) reads mapPcList[i - 1], so
            // at most 23 players are reachable. Entries with ID 0 are skipped without taking a
            // row. onePageItems counts visible rows, and seleIndex is compared against it, so
            // seleIndex is a row on the page, not an array index.
            for (i = mapUserList.startIndex; i < 24 && onePageItems < mapUserList.currPageMax; i++) {
                if (i == 0) {
                    if (type == 2) {
                        // Request 717 is sent only when the info row is selected and its text is
                        // non-empty. Otherwise the row still counts as row 0 and the loop goes on.
                        if (mapUserList.seleIndex == 0 && mrc_wstrlen(mapUserList.info) > 0) {
                            sendXiyouNullData(717, true);
                            return;
                        }
                    } else if (type == 1) {
                        if (mapUserList.seleIndex == 0) {
                            // While a network reply is pending, the selected row turns grey on
                            // even ticks to show the wait.
                            color = (!xiyou_net_wait || xiyou_timer % 2 != 0) ? 0xffff00 : 0x777777;
                            xy_drawTextLeft(mapUserList.info, SCREEN_WIDTH - ui_menu.w + 10, y + 55 + onePageItems * 20, color);
                            return;
                        }
                    } else {
                        xy_drawTextLeft(mapUserList.info, SCREEN_WIDTH - ui_menu.w + 10, y + 55 + onePageItems * 20, 0xffff00);
                    }
                    onePageItems++;
                } else {
                    if (mapPcList[i - 1].mapUserInfo.ID != 0) {
                        if (type == 2) {
                            if (mapUserList.seleIndex == onePageItems) {
                                sendXiyouIntData(780, mapPcList[i - 1].mapUserInfo.ID, 0, 0, 0, 0, true);
                                return;
                            }
                        } else if (type == 1) {
                            if (mapUserList.seleIndex == onePageItems) {
                                color = (!xiyou_net_wait || xiyou_timer % 2 != 0) ? 0xffffff : 0x777777;
                                paintPlayerListItem0(mapPcList[i - 1].mapUserInfo.level, mapPcList[i - 1].mapUserInfo.name, y + 55 + onePageItems * 20, color);
                                return;
                            }
                        } else {
                            paintPlayerListItem0(mapPcList[i - 1].mapUserInfo.level, mapPcList[i - 1].mapUserInfo.name, y + 55 + onePageItems * 20, 0xffffff);
                        }
                        onePageItems++;
                    }
                }
            }
        } else if (mapUserList.type == 1) {
            if (type == 0) {
                xy_drawTextLeft(XIYOU_LOADSTR(39), SCREEN_WIDTH + 18 - ui_menu.w, y + 13, 0xFAFA64);
            }
            onePageItems = 0;
            pageStartIndex = mapUserList.startIndex;
            for (i = pageStartIndex; i < mapNpcList_npcListSize && onePageItems < mapUserList.currPageMax; i++) {
                // List type 1 shows only roleType 2 NPCs and type 2 only roleType 1, both using
                // the same startIndex and row counting as the player list.
                if (mapNpcList_npcList[i].ID > 0 && mapNpcList_npcList[i].roleType == 2) {
                    if (type == 2) {
                        if (mapUserList.seleIndex == onePageItems) {
                            sendXiyouIntData(231, mapNpcList_npcList[i].ID, 0, 0, 0, 0, true);
                            return;
                        }
                    } else if (type == 1) {
                        if (mapUserList.seleIndex == onePageItems) {
                            color = getNameColorByNpcType(mapNpcList_npcList[i].roleType);
                            if (xiyou_net_wait && xiyou_timer % 2 == 0) {
                                color = 0xffffff;
                            }
                            paintPlayerListItem1(mapNpcList_npcList[i].hint, mapNpcList_npcList[i].name, y + 55 + onePageItems * 20, color);
                            return;
                        }
                    } else {
                        color = getNameColorByNpcType(mapNpcList_npcList[i].roleType);
                        paintPlayerListItem1(mapNpcList_npcList[i].hint, mapNpcList_npcList[i].name, y + 55 + onePageItems * 20, color);
                    }
                    onePageItems++;
                }
            }
        } else if (mapUserList.type == 2) {
            if (type == 0) {
                xy_drawTextLeft(XIYOU_LOADSTR(40), SCREEN_WIDTH + 18 - ui_menu.w, y + 13, 0xff0000);
            }
            onePageItems = 0;
            pageStartIndex = mapUserList.startIndex;
            for (i = pageStartIndex; i < mapNpcList_npcListSize && onePageItems < mapUserList.currPageMax; i++) {
                if (mapNpcList_npcList[i].ID > 0 && mapNpcList_npcList[i].roleType == 1) {
                    if (type == 2) {
                        if (mapUserList.seleIndex == onePageItems) {
                            sendXiyouIntData(715, mapNpcList_npcList[i].ID, 0, 0, 0, 0, true);
                            return;
                        }
                    } else if (type == 1) {
                        if (mapUserList.seleIndex == onePageItems) {
                            // The selected enemy row alternates between its red tone and white
                            // while a reply is pending.
                            color = (!xiyou_net_wait || xiyou_timer % 2 != 0) ? 0xFA9696 : 0xffffff;
                            xy_drawTextLeft(mapNpcList_npcList[i].name, SCREEN_WIDTH - ui_menu.w + 17, y + 55 + onePageItems * 20, color);
                            return;
                        }
                    } else {
                        xy_drawTextLeft(mapNpcList_npcList[i].name, SCREEN_WIDTH - ui_menu.w + 17, y + 55 + onePageItems * 20, 0xFAC8C8);
                    }
                    onePageItems++;
                }
            }
        }
    }

    /*-------------------------------------------------------
     * 画玩家右侧信息栏
     *
     *------------------------------------------------------*/
    protected static final void paintMapUi_playlist() {
        int y = chatRoom.AREA_Y - 195;
        if (ui_menu.w == 81 && xy_ui_draw_ok == true) {
            // The highlight bar is drawn only when there is something to select. Its y + 52 + row
            // * 20 sits 3 px above the text row at y + 55 + row * 20.
            if ((mapUserList.type == 0 && mrc_wstrlen(mapUserList.info) > 0) || (mapUserList.type != 0 && mapUserList.currCounts > 0)) {
                draw_rect_color_roll(SCREEN_WIDTH - 81 + 2, y + 52 + mapUserList.seleIndex * 20, 81 - 4, 20 - 4, 0xffff00);
            }

            doPlayerList(1);
            return;
        } else if (ui_menu.w < 81 || xy_ui_draw_ok == false) {
            // The panel width uses the same easing, clamped at 81. From 0 it runs 30, 50, 63, 72,
            // 78, 81.
            ui_menu.w += ((81 - ui_menu.w) / 3 + 3);
            if (ui_menu.w > 81) ui_menu.w = 81;

            paintMapUi_menu_window(SCREEN_WIDTH - ui_menu.w, y, 81, 195, 1, 81);
            doPlayerList(0);
            paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, y + 32, SCREEN_WIDTH + 77 - ui_menu.w, y + 32, 1, 0x515151, 0);
            paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, y + 50, SCREEN_WIDTH + 77 - ui_menu.w, y + 50, -1, 0x808282, 0);
            paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, y + 169, SCREEN_WIDTH + 77 - ui_menu.w, y + 169, 1, 0x515151, 0);
            paint_double_line(SCREEN_WIDTH + 2 - ui_menu.w, y + 187, SCREEN_WIDTH + 77 - ui_menu.w, y + 187, -1, 0x808282, 0);
            paint_INFO_JT(SCREEN_WIDTH + 26 - ui_menu.w, y + 38, y + 36 + 139);
            // The flag is set only after a frame has been drawn at full width. From then on the
            // branch above redraws only the highlight and the selected row.
            if (ui_menu.w == 81 && xy_ui_draw_ok == false) xy_ui_draw_ok = true;
        }
    }

    protected static void paintTIT_2_FLIP_HORI(int x1, int x2, int y) {
        img_DrawTrans(9, x1, y, 0, 0, 0);
        img_DrawTrans(9, x2, y, 256, 0, 0);
    }

    private static void print_npc_dialog_bg(int dialog_h) {
        // The dialog is centred in MAP_WIN_H and then pushed down 32 px. For MAP_WIN_H 300 and
        // height 100, posy = 132.
        int posy = (MAP_WIN_H - (dialog_h)) / 2 + 32;
        paintDialogBg(posy, dialog_h);
        xy_drawLine(0, posy + dialog_h + 2, SCREEN_WIDTH, posy + dialog_h + 2, 0);
        paintTIT_2_FLIP_HORI(-13, SCREEN_WIDTH - 20, posy);
    }

    private static void print_npc_dialog_sel_item(int i, int sel_x, int sel_y, Rect rect, int color) {
        // Items with a non-zero state are indented 10 px more to leave room for the icon. Only
        // states 1 to 4 draw it, using frame (state - 1) * 13 of image 51.
        xy_drawTextLeftRect(npcDialog.sel_item[i].content, (npcDialog.sel_item[i].state != 0 ? 35 : 25) + sel_x, (sel_y + 5), rect, color);
        if (npcDialog.sel_item[i].state >= 1 && npcDialog.sel_item[i].state <= 4) {
            img_DrawTransMap(51, sel_x + 15, sel_y + 3, 13, 13, 0, (npcDialog.sel_item[i].state - 1) * 13, 0);
        }
    }

    private static void print_npc_dialog_selected(int offx, int offy, int color) {
        int sel_y = offy + 200;
        int sel_x = (SCREEN_WIDTH - npcDialog.sel_w) / 2;
        Rect rect = rectTemp;
        SET_RECT(rect, sel_x + 5, sel_y, npcDialog.sel_w - 10, npcDialog.show_sel_h); //x,y,w,h
        // At most 8 items are handled. sel_y advances for every item, so the selected row sits at
        // index * 20 below the start.
        for (int i = 0; i < 8 && i < npcDialog.sel_count; i++) {
            if (npcDialog.sel_index == i) {
                // The highlight is painted before the text so the text stays on top.
                draw_rect_color_roll(sel_x + 3, sel_y + 1, npcDialog.sel_w - 6, 18, 0xf0);
                paint_double_line(sel_x + 3, sel_y, npcDialog.sel_w + sel_x - 6, sel_y, 20, 0, 0);
                print_npc_dialog_sel_item(i, sel_x, sel_y, rect, color);
                img_DrawTrans(24, sel_x + offx, sel_y + 6, 0, 0, 0);
            }
            sel_y += 20;
        }
    }

    private static void print_npc_dialog_select_bg(int sel_x, int sel_y) {
        xy_drawRect(sel_x, sel_y - 10, npcDialog.sel_w, npcDialog.show_sel_h, 0x0F1E1E);
        drawRectangle(sel_x, sel_y - 10, npcDialog.sel_w, npcDialog.show_sel_h, RGB2PIXEL565(175, 175, 189));
        // The inner border is inset by 2 px on each side inside the outer one.
        drawRectangle(sel_x + 2, sel_y - 8, npcDialog.sel_w - 4, npcDialog.show_sel_h - 4, RGB2PIXEL565(95, 95, 99));
    }



                                                  private static void print_npc_dialog()
                                                  {
                                                      int offx, offy;
                                                      int sel_x, sel_y, i;
                                                      Rect rect = rectTemp;
                                                      mr_colourSt color = colorStTemp;
                                                      // The vertical offset is computed from the height
                                                      // before this frame's growth step. The first frame
                                                      // that reaches 150 therefore still uses the
                                                      // pre-clamp offset, and every later frame uses
                                                      // (MAP_WIN_H - 150)/2 - 29.
                                                      offy = (MAP_WIN_H - npcDialog.h)/2 + 32 - 61;
                                                      offx = screen_offx;
                                                      // A height of 0 means the dialog has not started
                                                      // opening yet. The map, top bar, minimap and chat
                                                      // area are repainted once so the dialog grows over a
                                                      // fresh scene.
                                                      if(npcDialog.h == 0)
                                                      {
                                                          map_paint();
                                                          paintMapUi_topArea();
                                                          map_paintMiniMap();
                                                          paintMapUi_chatArea(false);
                                                      } 

                                                      if(npcDialog.h < 150)
                                                      {
                                                          // Each frame grows the height by a third of the
                                                          // remaining gap plus 20. Starting from 0 this gives
                                                          // 56, 94, 119, 136, 147, then 154, which is clamped
                                                          // to 150. The +20 keeps every step at least 6, so
                                                          // the growth never stalls short of 150.
                                                          if(npcDialog.h < 150)npcDialog.h += (150 - npcDialog.h + 20) / 3;
                                                          if(npcDialog.h > 150)npcDialog.h = 150;
                                                          // While the dialog is opening, only the background
                                                          // is drawn. Text starts on the first frame where the
                                                          // height equals 150.
                                                          print_npc_dialog_bg(npcDialog.h);
                                                      }else
                                                      if(npcDialog.h == 150)
                                                      {
                                                          if(npcDialog.cont_draw_OK == 0)
                                                          {
                                                              if(npcDialog.show_sel == 0)
                                                              {
                                                                  // cont_dis counts down from 5 to 0, one step per
                                                                  // frame. The background, portraits and names are
                                                                  // drawn only on the first step. Later frames repaint
                                                                  // just the text box.
                                                                  if(npcDialog.cont_dis == 5)
                                                                  {
                                                                      print_npc_dialog_bg(npcDialog.h); 
                                                                      paint_double_line(0, offy + 123, SCREEN_WIDTH, offy + 123, 0xffffffff, 0x00555c5e, 0);
                                                                      // Heads from 1 to 879999 are shown as two portraits
                                                                      // with both names. Heads of 880000 and above are
                                                                      // loaded with getDataFormGifDB, and image 62 is
                                                                      // drawn if that returns null. Zero or negative heads
                                                                      // always get image 62.
                                                                      if(npcDialog.npc_head > 0 && npcDialog.npc_head < 880000)
                                                                      {
                                                                          bitmapShowDAC_GIF_ID(npcDialog.npc_head, offx + 25, offy + 70);
                                                                          bitmapShowDAC_GIF_ID(PC.mapUserInfo.portraitID, offx + 170, offy + 70);
                                                                          drawTextCenter9(npcDialog.npc_name, offx + 82, offy + 108, 0x00fdc000, 0);
                                                                          drawTextCenter9(PC.mapUserInfo.name, offx + 164, offy + 108, 0x00fdc000, 0);
                                                                      } else
                                                                      if(npcDialog.npc_head >= 880000)
                                                                      {
                                                                          Object obj_dac = getDataFormGifDB(npcDialog.npc_head, 100, 50);
                                                                          if(obj_dac != null)
                                                                          {
                                                                              bitmapShowDAC(obj_dac, offx + 70, offy + 68, 100, 100, 50, 0, 0, 0);
                                                                          } else
                                                                          {
                                                                              img_Draw(62, offx + 61, offy + 80, 0, 0, 0);
                                                                          }
                                                                      } else
                                                                      {
                                                                          img_Draw(62, offx + 61, offy + 80, 0, 0, 0);
                                                                      }
                                                                  }
                                                                  SET_RECT(rect, offx + 15, offy + 127, 219, 75);
                                                                  // The text fades in as cont_dis falls. Each channel
                                                                  // is 250 minus a multiple of cont_dis, so the text
                                                                  // is darkest at 5 and full at 0. For example,
                                                                  // default text goes from (50,50,50) to
                                                                  // (250,250,250), and type 2 goes from (50,0,0) to
                                                                  // (250,50,50).
                                                                  if(npcDialog.dialog[npcDialog.index].type == 2)
                                                                  {
                                                                      SET_COLOR(color, 250 - npcDialog.cont_dis * 40, 50 - npcDialog.cont_dis * 10, 50 - npcDialog.cont_dis * 10);
                                                                  } else
                                                                  if(npcDialog.dialog[npcDialog.index].type == 3)
                                                                  {
                                                                      SET_COLOR(color, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 10);
                                                                  } else
                                                                  {
                                                                      SET_COLOR(color, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 40);
                                                                  }
                                                                  // The box is refilled every frame so the previous
                                                                  // frame's text, drawn 1 px lower, does not show
                                                                  // through.
                                                                  xy_drawRect(rect.x, rect.y, rect.w, rect.h, 0x00212b30);
                                                                  // The y position is 132 - cont_dis + offy, so the
                                                                  // text slides up 1 px per frame until cont_dis
                                                                  // reaches 0.
                                                                  drawTextLeft(npcDialog.dialog[npcDialog.index].dialog, rect.x, 132 - npcDialog.cont_dis + offy, rect, getColorValue(color), 2, 0);
                                                                  if(npcDialog.cont_dis == 0)
                                                                  {
                                                                      npcDialog.cont_draw_OK = 1;
                                                                      // Type 3 dialogs do not finish here. They switch to
                                                                      // the selection list and leave cont_draw_OK at 0, so
                                                                      // the selection branch runs on the next frames.
                                                                      if(npcDialog.type == 3)
                                                                      {
                                                                          npcDialog.show_sel = 1;
                                                                          npcDialog.cont_draw_OK = 0;
                                                                      }
                                                                  } else
                                                                  if(npcDialog.cont_dis > 0)
                                                                  {
                                                                      npcDialog.cont_dis--;
                                                                  }
                                                              } else
                                                              if(npcDialog.show_sel != 0)
                                                              {
                                                                  sel_y = offy + 160;
                                                                  sel_x = (SCREEN_WIDTH - npcDialog.sel_w)/2;
                                                                  // The selection box grows toward show_sel_h_t by a
                                                                  // third of the gap plus 3, then is clamped. The +3
                                                                  // guarantees progress even when the gap is under 3.
                                                                  if(npcDialog.show_sel_h != npcDialog.show_sel_h_t)
                                                                  {
                                                                      // This clears the area where the continue arrow is
                                                                      // drawn once text is complete.
                                                                      xy_drawRect(offx + 211, offy + 190, 16, 13, 0x00212b30);
                                                                      if(npcDialog.show_sel_h < npcDialog.show_sel_h_t)
                                                                      {
                                                                          npcDialog.show_sel_h += (npcDialog.show_sel_h_t - npcDialog.show_sel_h)/3 + 3;
                                                                          if(npcDialog.show_sel_h > npcDialog.show_sel_h_t)
                                                                              npcDialog.show_sel_h = npcDialog.show_sel_h_t;
                                                                      }
                                                                      print_npc_dialog_select_bg(sel_x, sel_y);
                                                                  }
                                                                  if(npcDialog.show_sel_h == npcDialog.show_sel_h_t)
                                                                  {
                                                                      print_npc_dialog_select_bg(sel_x, sel_y);
                                                                      SET_RECT(rect, sel_x + 5, sel_y, npcDialog.sel_w - 10, npcDialog.show_sel_h);
                                                                      // At most 8 options are drawn, each 20 px below the
                                                                      // previous one, whatever sel_count says.
                                                                      for(i = 0; i < 8 && i < npcDialog.sel_count; i++)
                                                                      {
                                                                          print_npc_dialog_sel_item(i, sel_x, sel_y + i * 20, rect, 0xffffff);
                                                                      }

                                                                      npcDialog.cont_draw_OK = 1;
                                                                  }
                                                              }
                                                          } else
                                                          if(!xiyou_net_wait && npcDialog.npc_net_wait == 0)
                                                          {
                                                              if(npcDialog.show_sel == 0)
                                                              {
                                                                  xy_drawRect(offx + 211, offy + 190, 16, 13, 0x00212b30);
                                                                  if(xiyou_timer / 3 % 2 != 0)
                                                                  {
                                                                      img_DrawTransMap(16, offx + 212, offy + 190, 13, 11, 0, 0, 0);
                                                                  } else
                                                                  {
                                                                      img_DrawTransMap(16, offx + 211, offy + 191, 15, 11, 0, 13, 0);
                                                                  }
                                                              } else
                                                              {
                                                                  print_npc_dialog_selected(8, offy - 40, 0xffff00);
                                                              }
                                                          } else
                                                          if(npcDialog.show_sel == 0)
                                                          {
                                                              xy_drawRect(offx + 200, offy + 176, 25, 25, 0x00212b30);
                                                              paintAction(9900011, 0, xiyou_update, 0, offx + 212, offy + 186, true);
                                                          } else
                                                          {
                                                              print_npc_dialog_selected(10, offy - 40, xiyou_timer % 2 != 0 ? 0xffff00 : 0x323232);
                                                          }
                                                      }
                                                  }

    private static void print_Chat_List()
    {
        xy_drawLine(0, 32, SCREEN_WIDTH, 32, 0);
        int tmp_color;
        // The list height shrinks by a quarter of itself plus 3 each frame and stops at 32. For
        // example, 100 becomes 72, then 51, then 36, then 24, which is clamped to 32. The area
        // below is cleared each frame because the shrinking panel leaves it uncovered.
        if(chatRoom.list_h > 32)
        {
            if(chatRoom.list_h > 32)
            {
                chatRoom.list_h -= chatRoom.list_h / 4 + 3;
            }
            if(chatRoom.list_h < 32)
            {
                chatRoom.list_h = 32;
            }
            paintChatB(chatRoom.list_h);
            xy_drawRect(0, chatRoom.list_h + 35, SCREEN_WIDTH, SCREEN_HEIGHT - (chatRoom.list_h + 35), 0x00212b30);
        } else
        {
            if(chatRoom.list_loading != 0)
            {
                mr_colourSt color = colorStTemp;
                // The loading label's red and green cycle through 50, 70, and so on up to 230
                // every 10 timer ticks, while blue stays at 100. Chat types other than 0, 1, 4 and
                // 5 draw no label.
                SET_COLOR(color, xiyou_timer % 10 * 20 + 50, xiyou_timer % 10 * 20 + 50, 100);
                switch(chatRoom.type)
                {
                default:
                    break;

                case 0:
                    drawTextCenter(XIYOU_LOADSTR(31), SCREEN_WIDTH - 28, 37, getColorValue(color));
                    break;

                case 1:
                    drawTextCenter(XIYOU_LOADSTR(28), SCREEN_WIDTH - 112, 37, getColorValue(color));
                    break;

                case 4:
                    drawTextCenter(XIYOU_LOADSTR(29), SCREEN_WIDTH - 84, 37, getColorValue(color));
                    break;

                case 5:
                    drawTextCenter(XIYOU_LOADSTR(30), SCREEN_WIDTH - 56, 37, getColorValue(color));
                    break;
                }
            }
            if(xy_ui_draw_ok && xiyou_net_wait && xy_sel_index >= 0)
            {
                int i;
                // The search covers only the first 20 hit slots. It stops at the first empty slot
                // (x1 == 0) or at the slot whose index matches the selection. The selected row's y
                // is taken from the slot where the search stopped.
                for(i = 0; i < 20 && xy_page_points[i].x1 != 0 && xy_page_points[i].index != xy_sel_index; i++) { }
                // Selection indexes below 40 refer to a sender name, which is the item index
                // itself. Indexes of 100 and above refer to an attachment description, which is
                // the item index plus 100.
                if(xy_sel_index < 40)
                {
                    tmp_color = xiyou_timer / 2 % 2 != 0 ? 0xff0000 : 0x777777;
                    xy_drawTextLeft(chatRoom.item[xy_sel_index].name, 47, xy_page_points[i].y1, tmp_color);
                } else
                if(xy_sel_index >= 100 && chatRoom.item[xy_sel_index - 100].part_desc != null)
                {
                    tmp_color = xiyou_timer / 2 % 2 != 0 ? 0xff0000 : 0xc8c8c8;
                    xy_drawTextLeft(chatRoom.item[xy_sel_index - 100].part_desc, 38, xy_page_points[i].y1, tmp_color);
                }
            } else 
            if(xy_ui_draw_ok && xy_sel_index2 >= 0 && xy_page_points[xy_sel_index2].x1 > 0 && xy_page_points[xy_sel_index2].x2 > 0)
            {
                drawRectangle(xy_page_points[xy_sel_index2].x1, xy_page_points[xy_sel_index2].y1 - 1, xy_page_points[xy_sel_index2].x2 - xy_page_points[xy_sel_index2].x1, (xy_page_points[xy_sel_index2].y2 - xy_page_points[xy_sel_index2].y1) - 1, RGB2PIXEL565(250, 250, 0));
            }
        }
    }

    private static void print_Chat_List_all()
    {
        // Rows start at y 60. Rows stop being added once the next row would begin 40 px or less
        // from the bottom.
        int top = 60, y = 0, pot_i = 0, tmp_w;
        Rect rect_z = rectTemp;
        SET_RECT(rect_z, 6, 0, SCREEN_WIDTH - 10, SCREEN_HEIGHT);
        memset(xy_page_points);
        paintMapUi_chatArea_BG(chatRoom.list_h);
        for(int i = 0; i < chatRoom.size && (top + y) < SCREEN_HEIGHT - 40; i++)
        {
            // Only messages of the current chat type with a positive sendID are listed.
            if(chatRoom.item[i].type != chatRoom.type || chatRoom.item[i].sendID <= 0)
                continue;
            xy_drawTextLeft(chatRoom.item[i].time, 6, top + y, 0xffffff);
            xy_drawTextLeft(chatRoom.item[i].name, 47, top + y, 0xffff00);
            tmp_w = getTextWidth(chatRoom.item[i].name);
            getTextHeight();
            // Only names wider than 14 px get a hit region. The region spans x 45 to width + 50
            // and is 14 px high.
            if(tmp_w > 14)
            {
                xy_page_points[pot_i].index = i;
                xy_page_points[pot_i].x1 = 45;
                xy_page_points[pot_i].y1 = top + y;
                xy_page_points[pot_i].x2 = tmp_w + 50;
                xy_page_points[pot_i].y2 = top + y + 14;
                pot_i++;
            }
            // The message text starts right after the name, and y advances by the height the call
            // reports.
            y += drawTextLeft_with_BQ(chatRoom.item[i].content, tmp_w + 47, top + y, rect_z, 0xffffff, false);
            if(chatRoom.item[i].part_type > 0 && chatRoom.item[i].part_id > 0)
            {
                int part_t = chatRoom.item[i].part_type;
                // Attachment type 5 uses the same icon as type 3. Icon columns are (type - 1) * 13
                // + 390: type 1 is 390, type 2 is 403, and types 3 and 5 are 416.
                if(part_t == 5) part_t = 3;
                img_DrawTransMap(69, 20, top + y, 13, 13, 0, (part_t - 1) * 13 + 390, 0);
                if(chatRoom.item[i].part_desc != null)
                {
                    tmp_w = getTextWidth(chatRoom.item[i].part_desc);
                    getTextHeight();
                    // Attachment hit regions are stored with index 100 + i. print_Chat_List relies
                    // on this offset to tell them from name regions.
                    xy_page_points[pot_i].index = 100 + i;
                    xy_page_points[pot_i].x1 = 19;
                    xy_page_points[pot_i].y1 = top + y;
                    xy_page_points[pot_i].x2 = tmp_w + 40;
                    xy_page_points[pot_i].y2 = top + y + 14;
                    pot_i++;
                    xy_drawTextLeftRect(chatRoom.item[i].part_desc, 38, top + y, rect_z, 0xffffff);
                }
                y += 14;
            }
        }

        if(chatRoom.type != 0)
        {
            draw_PIC_But(XIYOU_LOADSTR(36), 8, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
        }
        // The middle button's label depends on whether a hit slot is selected.
        if(xy_sel_index2 >= 0)
        {
            draw_PIC_But(XIYOU_LOADSTR(34), SCREEN_CENTRE_X - 33, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
        } else
        {
            draw_PIC_But(XIYOU_LOADSTR(37), SCREEN_CENTRE_X - 33, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
        }
        draw_PIC_But(XIYOU_LOADSTR(35), SCREEN_WIDTH - 71, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
    }

    private static void xy_print_Game_State_Chat_List()
    {
        if(chatRoom.reFresh)
        {
            xy_ui_draw_ok = false;
        }
        // System messages are painted only on even update ticks.
        if(xiyou_update % 2 == 0)
        {
            map_paintSYS_MSG();
        }
        // A full redraw happens only after the collapse animation has reached 32 and a redraw was
        // requested. Every other frame takes the incremental path.
        if(!xy_ui_draw_ok && chatRoom.list_h == 32)
        {
            print_Chat_List_all();
            chatRoom.reFresh = false;
            xy_ui_draw_ok = true;
        } else
        {
            print_Chat_List();
        }
    }

    protected static final void xy_init_chatlist()
    {
        xy_sel_index2 = -1;
        // The list starts at AREA_Y - 5, and print_Chat_List shrinks it to 32 before the first
        // full draw.
        chatRoom.list_h = chatRoom.AREA_Y - 5;
        xy_ui_draw_ok = false;
        chatRoom.reFresh = true;
    }
    

    private static void paint_CreateRole_RBOX(int x, int y, int w, int h)
    {
        // The 1-px outline lies outside the box. Corners are 7x5, vertical edge pieces 2x14 and
        // horizontal pieces 22x2. The plain fills are drawn only when h exceeds 28 or w exceeds
        // 58, the space the end pieces already cover.
        drawRectangle(x - 1, y - 1, w + 2, h + 2, RGB2PIXEL565(28, 36, 40));
        img_DrawTransMap(3, x, y, 7, 5, 0x000, 1,  6);
        img_DrawTransMap(3, x + w - 7, y, 7, 5, 0x100, 1, 6);
        img_DrawTransMap(3, x, y + h - 5, 7, 5, 0x000, 1,  41);
        img_DrawTransMap(3, x + w - 7, y + h - 5, 7, 5, 0x100, 1, 41);
        img_DrawTransMap(3, x, y, 2, 14, 0x000, 1, 11);
        img_DrawTransMap(3, x, y + h - 14, 2, 14, 0x200, 1, 11);
        img_DrawTransMap(3, x + w - 2, y, 2, 14, 0x000, 1, 11);
        img_DrawTransMap(3, x + w - 2, y + h - 14, 2, 14, 0x200, 1, 11);
        if(h - (14 * 2) > 0)
        {
            xy_drawRect(x, y + 14, 2, h - (14 * 2), 0xABB8AF);
            xy_drawRect(x + w - 2, y + 14, 2, h - (14 * 2), 0xABB8AF);
        }

        img_DrawTransMap(3, x + 7, y, 22, 2, 0x000, 8,  6);
        img_DrawTransMap(3, x + w - (7 + 22), y, 22, 2, 0x100, 8, 6);
        img_DrawTransMap(3, x + 7, y + h - 2, 22, 2, 0x000, 8,  6);
        img_DrawTransMap(3, x + w - (7 + 22), y + h - 2, 22, 2, 0x100, 8, 6);
        if(w - ((7 + 22) * 2) > 0)
        {
            xy_drawRect(x + (7 + 22), y, w - ((7 + 22) * 2), 2, 0xABB8AF);
            xy_drawRect(x + (7 + 22), y + h - 2, w - ((7 + 22) * 2), 2, 0xABB8AF);
        }

    }

    private static final void xy_Paint_MAIN_BG_down()
    {
        for(int i = 0; i < SCREEN_WIDTH; i += 10)
        {
            img_Draw(57, i, 240, 0, 0, 0);
            // The second tiled row at y 320 is drawn only on screens taller than 320 px.
            if(SCREEN_HEIGHT > 320)
                img_Draw(58, i, 320, 0, 0, 0);
        }

    }

    protected static final void xy_Paint_MAIN_BG()
    {
        // The background is painted only while xy_ui_draw_ok is false. Callers set the flag
        // afterwards, so it is painted once per reset.
        if(!xy_ui_draw_ok)
        {
            xy_drawRect(0, 320, SCREEN_WIDTH, SCREEN_HEIGHT - 320, 0xC3B1BB);
            img_Draw(55, SCREEN_CENTRE_X - 120, 0, 0, 0, 0);
            img_Draw(56, SCREEN_CENTRE_X, 0, 0, 0, 0);
            // The two side pieces are added only on screens wider than 240 px.
            if(SCREEN_WIDTH > 240)
            {
                img_Draw(59, SCREEN_CENTRE_X - 160, 0, 0, 0, 0);
                img_Draw(60, SCREEN_CENTRE_X + 120, 0, 0, 0, 0);
            }
            xy_Paint_MAIN_BG_down();
        }
    }

    protected static final void xy_Paint_State_MAIN()
    {
        xy_Paint_MAIN_BG();
        drawTextCenter9(XIYOU_LOADSTR(18), SCREEN_CENTRE_X, SCREEN_CENTRE_Y + 60, 0xffffff, 0);
        xiyou_Manager.getAbility_Basicable().drawVersionInfo();
        xy_ui_draw_ok = true;
    }

    protected static final void xy_Paint_State_LOGO()
    {
        if(!xy_ui_draw_ok)
        {
            xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0xffffff);
            img_Draw(61, SCREEN_CENTRE_X - 115, SCREEN_CENTRE_Y - 38, 0, 0, 0);
            xy_ui_draw_ok = true;
        }
    }

    protected static final void xy_Paint_State_MENU()
    {
        int actionID = xy_sel_index;
        // Selections 0 and 1 are replaced by the network-wait state: 1 while waiting and 0
        // otherwise. Higher selections are kept.
        if(actionID <= 1)
        {
            actionID = xiyou_net_wait ? 1 : 0;
            xy_sel_index = actionID;
        }
        if(!xy_ui_draw_ok)
        {
            xy_Paint_MAIN_BG();
            xy_ui_draw_ok = true;
        }
        paintAction(9900015, actionID, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT * 3 / 4 - 20, true);
        paintAction(9900016, xy_sel_index, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT * 3 / 4 - 20, true);
    }

    protected static final void xy_Paint_State_SelArea()
    {
        // list_size is the number of 40-px rows that fit, for example (320 - 160) / 40 = 4 on a
        // 320-px-high screen.
        int item_h = 40, bottom_y = SCREEN_HEIGHT - 110, list_size = (SCREEN_HEIGHT - 160) / item_h;
        Rect rectTemp = xiyou_map_ui.rectTemp;
        if(xy_page_sel_area == null)
        {
            return;
        }
        if(!xy_ui_draw_ok)
        {
            xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0);
            paintCLOUD_LINE(-5, 0, 512);
            paintTIT_4(15);
            img_Draw(36, SCREEN_CENTRE_X - 67, 20, 0, 0, 0);
            drawTextCenterB(XIYOU_LOADSTR(43), SCREEN_CENTRE_X, 25, 0x00FFFF00);
            paintTIT_2_FLIP_HORI(-13, SCREEN_WIDTH - 20, 13);
            paintChatB_Line(0, 45, 3);
            paintChatB_Line(0, bottom_y, 3);
            paintCLOUD_LINE(-20, bottom_y + 3, 512);
            paintTIT_2(-12, (SCREEN_WIDTH - 20), bottom_y);
            paintCLOUD_LINE(-20, SCREEN_HEIGHT - 26, 0);
            draw_GLN_But_size(XIYOU_LOADSTR(44), SCREEN_CENTRE_X - 42, SCREEN_HEIGHT - 44, 84, 1, 0xFFFFFF, 0x783200);
            for(int i = xy_page_sel_area.page_top_index, y; i < xy_page_sel_area.count && i < xy_page_sel_area.page_top_index + list_size; i++)
            {
                mr_colourSt color = colorStTemp;
                // Rows start at y 50 and are 40 px apart, counted from the page's top index. Each
                // row is a 62-px left cap, five 27-px middles, and a right cap at x 178.
                y = (i - xy_page_sel_area.page_top_index) * item_h + 50;
                int offy2 = screen_offx;
                if(xy_sel_index != i)
                {
                    img_DrawTransMap(74, offy2 + 0, y, 62, 37, 0x100, 0, 17);
                    for(int j = 0; j < 5; j++)
                    {
                        img_DrawTransMap(74, offy2 + (62 + (j * 27)), y, 27, 37, 0x000, 0, 17);
                    }
                    img_DrawTransMap(74, offy2 + 178, y, 62, 37, 0x000, 0, 17);
                    drawTextCenter9(xy_page_sel_area.arealist[i].name, SCREEN_CENTRE_X, y + 12, xy_page_sel_area.arealist[i].color, 0x00);
                } else
                {
                    img_DrawTransMap(67, offy2 + 0, y, 62, 37, 0x100, 0, 17);
                    for(int j = 0; j < 5; j++)
                    {
                        img_DrawTransMap(67, offy2 + (62 + (j * 27)), y, 27, 37, 0x000, 0, 17);
                    }
                    img_DrawTransMap(67, offy2 + 178, y, 62, 37, 0x000, 0, 17);
                    img_DrawTransMap(67, offy2 + 30, y + 9, 66, 17, 0x000, 0, 0);
                    drawTextCenter9(xy_page_sel_area.arealist[i].name, SCREEN_CENTRE_X, (y + 12) - 1, xy_page_sel_area.arealist[i].color, 0x00);
                }
            }

            if(xy_page_sel_area.count > list_size)
            {
                img_DrawTransMap(32, SCREEN_CENTRE_X - 70, SCREEN_HEIGHT - 78, 32, 10, 0x700, 0, 10);
                img_DrawTransMap(32, SCREEN_CENTRE_X + 60, SCREEN_HEIGHT - 78, 32, 10, 0x300, 0, 10);
                // The current page is xy_sel_index / list_size + 1, and the total is count /
                // list_size rounded up. For example, 10 areas with 4 per page gives 3 pages.
                String tmp = uni_sprintf(XIYOU_LOADSTR(78), (xy_sel_index / list_size) + 1, (xy_page_sel_area.count / list_size) + (((xy_page_sel_area.count % list_size > 0) ? 1 : 0)));
                drawTextCenter(tmp, SCREEN_CENTRE_X, SCREEN_HEIGHT - 68, 0xFAA000);
            }
            xy_ui_draw_ok = true;
        } else
        if(xiyou_net_wait)
        {
            xy_drawRect(SCREEN_CENTRE_X - 30, SCREEN_HEIGHT - 72, 60, 24, 0);
            paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT - 60, true);
        } else
        {
            // After the full draw, only the selected row is repainted each frame to animate its
            // cloud.
            int y = (xy_sel_index - xy_page_sel_area.page_top_index) * item_h + 50;
            if(xy_page_sel_area.cloud_x < 120)
            {
                // The cloud eases toward 126 by a sixth of the gap and stops once it reaches 120.
                // From 0 it moves to 21, 38, 52 and so on until 120. Aiming past 120 keeps each
                // step at 1 or more.
                xy_page_sel_area.cloud_x += (126 - xy_page_sel_area.cloud_x) / 6;
            }
            int offy2 = screen_offx;
            img_DrawTransMap(67, offy2 + 0, y, 62, 37, 0x100, 0, 17);
            for(int j = 0; j < 5; j++)
            {
                img_DrawTransMap(67, offy2 + (62 + (j * 27)), y, 27, 37, 0x000, 0, 17);
            }
            img_DrawTransMap(67, offy2 + 178, y, 62, 37, 0x000, 0, 17);
            img_DrawTransMap(67, offy2 + 30, y + 9, 66, 17, 0x000, 0, 0);
            img_DrawTransMap(67, (offy2 + 120 + xy_page_sel_area.cloud_x) - 80, y + 9, 54, 15, 0x000, 0, 54);
            drawTextCenter9(xy_page_sel_area.arealist[xy_sel_index].name, SCREEN_CENTRE_X, y + 11, xy_page_sel_area.arealist[xy_sel_index].color, 0);
        }
    }
	
	
	private static void paintCREATEROLE_BG(int x, int y)
	{
		img_Draw(48,			x,		y, 256, 0, 0);
		img_Draw(48,		x + 42,		y, 0, 0, 0);
	}

	private static void paintTAB_Area(int x, int y)
	{
		int th = npcDialog.show_sel_h;
		if (th > 142)
		{
			th = 142;
		}
		// The tab is centred on x. For example, th=100 gives bw=50, so it spans x-50 to x+50 and
		// the corner pieces sit at x-50 and x+26.
		int bw = th / 2;
		xy_drawRect(x - bw + 3, y + 3, th - 5, 42, 0x501101);
		xy_drawRect(x - bw + 8, y + 5, th -15, 38, 0x651600);
		xy_drawRect(x - bw +12, y + 7, th -23, 34, 0x801900);
		drawRectangle(x - bw + 0, y + 0, th, 47, 0xD1A79F);
		drawRectangle(x - bw + 1, y + 1, th - 2, 45, 0x704551);
		drawRectangle(x - bw + 2, y + 2, th - 4, 43, 0x343F40);

		img_DrawTransMap(29, x - bw, y, 25, 17, 0, 0, 0);
		img_DrawTransMap(29, x - bw, y + 31, 25, 17, 512, 0, 0);
		img_DrawTransMap(29, x + bw - 24, y, 25, 17, 0, 47, 0);
		img_DrawTransMap(29, x + bw - 24, y + 31, 25, 17, 512, 47, 0);
	}
	
	protected final static void xy_Paint_State_CreateRole()
	{
		xiyou_timer += 1;
		// Wrapping keeps xiyou_timer * 2, the scroll offset, small.
		if (xiyou_timer > 50000)
		{
			xiyou_timer = 0;
		}
		
		final int rect_y = SCREEN_HEIGHT * 3 / 4 - 42;
		int	createrole_bg_x = (SCREEN_CENTRE_X - 106)/ 2 + npcDialog.sel_w;
		int	createrole_bg_y = 62;
		final int rect_color_x = (SCREEN_WIDTH - 70 * 3) / 4;
		final int rect_color_gap = rect_color_x + 70;

		if(SCREEN_CENTRE_Y > 160)
		{
			createrole_bg_y = 62+((SCREEN_CENTRE_Y - 160) / 2);
		}
		// The full background is drawn only on the first frame after the flag is cleared. Later
		// frames repaint just the parts that animate.
		if (!xy_ui_draw_ok)
		{
			xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0);
			paintCLOUD_LINE(0, 0, 512);
			paintChatB_Line(0, 0, 3);

			paintTIT_2(-12, SCREEN_WIDTH - 20, 0);
			
			paintTITLE_NAME(XIYOU_LOADSTR(41), 0);
			// 创建角色背景框
			paintCREATEROLE_BG(createrole_bg_x, createrole_bg_y);
			img_DrawTransMap(38, SCREEN_CENTRE_X + 35, createrole_bg_y - 18, 45, 29, 0, 0, 0);
			img_DrawTransMap(38, SCREEN_CENTRE_X + 80, createrole_bg_y - 18, 45, 29, 256, 0, 0);
			if (xy_sel_index >= 0)
			{
				bitmapShowDAC_GIF_ID(100001 + xy_sel_index, SCREEN_CENTRE_X - 5, createrole_bg_y - 39);
			}
			xy_drawTextLeft(XIYOU_LOADSTR(105), SCREEN_CENTRE_X + 48, createrole_bg_y - 16, 0xFFFFFF);
			xy_drawTextLeft(XIYOU_LOADSTR(106), SCREEN_CENTRE_X + 48, createrole_bg_y - 2, 0xFFFFFF);
			xy_drawTextLeft(XIYOU_LOADSTR(xy_sel_index / 6 + 45), SCREEN_CENTRE_X + 85, createrole_bg_y - 16, 0xFFFFFF);
			xy_drawTextLeft(XIYOU_LOADSTR(xy_sel_index/3 % 2 + 107), SCREEN_CENTRE_X + 85, createrole_bg_y - 2, 0xFFFFFF);
			
			xy_drawRect(0, SCREEN_CENTRE_Y + 5, SCREEN_WIDTH, SCREEN_CENTRE_Y - 5, 0x212B30);
			paintChatB(SCREEN_CENTRE_Y + 5);
			paintChatB_bottom(SCREEN_HEIGHT - 22);
			draw_rect_color_V(rect_color_gap * 0 + rect_color_x, rect_y, 70, 91, 0x403000, 0xFAF000);
			draw_rect_color_V(rect_color_gap * 1 + rect_color_x, rect_y, 70, 91, 0x480044, 0xF488ED);
			draw_rect_color_V(rect_color_gap * 2 + rect_color_x, rect_y, 70, 91, 0x00001C, 0x3D3DFA);
			int i = 0;
			for (; i < 3; i += 1)
			{
				paint_CreateRole_RBOX(i * rect_color_gap + rect_color_x, rect_y, 70, 91);
			}

			for (i = 0; i < 18; i += 1)
			{
				// Slot i in 0..17 goes to box i/6, sub-column (i/3)%2 and row i%3. For example,
				// i=10 lands in box 1, sub-column 1, row 1, at x = gap + rect_color_x + 51 and y =
				// rect_y + 46. Lines 71, 72, 184 and 200 use the same split.
				paintACTHeadPortrait(2000001 + i, rect_color_gap * (i / 6) + rect_color_x + 18 + 33 * ((i / 3) % 2), (i % 3) * 26 + 20 + rect_y, 0);
			}
			if (npcDialog.h > 15)
			{
				img_DrawTransMap(27, rect_color_gap * 0 + rect_color_x + 16, rect_y - 14, 48, 25, 0, 0, 0);
				img_DrawTransMap(27, rect_color_gap * 1 + rect_color_x + 16, rect_y - 14, 48, 25, 0, 0, 50);
				img_DrawTransMap(27, rect_color_gap * 2 + rect_color_x + 16, rect_y - 14, 48, 25, 0, 0, 25);
			}

			if (npcDialog.h > 8)
			{
				if (SCREEN_CENTRE_Y >= 160)
				{
					// The strip grows 2 px per frame from h=9 and reaches its 26 px height at
					// h=21.
					int c_h = (npcDialog.h - 8) * 2;
					if (c_h > 26)
					{
						c_h = 26;
					}
					xy_draw_img_roll(5, 0, SCREEN_CENTRE_Y + 5 - c_h, SCREEN_WIDTH, c_h, 86, 26, xiyou_timer * 2, 0);
				}
			}
			xy_drawTextLeft(XIYOU_LOADSTR(288), SCREEN_WIDTH - 40, SCREEN_HEIGHT - 20, 0xC8C8C8);
			xy_drawTextLeft(XIYOU_LOADSTR(34), 16, SCREEN_HEIGHT - 20, 0xC8C8C8);
			xy_ui_draw_ok = true;
		} else
		{			
			if (npcDialog.h < 200)
			{
				npcDialog.h += 1;
			}
			
			// 三个标签依次落下的动画
			if(npcDialog.h >= 5 && npcDialog.h < 20)
			{
				if (SCREEN_CENTRE_Y >= 160)
				{
					xy_drawRect(0, SCREEN_CENTRE_Y + 5, SCREEN_WIDTH, rect_y - SCREEN_CENTRE_Y - 5, 0x212B30);
					paintChatB(SCREEN_CENTRE_Y + 5);

					if(npcDialog.h <= 15)
					{
						// The drop offset shrinks quadratically to zero. At h=5 it is 100/6 = 16
						// px up, and at h=15 the tab rests at rect_y - 14, where line 230 keeps
						// drawing it. The other two tabs start and land 2 and 4 frames later.
						int t_h = (15 - npcDialog.h) * (15 - npcDialog.h) / 6;
						img_DrawTransMap(27, rect_color_gap * 0 + rect_color_x + 16, -t_h - 14+rect_y, 48, 25, 0, 0, 0);
					}
					if(npcDialog.h > 7 && npcDialog.h <= 17)
					{
						int t_h = (17 - npcDialog.h) * (17 - npcDialog.h) / 6;
						img_DrawTransMap(27, rect_color_gap * 1 + rect_color_x + 16, -t_h - 14+rect_y, 48, 25, 0, 0, 50);
					}
					if(npcDialog.h > 9 && npcDialog.h <= 19)
					{
						int t_h = (19 - npcDialog.h) * (19 - npcDialog.h) / 6;
						img_DrawTransMap(27, rect_color_gap * 2 + rect_color_x + 16, -t_h - 14+rect_y, 48, 25, 0, 0, 25);
					}
				}
			}
			
			if (npcDialog.h > 8)
			{
				if (SCREEN_CENTRE_Y >= 160)
				{
					int c_h = (npcDialog.h - 8) * 2;
					if (c_h > 26)
					{
						c_h = 26;
					}
					xy_draw_img_roll(5, 0, SCREEN_CENTRE_Y + 5 - c_h, SCREEN_WIDTH, c_h, 86, 26, xiyou_timer * 2, 0);
				}
			}

			if (npcDialog.h > 20)
			{
				// show_sel_h climbs 50 per frame up to 300. The tab is drawn at 50, 100 and 150
				// (width capped at 142). The role text appears only on the frame it equals exactly
				// 200.
				if (npcDialog.show_sel_h < 300)
				{
					npcDialog.show_sel_h += 50;
					if (npcDialog.show_sel_h > 300)
					{
						npcDialog.show_sel_h = 300;
					}
					if (npcDialog.show_sel_h < 200)
					{
						paintTAB_Area(createrole_bg_x + 160, createrole_bg_y + 13);
					}
					if (npcDialog.show_sel_h == 200 && xy_sel_index >= 0 && xy_sel_index <= 17)
					{
						xy_drawTextLeft(XIYOU_LOADSTR(110 + xy_sel_index * 2), createrole_bg_x + 93, createrole_bg_y + 22, 0xFFFFFF);
						xy_drawTextLeft(XIYOU_LOADSTR(110 + xy_sel_index * 2 + 1), createrole_bg_x + 93, createrole_bg_y + 37, 0xFFFFFF);
					}
				}
			}
			
			// 选中头像的闪烁菱形框
			if(!xiyou_net_wait)
			{
				int c = 250;
				int i = xy_sel_index;
				int x = rect_color_gap * (i / 6) + rect_color_x + 18 + 33 * ((i / 3) % 2);
				int y = (i % 3) * 26 + 20 + rect_y;
				// Flips between bright and dim every two updates.
				if(xiyou_update/2%2 != 0)
				{
					c = 60;
				}
				draw_lx_color_roll(x , y , 36, 256);
				int h = 18;
				mrc_drawLine(x-h, y, x, y-h, c, c, c);
				mrc_drawLine(x+h, y, x, y-h, c, c, c);
				mrc_drawLine(x+h, y, x, y+h, c, c, c);
				mrc_drawLine(x-h, y, x, y+h, c, c, c);
				paintACTHeadPortrait(2000001 + xy_sel_index, x, y, 0);
			} else
			{
				int i = xy_sel_index;
				int x = rect_color_gap * (i / 6) + rect_color_x + 18 + 33 * ((i / 3) % 2);
				int y = (i % 3) * 26 + 20 + rect_y;
				draw_lx_color_roll(x , y , 36, 256);
				paintACTHeadPortrait(2000001 + xy_sel_index, x, y, 0);
				// h stops at 200, so the 195 and 196 steps each run once, while h is passing them.
				if (npcDialog.h == 195)
				{
					xy_drawRect(createrole_bg_x + 84, createrole_bg_y + 13, 142, 43, 0xFFFFFF);
				} else if (npcDialog.h == 196)
				{
					paintTAB_Area(createrole_bg_x + 156, createrole_bg_y + 13);
					// Resetting to 150 makes the next frame reach 200 again, so the description
					// text is redrawn after the flash at h=195.
					npcDialog.show_sel_h = 150;
				}
				paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_CENTRE_Y - 10, true);
			}
			if(npcDialog.sel_w > 0)
			{
				xy_drawRect(91, 81, npcDialog.sel_w, 40, 0);
				// Shrinks by a third plus one each frame, so it always reaches 0. For example, 30
				// goes to 19, then 12, then 7. The clamp catches any step that overshoots.
				npcDialog.sel_w -= (npcDialog.sel_w / 3 + 1);
				if(npcDialog.sel_w < 0)
				{
					npcDialog.sel_w = 0;
				}
			}
			// Clears the area above the frame before the animated figure is redrawn over it.
			xy_drawRect(createrole_bg_x, createrole_bg_y - 30, 84, 30, 0);
			paintCREATEROLE_BG(createrole_bg_x, createrole_bg_y);
			if (npcDialog.h > 5)
			{
				paintAction(2000001 + xy_sel_index, 0, xiyou_update, 0, createrole_bg_x + 42, createrole_bg_y + 32, true);
			}

			if (npcDialog.h > 15)
			{
				img_DrawTransMap(27, rect_color_gap * 0 + rect_color_x + 16, rect_y - 14, 48, 25, 0, 0, 0);
				img_DrawTransMap(27, rect_color_gap * 1 + rect_color_x + 16, rect_y - 14, 48, 25, 0, 0, 50);
				img_DrawTransMap(27, rect_color_gap * 2 + rect_color_x + 16, rect_y - 14, 48, 25, 0, 0, 25);
			}
		}
	}

	protected final static void xy_Paint_State_SelRole()
	{
		xiyou_timer += 1;
		if (xiyou_timer > 50000)
		{
			xiyou_timer = 0;
		}
		
		int offy = (SCREEN_CENTRE_Y + 5 - 26 - 26) / 2;
		int []x = new int[3];
		// The three role slots sit 84 px apart around the centre, and the middle one is 16 px
		// lower.
		x[0] = SCREEN_CENTRE_X - 84;
		x[1] = SCREEN_CENTRE_X;
		x[2] = SCREEN_CENTRE_X + 84;
		
		int []y = new int[3];
		y[0] = offy;
		y[1] = offy + 16;
		y[2] = offy;
		
		final int rect_x = (SCREEN_WIDTH - 205) / 2;
		final int rect_y = SCREEN_HEIGHT * 3 / 4 - 42; 
		if (!xy_ui_draw_ok)
		{
			xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_CENTRE_Y, 0);
			paintCLOUD_LINE(0, 0, 512);
			paintChatB_Line(0, 0, 3);
	
			paintTIT_2(-12, SCREEN_WIDTH - 20, 0);
			paintTITLE_NAME(XIYOU_LOADSTR(41), 0);
			xy_drawRect(0, SCREEN_CENTRE_Y + 5, SCREEN_WIDTH, SCREEN_CENTRE_Y - 5, 0x212B30);
			paintChatB(SCREEN_CENTRE_Y + 5);
			paintCREATEROLE_BG(x[0] - 42, y[0]);
			paintCREATEROLE_BG(x[1] - 42, y[1]);
			paintCREATEROLE_BG(x[2] - 42, y[2]);
			int i = 0;
			for (; i < 3; i += 1)
			{
				if (xy_page_sel_role.roles[i].id > 0 && xy_page_sel_role.roles[i].src_id > 0)
				{
					paintAction(xy_page_sel_role.roles[i].src_id, 0, 0, 0, x[i], y[i] + 32, true);
				}
			}
			if (npcDialog.h > 8)
			{
				if (SCREEN_CENTRE_Y >= 160)
				{
					int c_h = (npcDialog.h - 8) * 2;
					if (c_h > 26)
					{
						c_h = 26;
					}
					
					xy_draw_img_roll(5, 0, SCREEN_CENTRE_Y + 5 - c_h, SCREEN_WIDTH, c_h, 86, 26, xiyou_timer * 2, 0);
				}
			}
			xy_ui_draw_ok = true;
		} else
		{
			if (npcDialog.h < 200)
			{
				npcDialog.h += 1;
			}
			// Filling the panel and dropping show_sel_h below 92 forces the info panel to be
			// repainted on the next frame.
			if (npcDialog.h == 195 && xiyou_net_wait)
			{
				xy_drawRect(rect_x, rect_y, 205, 92, 0xC8C8C8);
				npcDialog.show_sel_h = 90;
			} else if (npcDialog.show_sel_h < 92)
			{
				npcDialog.show_sel_h = 92;
				int color = 0x777777;
				if (xy_page_sel_role.roles[xy_sel_index].id > 0)
				{
					// Only roletype % 10 is used. 1 and 2 get their own colours, and any other
					// value gets the third.
					switch (xy_page_sel_role.roles[xy_sel_index].roletype % 10)
					{
					case 1:
						color = 0x988300;
						break;
					case 2:
						color = 0x74006C;
						break;
					default:
						color = 0x212090;
						break;
					}
				}
				draw_rect_color_V(rect_x, rect_y, 205, npcDialog.show_sel_h, color, 0);
				drawRectangle(rect_x - 1, rect_y - 1, 207, npcDialog.show_sel_h + 2, RGB2PIXEL565(150, 150, 150));
				if (npcDialog.show_sel_h == 92 && xy_sel_index >= 0)
				{
					if (xy_page_sel_role.roles[xy_sel_index].id > 0)
					{
						// Indexed by roletype % 10. Types 0 and 1 share string 45, and index 4 and
						// above shows no class name or icon.
						int roleNameStr[] = new int[]{45, 45, 47, 46};
						int index = xy_page_sel_role.roles[xy_sel_index].roletype % 10;
						bitmapShowDAC_GIF_ID(xy_page_sel_role.roles[xy_sel_index].head, rect_x + 13, rect_y + 10);
						xy_drawTextLeftB(XIYOU_LOADSTR(52), rect_x + 75, rect_y + 11, 0xFFFF00);
						xy_drawTextLeftB( xy_page_sel_role.roles[xy_sel_index].name, rect_x + 110, rect_y + 11, 0xFFFF00);
						xy_drawTextLeft(uni_sprintf(XIYOU_LOADSTR(50), xy_page_sel_role.roles[xy_sel_index].id), rect_x + 75, rect_y + 28, 0xD2D2D2);
						xy_drawTextLeft(XIYOU_LOADSTR(101), rect_x + 75, rect_y + 45, 0xFFFFFF);
						xy_drawTextLeft(xy_page_sel_role.roles[xy_sel_index].lvl, rect_x + 110, rect_y + 45, 0xFFFFFF);
						xy_drawTextLeft(XIYOU_LOADSTR(105), rect_x + 75, rect_y + 62, 0xFFFFFF);
						if (index < 4)
						{
							xy_drawTextLeft(XIYOU_LOADSTR(roleNameStr[index]), rect_x + 110, rect_y + 62, 0xFFFFFF);
							paintRoleTypeIcon(xy_page_sel_role.roles[xy_sel_index].roletype, rect_x + 148, rect_y + 52);
						}
						if (xy_page_sel_role.roles[xy_sel_index].state == 5)
						{
							xy_drawTextLeftB(XIYOU_LOADSTR(51), rect_x + 23, rect_y + 67, 0xFF0000);
							drawRectangle(35, screen_offy + 264, 46, 18,RGB2PIXEL565(255,0,0));
						} else
						{
							drawTextCenterB(xy_page_sel_role.roles[xy_sel_index].sitename, rect_x + 38, rect_y + 67, 0xFFA000);
						}
					} else
					{
						drawTextCenterB(XIYOU_LOADSTR(42), SCREEN_CENTRE_X, rect_y + 40, 0xFFFFFF);
					}
					// Arrows show only when another slot exists to the left (index > 0) or to the
					// right (index < 2) of the three.
					if (xy_sel_index > 0)
					{
						img_DrawTransMap(32, rect_x - 6, rect_y + 30, 32, 10, 1792, 0, 10);
					}
					if (xy_sel_index < 2)
					{
						img_DrawTransMap(32, rect_x + 202, rect_y + 30, 32, 10, 768, 0, 10);
					}
				}
			}
			if (npcDialog.h > 8)
			{
				if (SCREEN_CENTRE_Y >= 160)
				{
					int c_h = (npcDialog.h - 8) * 2;
					if (c_h > 26)
					{
						c_h = 26;
					}
					xy_draw_img_roll(5, 0, SCREEN_CENTRE_Y + 5 - c_h, SCREEN_WIDTH, c_h, 86, 26, xiyou_timer * 2, 0);
				}
			}
			if(xiyou_net_wait)
			{
			if (npcDialog.h > 199)
			{
				xy_drawRect(SCREEN_CENTRE_X - 20, rect_y + 95, 40, 30, 0x212B30);
				paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_CENTRE_Y - 10, true);
			}
			}
			if (xy_page_sel_role.roles[xy_sel_index].id > 0)
			{
				if (xy_page_sel_role.roles[xy_sel_index].src_id > 0)
				{
					// Clears the strip above the selected slot so the animation does not leave
					// trails.
					xy_drawRect(x[ xy_sel_index] - 42, y[ xy_sel_index] - 24, 84, 24, 0);
					paintCREATEROLE_BG(x[ xy_sel_index] - 42, y[ xy_sel_index]);
					paintAction(9900002, 0, xiyou_update, 0, x[ xy_sel_index], y[ xy_sel_index] + 32, true);
					paintAction(xy_page_sel_role.roles[xy_sel_index].src_id, 0, xiyou_update, 0, x[ xy_sel_index], y[ xy_sel_index] + 32, true);
				}
			} else
			{
				paintAction(9900002, 0, xiyou_update, 0, x[xy_sel_index], y[xy_sel_index] + 32, true);
			}
		}
		if(xy_page_sel_role.cr_timer > 0)
		{
			xy_page_sel_role.cr_timer -= 1;
			drawTextCenterB(XIYOU_LOADSTR(42), SCREEN_CENTRE_X, rect_y + 40, (xiyou_update/2%2 != 0) ? 0xFFFFFF : 0x777777);
			// The state changes when the count goes from 2 to 1. A countdown that starts at 1 ends
			// at 0 without changing state.
			if(xy_page_sel_role.cr_timer == 1)
			{
				change_GameState(3);
			}
		}
	}
	
	/**
	 * Each coordinate is clamped to the rect on its own, so an endpoint outside is pushed onto the
	 * nearest edge rather than cut where the line crosses it. The drawn segment stays inside the
	 * rect but can lean at a different angle from the one asked for.
	 */
	private static void drawLine_By_Rect(int x1, int y1, int x2, int y2, int color, Rect rect)
	{
		int t_x1 = x1;
		int t_y1 = y1;
		int t_x2 = x2;
		int t_y2 = y2;
		
		// The line is skipped only when both ends lie past the same side of the rect, on either
		// axis.
		if((x1 >= rect.x || x2 >= rect.x) && (x1 <= rect.x + rect.w || x2 <= rect.x + rect.w))
		{
			if((y1 >= rect.y || y2 >= rect.y) && (y1 <= rect.y + rect.h || y2 <= rect.y + rect.h))
			{
				if(t_x1 < rect.x)
				{
					t_x1 = rect.x;
				}
				if(t_x2 < rect.x)
				{
					t_x2 = rect.x;
				}
				if(t_x1 > rect.x + rect.w)
				{
					t_x1 = rect.x + rect.w;
				}
				if(t_x2 > rect.x + rect.w)
				{
					t_x2 = rect.x + rect.w;
				}
				if(t_y1 < rect.y)
				{
					t_y1 = rect.y;
				}
				if(t_y2 < rect.y)
				{
					t_y2 = rect.y;
				}
				if(t_y1 > rect.y + rect.h)
				{
					t_y1 = rect.y + rect.h;
				}
				if(t_y2 > rect.y + rect.h)
				{
					t_y2 = rect.y + rect.h;
				}
				xy_drawLine(t_x1, t_y1, t_x2, t_y2, color);
			}
		}
	}



	protected static final void xy_Paint_State_WorldMap(){
		final Rect rect2 = rectTemp;
		final mr_colourSt color = colorStTemp;
		
		SET_COLOR(color, 255, 255, 250);
		SET_RECT(rect2, 0, 32, SCREEN_WIDTH, SCREEN_HEIGHT - 32);

		if(xy_page_worldmap.xy_page_bg_h < 238)
		{
			// The height eases toward 240 but is clamped at 238. The +5 keeps steps from shrinking
			// to zero. From 0 it goes 85, 141, 179, 204, 221, 232, then 239, clamped to 238, so it
			// settles in seven frames. Everything below draws only once it is exactly 238.
			xy_page_worldmap.xy_page_bg_h += (240 - xy_page_worldmap.xy_page_bg_h) / 3 + 5;
			if(xy_page_worldmap.xy_page_bg_h > 238)
			{
				xy_page_worldmap.xy_page_bg_h = 238;
			}
		}
		
		// Shared frame counter, wrapped past 50000 to stay small. Dividing it by 5 and testing
		// parity gives a blink that toggles every 5 frames.
		xiyou_timer++;
		if(xiyou_timer > 50000){
			xiyou_timer = 0;
		}
		 
		if(xy_page_worldmap.scr_id == 0){
			xy_drawRect(0, 32, SCREEN_WIDTH, xy_page_worldmap.xy_page_bg_h, 0x4460);	
		}

		if(xy_page_worldmap.xy_page_bg_h == 238){
			
			final int bg_x = xy_page_worldmap.map_x;
			final int bg_y = xy_page_worldmap.map_y;
			// Clouds scroll 1.5 times as fast as the map. Their positions are in this scaled
			// space.
			final int cloud_x = xy_page_worldmap.map_x*3/2;
			final int cloud_y = xy_page_worldmap.map_y*3/2;
			
			if(xy_page_worldmap.scr_id > 0){
				
				map_setMapWinFocus(bg_x+120, bg_y+144, 0);
				map_paintMapOnly();
			}
				
			int i;
			
			for(i = 0; i < xy_page_worldmap.map_line_count; i++){
				
				int color1 = 0;
				final int x1 =  + xy_page_worldmap.map_line[i].x1 - xy_page_worldmap.map_x;
				final int y1 =  + xy_page_worldmap.map_line[i].y1 - xy_page_worldmap.map_y + 32;
				final int x2 =  + xy_page_worldmap.map_line[i].x2 - xy_page_worldmap.map_x;
				final int y2 =  + xy_page_worldmap.map_line[i].y2 - xy_page_worldmap.map_y + 32;
				
				switch(xy_page_worldmap.map_line[i].type){
					case 1:
						color1 = 0x00F0;
						break;
					case 2:
						color1 = 0xff0000;
						break;
				}
				
				// Four lines offset by one pixel in each direction, then a white line on top, give
				// a white route with a coloured outline. Types other than 1 and 2 outline in
				// black.
				drawLine_By_Rect(x1, y1 - 1, x2, y2 - 1, color1, rect2);
				drawLine_By_Rect(x1, y1 + 1, x2, y2 + 1, color1, rect2);
				drawLine_By_Rect(x1 - 1, y1, x2 - 1, y2, color1, rect2);
				drawLine_By_Rect(x1 + 1, y1, x2 + 1, y2, color1, rect2);
				drawLine_By_Rect(x1, y1, x2, y2, 0xffffff, rect2);
			}
			
			for(i = 0; i < xy_page_worldmap.map_site_count; i++){
				
				// Sites less than 9 pixels from the map's left or top edge are never drawn.
				if(xy_page_worldmap.map_site[i].x - 9 >= 0 && 
						xy_page_worldmap.map_site[i].y - 9 >= 0){
				
					int color1;
					
					if(xy_page_worldmap.map_site[i].dtype == 0){
						color1 = 0x464646;
					}
					else if(xy_page_worldmap.sel_index == i){
						color1 = 0xFFFFFF;
					}
					else{
						switch(xy_page_worldmap.type){
							case 1:
								color1 = 0x3232FA;
								break;
							case 2:
								color1 = 0xff0000;
								break;
							default:
								color1 = 0xFA8400;
								break;
						}
					}

					final int x =  xy_page_worldmap.map_site[i].x - 9 - xy_page_worldmap.map_x;
					final int y =  xy_page_worldmap.map_site[i].y - 8 + 32 - xy_page_worldmap.map_y;

					if(isInRectangle(mapPaintWin, x, y))
						xy_drawRect(x + 5, y + 4, 8, 8, color1);
				}
			}
			
			// dtype 1..9 drifts right, 10..19 drifts left; dtype % 10 is the speed
			for(i = 0; i < 10; i++){
				if(xy_page_worldmap.cloud[i].dtype > 0){
					if(xy_page_worldmap.cloud[i].dtype < 10){
						xy_page_worldmap.cloud[i].x += (xy_page_worldmap.cloud[i].dtype % 10);
						// Once a right-drifting cloud passes 280 pixels on screen, it wraps to
						// -80, just left of the edge, since the image is 84 wide.
						if(xy_page_worldmap.cloud[i].x - cloud_x > 280){
							xy_page_worldmap.cloud[i].x = cloud_x - 80;
						}
						// A cloud is drawn only while its top lies strictly between the top bar
						// and 73 pixels above the screen bottom.
						if(xy_page_worldmap.cloud[i].y - cloud_y + 32 > 32 && 
								xy_page_worldmap.cloud[i].y - cloud_y + 32 < SCREEN_HEIGHT - 50 - 23){
							bitmapShowDACTrans(xy_page_worldmap.cloud_img_date, 
									xy_page_worldmap.cloud[i].x - cloud_x, xy_page_worldmap.cloud[i].y - cloud_y + 32, 
									84, 84, 23, 256, 0, 0, 0xf81f);
						}
					}
					else  if(xy_page_worldmap.cloud[i].dtype < 20){
						xy_page_worldmap.cloud[i].x -= (xy_page_worldmap.cloud[i].dtype % 10);
						if(xy_page_worldmap.cloud[i].x - cloud_x < -80){
							xy_page_worldmap.cloud[i].x = cloud_x + 280;
						}
						if(xy_page_worldmap.cloud[i].y - cloud_y + 32 > 32 && 
								xy_page_worldmap.cloud[i].y - cloud_y + 32 < SCREEN_HEIGHT - 50 - 23){
							bitmapShowDACTrans(xy_page_worldmap.cloud_img_date, 
									xy_page_worldmap.cloud[i].x - cloud_x, xy_page_worldmap.cloud[i].y - cloud_y + 32, 
									84, 84, 23, 0, 0, 0, 0xf81f);
						}
							
					}
				}
			}
			
			// The selected site is highlighted only when its site_id is positive.
			if(xy_page_worldmap.map_site[xy_page_worldmap.sel_index].site_id > 0){

				final int s_x =  xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x - xy_page_worldmap.map_x;
				final int s_y =  xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y - xy_page_worldmap.map_y;

				if(s_x - 9 >= 0 && s_y - 9 >= 0){

					xy_drawRect(s_x - 9, s_y - 9 + 32, 18, 18, 0x00FFFF00);
					
					if(xiyou_timer/5%2 != 0){
						xy_drawRect(s_x - 6, s_y - 6 + 32, 12, 12, 0x00ff0000);
					}
					else{
						xy_drawRect(s_x - 6, s_y - 6 + 32, 12, 12, 0xffffff);	
					}

					if(xy_page_worldmap.map_site[xy_page_worldmap.sel_index].name != null && 
							xy_page_worldmap.map_x == xy_page_worldmap.map_t_x && 
							xy_page_worldmap.map_y == xy_page_worldmap.map_t_y) {
						drawTextCenter9Rect(xy_page_worldmap.map_site[xy_page_worldmap.sel_index].name, s_x, s_y + 22, rect2, 0xffffff, 0x000000);
					}
				}
			}

			xy_drawRect(0, screen_offy + 270, SCREEN_WIDTH, SCREEN_HEIGHT - 270 - screen_offy, 0);
			paintChatB_Line(0, screen_offy + 271, 2);
			paint_double_line(0, screen_offy + 270, SCREEN_WIDTH, screen_offy + 270, 0x03, 0x404040, 0x404040);
			
			if(xy_page_worldmap.map_x == xy_page_worldmap.map_t_x && xy_page_worldmap.map_y == xy_page_worldmap.map_t_y && 
					xy_page_worldmap.map_site[xy_page_worldmap.sel_index].descr != null){
				final Rect rect = rectTemp;

				SET_RECT(rect, 10, SCREEN_HEIGHT - 50 - screen_offy, 220, 50);

				drawTextLeft(xy_page_worldmap.map_site[xy_page_worldmap.sel_index].descr, 10, SCREEN_HEIGHT - 42 - screen_offy,
						rect, 0xE0E0E0, 2, 0);
			}
			
			// scroll the map towards its target position
			if(xy_page_worldmap.map_x != xy_page_worldmap.map_t_x){
				if(xy_page_worldmap.map_x < xy_page_worldmap.map_t_x){
					// Each step covers a fifth of the distance plus 3 pixels, so scrolling never
					// stalls. A 100 pixel gap moves 23, then 18, and so on. Overshoot is clamped
					// to the target, which the site name and description wait for.
					xy_page_worldmap.map_x += (xy_page_worldmap.map_t_x - xy_page_worldmap.map_x)/5 + 3;
					if(xy_page_worldmap.map_x > xy_page_worldmap.map_t_x){
						xy_page_worldmap.map_x = xy_page_worldmap.map_t_x;
					}
				}
				else{
					xy_page_worldmap.map_x -= (xy_page_worldmap.map_x - xy_page_worldmap.map_t_x)/5 + 3;
					if(xy_page_worldmap.map_x < xy_page_worldmap.map_t_x){
						xy_page_worldmap.map_x = xy_page_worldmap.map_t_x;
					}
				}
			}
			
			if(xy_page_worldmap.map_y != xy_page_worldmap.map_t_y){
				if(xy_page_worldmap.map_y < xy_page_worldmap.map_t_y){
					xy_page_worldmap.map_y += (xy_page_worldmap.map_t_y - xy_page_worldmap.map_y)/5 + 3;
					if(xy_page_worldmap.map_y > xy_page_worldmap.map_t_y){
						xy_page_worldmap.map_y = xy_page_worldmap.map_t_y;
					}
				}
				else{
					xy_page_worldmap.map_y -= (xy_page_worldmap.map_y - xy_page_worldmap.map_t_y)/5 + 3;
					if(xy_page_worldmap.map_y < xy_page_worldmap.map_t_y){
						xy_page_worldmap.map_y = xy_page_worldmap.map_t_y;
					}
				}
			}
			
			drawTextCenter(XIYOU_LOADSTR(35), SCREEN_WIDTH - 32, SCREEN_HEIGHT - 20, 0xC8C8C8);
			
			if(xy_page_worldmap.title != null){
				
				paintAction(9900003, 0, 6, 0, SCREEN_CENTRE_X, 58, true);
				drawTextCenter(xy_page_worldmap.title, SCREEN_CENTRE_X, 53, 0x000000);
			}

			if(xiyou_net_wait){
				paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, 250, true);
			}
			
			xy_ui_draw_ok = true;
		}
	}
	
	protected static final void xy_Paint_State_ATTPOT(){
		
		if(xy_page_attpot_info != null)
		{

			xiyou_timer++;
			if(xiyou_timer > 50000){
				xiyou_timer = 0;
			}
			
			// While the panel is still opening, or after one full redraw, only the partial paint
			// runs. The full flush runs once, on the first frame the panel is fully open and
			// xy_ui_draw_ok is false. The other pages follow the same pattern.
			if(xy_ui_draw_ok || xy_page_attpot_info.xy_page_potsel_w < 119){
				paint_PagePot();
			}
			else{
				paint_PagePot_flush();
				xy_ui_draw_ok = true;
			}
		}
	}
	
	protected static final void xy_Paint_State_PLAYER_INFO()
	{
		if(xy_page_playerinfo != null)
		{
			xiyou_timer++;
			if(xiyou_timer > 50000){
				xiyou_timer = 0;
			}
			if(xy_ui_draw_ok || xy_page_playerinfo.xy_page_potsel_w < 112){
				paint_Page_PLAERINFO();
			}
			else{
				paint_Page_PLAERINFO_flush();	
				xy_ui_draw_ok = true;
			}
		}
	}
	
	protected static final void xy_Paint_State_ARMINGSET()
	{
		if(xy_page_arming_set!=null)
		{
			xiyou_timer++;
			if(xiyou_timer > 50000){
				xiyou_timer = 0;
			}
			
			if(xy_ui_draw_ok || xy_page_arming_set.xy_page_scan_y < 90)
			{
				String tmpS = null;
				
				if(xy_page_arming_set.xy_page_arming_sel_state == 1)
				{
					paint_ArmingSet_Arm_List();
					
					// xy_page_arming_sel is 1-based, and 0 means nothing is selected. So is
					// profile_id below, which indexes arming_infos with a - 1.
					if(xy_page_arming_set.xy_page_arming_sel > 0 && 
							xy_page_arming_set.arming_type_index1 != null && 
							xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id > 0 && 
							xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].kx != null)
						tmpS = xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].kx;
				}
				else
				{
					paint_PageArmingSet();
						
					if(xy_page_arming_set.xy_page_potsel_w == SCREEN_WIDTH && xy_page_arming_set.xy_page_scan_y >= 90)
					{
						if(xy_page_arming_set.profile_id[xy_sel_index] > 0 && 
								xy_page_arming_set.arming_infos[xy_page_arming_set.profile_id[xy_sel_index] - 1].kx != null)
							tmpS = xy_page_arming_set.arming_infos[xy_page_arming_set.profile_id[xy_sel_index] - 1].kx;
					}
				}
				
				// scroll text that is wider than the 120 pixel box
				if(tmpS != null){	
	
					final int zi_wei = getTextWidth(tmpS);
					
					if(zi_wei > 120){
	
						final Rect rect = rectTemp;
						final int d_x;
						
						// Marquee for long text: x climbs from -20 to zi_wei - 50, one pixel per
						// frame. While x is negative the text holds at its start, giving a 20
						// frame pause before it shifts left.
						if(xyQmenu.x < 0){
							d_x = 0;
						}
						else{
							d_x = -xyQmenu.x;
						}
						
						xyQmenu.x++;
						
						if(xyQmenu.x > zi_wei - 50){
							xyQmenu.x = -20;
						}
						
						xy_drawRect(50, screen_offy_2 + 232, 120, 13, 0x284040);
						SET_RECT(rect, 50, screen_offy_2 + 218, 120, 70);
						xy_drawTextLeftRect(tmpS, d_x + 50, screen_offy_2 + 233, rect, 0xffffff);
					}
				}
			}
			else
			{			
				paint_PageArmingSet_flush();
				xy_ui_draw_ok = true;
				
				if(xy_page_arming_set.xy_page_arming_sel_state == 1){
					paint_ArmingSet_Arm_List_All();
				}
				// The marquee restarts with its pause after each full redraw.
				xyQmenu.x = -20;
			}	
		}
	}

	protected static final void paint_MapUI()
	{
 		xiyou_timer++;
		if(xiyou_timer > 50000){
			xiyou_timer = 0;
		}	
		
		switch(gameMap_Sub_State){
			case 1:
				
				// A full redraw happens once the menu has slid out to lay * 82 pixels.
				if(xy_ui_draw_ok || ui_menu.w != ui_menu.lay*82)
					paintMapUi_menu();
				else{
					paintMapUi_menu_All();
					xy_ui_draw_ok = true;
				}
				break;
			case 2:
				
				// The info panel is complete at height 208.
				if(xy_ui_draw_ok || xy_ui_info_h != 208)
					paintMapUi_Userinfo();
				else{
					paintMapUi_Userinfo_All();
					xy_ui_draw_ok = true;
				}
				break;
			case 3:
				
				paintMapUi_playlist();
				break;
			case 4:
				
				print_npc_dialog();
				break;
			case 5:

				xy_print_Game_State_Chat_List();
				break;
		}
	}

	protected static final void paint_MapUI_Nothing()
	{
		if(chatRoom.reFresh){
			paintMapUi_topArea();
			
			map_paintMiniMap();
		}
		
		// System messages show on two frames out of every three.
		if(xiyou_update % 3 >= 1){
			
			map_paintSYS_MSG();
		}
		paintMapUi_chatArea(true);
		
	}

	protected static final void xy_MENU_SEL()
	{

		// p of 0 is the top level. An entry with a positive actID is sent unless its type is 99,
		// which never sends. Otherwise it opens a sub menu.
		if(ui_menu.p == 0){
			
			if(ui_menu.menus[xy_sel_index].sendData.actID > 0){
				
				if(ui_menu.menus[xy_sel_index].type != 99){
					sendXiyouSendData(ui_menu.menus[xy_sel_index].sendData, true);
				}
			}
			else{
				// open the sub menu of this entry
				ui_menu.lay = 2;
				ui_menu.p = ui_menu.menus[xy_sel_index].ID;

				xy_set_menu_count_and_index();
				xy_sel_index2 = ui_menu.lay_first_index;
				xy_ui_draw_ok = false;
			}
		}
		else{
			
			// Sub menu choices use xy_sel_index2, not xy_sel_index.
			if(ui_menu.menus[xy_sel_index2].sendData.actID > 0){
			
				if(ui_menu.menus[xy_sel_index2].type != 99){
					sendXiyouSendData(ui_menu.menus[xy_sel_index2].sendData, true);
				}
			}
		}
	}

	private static void xy_NPC_Dialog_Sel_SEL(){
		// With no preset action, request 205 goes out with the npc, the item and a mission id. A
		// positive mission id on the item overrides the dialog's.
		if(npcDialog.sel_item[npcDialog.sel_index].sendData.actID == 0){
			int mission_id = npcDialog.mission_id;
			
			if(npcDialog.sel_item[npcDialog.sel_index].mission_id > 0){
				mission_id = npcDialog.sel_item[npcDialog.sel_index].mission_id;
			}
			sendXiyouIntData(205, npcDialog.npc_id, 
					npcDialog.sel_item[npcDialog.sel_index].id, 
					mission_id, 0, 0, true);
		}	
		else{
			sendXiyouSendData(npcDialog.sel_item[npcDialog.sel_index].sendData, true);
		}
	}
	
	private static void xy_NPC_Dialog_Sel(){
		// Pages advance until the last one. What happens then depends on type: 0 closes, 1 sends
		// 205 with item 0, 2 shows the choice list.
		if(npcDialog.index < npcDialog.count - 1){
			
			npcDialog.cont_dis = 5;
			npcDialog.index++;
			npcDialog.cont_draw_OK = 0;
		}
		else{
			
			if(npcDialog.type == 0){
				change_MapSubState(0);
			}
			
			if(npcDialog.type == 1){
				
				sendXiyouIntData(205, npcDialog.npc_id, 0, npcDialog.mission_id, 0, 0, true);
			}
			else if(npcDialog.type == 2){
				
				npcDialog.show_sel = 1;
				npcDialog.cont_draw_OK = 0;
			}
		}
	}
	
	private static void closeNpcDialog(){
		// Taps outside the dialog close it only from level 10 up. Lower levels must page through
		// it.
		if(PC.mapUserInfo.level >= 10){
			change_MapSubState(0);
		}
	}
	
	private static void xy_NPC_Dialog_MouseUP(final int x, final int y){
		
		if(npcDialog.npc_net_wait == 0){
			
			// The dialog is centred vertically in the map window, below the 32 pixel top bar.
			final int offy = (MAP_WIN_H - npcDialog.h)/2 + 32;
			
			if(npcDialog.show_sel == 0){
				
				if(y >= offy && y <= npcDialog.h + offy){
					xy_NPC_Dialog_Sel();
				}
				else{
					closeNpcDialog();
				}
			}
			else{

				// The first item row starts 99 pixels below the dialog top. Rows are 20 pixels
				// high, with at most 8. A tap exactly on a row border, or below the rows inside
				// the column, does nothing.
				int sel_y = offy + 140 - 61 + 20;
				final int sel_x = (SCREEN_WIDTH - npcDialog.sel_w)/2;
				
				if(x >= sel_x && x <= sel_x + npcDialog.sel_w && 
						y >= offy){
					
					// first tap selects an item, a second tap on it confirms
					for(int i = 0; i < 8 && i < npcDialog.sel_count; i++){

						if(y > sel_y && 
								y < sel_y + 20){
							
							if(npcDialog.sel_index != i){
								npcDialog.sel_index = i;
								npcDialog.cont_draw_OK = 0;
								return;
							}
							
							xy_NPC_Dialog_Sel_SEL();
							return;
						}
						
						sel_y += 20;
					}
				}
				else{
					// A tap outside the item column closes the choice list with no level check.
					change_MapSubState(0);
				}
			}
		}
	}
	
	private static void playerListKeyOk(){
		
		xy_ui_draw_ok = false;
		
		doPlayerList(2);
	}
	
	private static void playerListKeyUp(){
		xy_ui_draw_ok = false;
		if(mapUserList.seleIndex > 0){
			
			mapUserList.seleIndex--;
		}
		else{
			
			if(mapUserList.startIndex > 0){
				
				mapUserList.startIndex--;
				
				// skip entries that do not belong to the current list type
				if(mapUserList.type == 0){
					if(mapPcList[mapUserList.startIndex].mapUserInfo.ID > 0){
						mapUserList.currIndex--;						
					}
					else{
						// Recursion keeps stepping up past entries that do not match the list
						// type. It stops at a matching entry or when startIndex reaches 0.
						// currIndex counts only matching entries.
						playerListKeyUp();
					}
				}else if(mapUserList.type == 1){
					if(mapNpcList_npcList[mapUserList.startIndex].ID > 0 && 
							mapNpcList_npcList[mapUserList.startIndex].roleType == 2){
						mapUserList.currIndex--;						
					}
					else{
						playerListKeyUp();
					}
				}else if(mapUserList.type == 2){
					if(mapNpcList_npcList[mapUserList.startIndex].ID > 0 && 
							mapNpcList_npcList[mapUserList.startIndex].roleType == 1){
						mapUserList.currIndex--;						
					}
					else{
						playerListKeyUp();
					}
				}
			}
		}
	}
	
	private static void playerListKeyDown(){
		xy_ui_draw_ok = false;
		if(mapUserList.seleIndex < mapUserList.currPageMax - 1){
			mapUserList.seleIndex++;
		}
		else{
			
			if(mapUserList.currIndex < mapUserList.currCounts - mapUserList.currPageMax){
				
				mapUserList.startIndex++;
				
				// skip entries that do not belong to the current list type
				if(mapUserList.type == 0){

					if(mapPcList[mapUserList.startIndex].mapUserInfo.ID > 0){
						mapUserList.currIndex++;						
					}
					else{
						// Same skipping downward. It stops once currIndex leaves no further page
						// of matching entries.
						playerListKeyDown();
					}
				}else if(mapUserList.type == 1){
					
					if(mapNpcList_npcList[mapUserList.startIndex].ID > 0 && 
							mapNpcList_npcList[mapUserList.startIndex].roleType == 2){
						mapUserList.currIndex++;						
					}
					else{
						playerListKeyDown();
					}
				}else if(mapUserList.type == 2){
					
					if(mapNpcList_npcList[mapUserList.startIndex].ID > 0 && 
							mapNpcList_npcList[mapUserList.startIndex].roleType == 1){
						mapUserList.currIndex++;						
					}
					else{
						playerListKeyDown();
					}
				}
			}
		}
	}
	
	private static void changePlayerListType(){
		mapUserList.type++;
		
		// The list type cycles 0, 1, 2. Stepping past 2 closes the list.
		if(mapUserList.type > 2){
			change_MapSubState(0);
		}
		else{
			xy_init_playerlist();
			xy_ui_draw_ok = false;
		}
	}
	
	private static void xy_PLAYERLIST_MouseUP(final int x, final int y){
		
		final int pos_x = SCREEN_WIDTH - ui_menu.w;
		final int pos_y = chatRoom.AREA_Y - 195;

		// A tap on the top bar right of x = 180 switches the list type.
		if(y < 32 && x > 180){
			changePlayerListType();
		}
		else if(x >= pos_x && 
				y > pos_y + 30 && 
				y < pos_y + 50){
			playerListKeyUp();
		}
		else if(x >= pos_x && 
				y > pos_y + 170 && 
				y < pos_y + 190){
			playerListKeyDown();
		}
		else if(x >= pos_x && 
				y >= pos_y + 50 && 
				y <= pos_y + 170){
			
			// Rows are 20 pixels high starting 50 below pos_y. For example, y = pos_y + 95 gives
			// row 2, and y = pos_y + 170 gives row 6.
			final int sel = (y - pos_y - 50)/20;
			
			if(sel >= 0 && sel < mapUserList.currPageMax){
				mapUserList.seleIndex = sel;
				playerListKeyOk();
			}
		}
		else{

			change_MapSubState(0);
		}
	}
	
	// Mouse and key input for the map menu, the user info page, the chat list and the player info page.
	private static final int XIYOU_MAP_SUB_STATE_MENU=0;
	

	
	private static void xy_MENU_MouseUP(int x,int y,boolean isDoAction){
		// With no submenu open, a click below the chat area's top closes the menu. So does a click
		// right of every open 82 px column.
		if((ui_menu.p==0 && y>chatRoom.AREA_Y) || x>82*ui_menu.lay){
			change_MapSubState(XIYOU_MAP_SUB_STATE_MENU);
		}else{
			int t_x0=82*(ui_menu.lay);
			int t_x=82*(ui_menu.lay-1);
			int p1_count=0;
			for (int i = 0; i <ui_menu.count; i++)
			{
				if(ui_menu.menus[i].p_id==0){
					p1_count++;
				}
			}
			// The first-level menu sits just above the chat area, with a 25 px header and 21 px
			// rows. For example, 4 top-level items give t_y1 = AREA_Y-116, so rows start at
			// AREA_Y-91.
			int t_y1=chatRoom.AREA_Y-25-7-p1_count*21;
			
			if(ui_menu.p>0){
				//如果是点击了二级菜单的选项区
				if(x>t_x && x<t_x+82 &&	y>ui_menu.lay2_y+25 && y<ui_menu.lay2_y+25+ui_menu.count_lay*21){//点击的是二级菜单
					// Row index inside the submenu. For example, y = lay2_y+25+45 gives sel 2.
					int sel=(y-ui_menu.lay2_y-25)/21;
					if(sel<ui_menu.count_lay){
						xy_sel_index2=ui_menu.lay_first_index+sel;
						if(isDoAction){
							xy_MENU_SEL();
						}
						xy_ui_draw_ok=false;
					}
				}else{//在二级菜单外
					ui_menu.p=0;
					ui_menu.lay=1;
					xy_set_menu_count_and_index();
					ui_menu.prt_map=1;
					xy_ui_draw_ok=false;
				}
			}else{//在一级菜单
				if(x<82 && y>t_y1+25 && y<t_y1+25+p1_count*21){
					int sel=(y-t_y1-25)/21;
					if(sel<p1_count){
						xy_sel_index=sel;
						if(isDoAction){
							xy_MENU_SEL();
						}
						xy_ui_draw_ok=false;
					}
				}
				
			}
		}
	}

	private static void xy_sub_state_MouseUP(int x,int y){
		if(y>200){
			change_MapSubState(XIYOU_MAP_SUB_STATE_MENU);
		}else if(y>82 && y<82+53 && x>SCREEN_CENTRE_X && x<SCREEN_CENTRE_X+38){
			if(xy_user_info_page>0){
				xy_user_info_page--;
				xy_reset_info();
				xy_ui_draw_ok=false;
				xy_user_info_page_x=-25;
			}
		}else if(y>82 && y<82+53 && x>SCREEN_CENTRE_X+100){
			// The page can reach myAssistant_count itself, so there are myAssistant_count+1 pages
			// counting page 0.
			if(xy_user_info_page<myAssistant_count && myAssistant_count>0){
				xy_user_info_page++;
				xy_reset_info();
				xy_ui_draw_ok=false;
				xy_user_info_page_x=25;
			}
		}else if(y>13 && y<33 && x>9 && x<95){//上选择
			if(xy_sel_index>0){
				xy_sel_index--;
				if(xy_sel_index<xy_user_info_page_idx)
					xy_user_info_page_idx=xy_sel_index;
				xy_ui_draw_ok=false;
			}
		}else if(y>160 && y<182 && x>50 && x<138){//下选择
			if(xy_sel_index<xy_user_info_item_count-1){
				xy_sel_index++;
				// Keeps the selection inside the six-row window. Past idx+5 the window scrolls so
				// the selection is the last row.
				if(xy_sel_index>xy_user_info_page_idx+6-1)
					xy_user_info_page_idx=xy_sel_index-5;
				xy_ui_draw_ok=false;
			}
		}
		else if(y>36 && y<158 && x<SCREEN_CENTRE_X){
		
			int j=0;
			// Only six items show, starting at xy_user_info_page_idx. An item with null txt takes
			// no row, because j only advances for text items.
			for (int i = xy_user_info_page_idx; i < xy_user_info_item_count && i<xy_user_info_page_idx+6; i++){
				// Rows are 20 px apart with a 19 px hit band, shifted by the panel height beyond
				// 208. At 208 there is no shift.
				int t_y=40+j*20 + (xy_ui_info_h-208);
				if(xy_user_info_item[i].txt!=null){
					if(y>t_y && y<t_y+19){
						if(xy_sel_index!=i){
							xy_sel_index=i;
							xy_ui_draw_ok=false;
						}else{
							if(xy_user_info_item[xy_sel_index].sendData.actID>0){
								sendXiyouSendData(xy_user_info_item[xy_sel_index].sendData,true);
								if(xy_user_info_item[xy_sel_index].id==999){
									notify_type=0;
								}
							}
						}
					}
					j++;
				}
			}
		}
	}

	private static void xy_Chat_List_MouseUP(int x,int y){
		if(xy_ui_draw_ok){
			if(y<20){//返回
				change_MapSubState(XIYOU_MAP_SUB_STATE_MENU);
			}else if(y>=SCREEN_HEIGHT-29 && y<=SCREEN_HEIGHT-5){//在底部
				if(x>=8 && x<=8+67 && chatRoom.type!=0){
					xy_init_ChatInput();
					change_GameState(21);
					xiyou_showLocalInput(XIYOU_LOADSTR(36),"",0,100);
				}
				else if(x>=SCREEN_CENTRE_X-33 && x<=SCREEN_CENTRE_X+33){
					sendXiyouNullData(66,false);
					chatRoom.list_loading=1;
				}
				else if(x>=SCREEN_WIDTH-71 && x<=SCREEN_WIDTH){
					sendXiyouNullData(66,false);
					change_MapSubState(XIYOU_MAP_SUB_STATE_MENU);
				}
				
			}else if(y<30 || y>54 || x<SCREEN_WIDTH-126){//在中间区域
				int i;
				// Entries are scanned until the first x1 of 0 or 20 entries, whichever comes
				// first.
				for (i = 0; i < 20 && xy_page_points[i].x1!=0; i++){
					if(x>=xy_page_points[i].x1 && x<=xy_page_points[i].x2 && y>=xy_page_points[i].y1 && y<=xy_page_points[i].y2){
						xy_sel_index=xy_page_points[i].index;
						// Indexes of 100 and up address chatRoom.item[index-100] and send part
						// data. Lower indexes send the item's sendID.
						if(xy_sel_index>=100)
							sendXiyouIntData(6600,chatRoom.item[xy_sel_index-100].part_type,chatRoom.item[xy_sel_index-100].part_id,0,0,0,true);
						else{
							if(xy_sel_index>=40){
								xy_sel_index=0;
							}
							sendXiyouIntData(780,chatRoom.item[xy_sel_index].sendID,0,0,0,0,true);
						}
						return;
					}
				}
	
			}else{//在聊天区域上方
				// Tabs are 28 px wide, counted leftward from 14 px inside the right edge.
				if(x>SCREEN_WIDTH-14-28){
					changChatArea(0);
				}
				else if(x>SCREEN_WIDTH-14-56){
					changChatArea(5);
				}
				else if(x>SCREEN_WIDTH-14-84){
					changChatArea(4);
				}else{
					changChatArea(1);
				}
			}
		}
	}

	protected static final void xy_PAGE_DO_BACK(SendData sendData){
		// A back action with actID 0 or less is handled locally by returning to the map menu.
		if(sendData.actID>0){
			sendXiyouSendData(sendData,true);
		}else{
			change_MapSubState(0);
			change_GameState(7);
		}
	}
	
	protected static final void xy_PLAYERINFO_sel(){
		if(xy_page_playerinfo.sel_line==-1){
			if(xy_page_playerinfo.buts[xy_page_playerinfo.sel_but].sendData.actID>0){
				sendXiyouSendData(xy_page_playerinfo.buts[xy_page_playerinfo.sel_but].sendData,true);
			}
		}else if(xy_page_playerinfo.sel_line>=0){
			if(xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].sendData.actID>0)
				sendXiyouSendData(xy_page_playerinfo.line_nrs[xy_page_playerinfo.sel_line].sendData,true);
		}
	
		
	}
	
	protected static final void xy_PLAYERINFO_rtn(){
		// -9 is neither the button row (-1) nor a line index, so xy_PLAYERINFO_sel does nothing
		// until a row is chosen again.
		xy_page_playerinfo.sel_line=-9;
		xy_ui_draw_ok=false;
		xy_PAGE_DO_BACK(xy_page_playerinfo.sendData);
	}
	
	protected static final void xy_PLAYERINFO_up(){
		// Buttons sit four per row, so this is the ceiling of but_count/4. For example, 6 buttons
		// make 2 rows.
		int but_l=xy_page_playerinfo.but_count/4+(xy_page_playerinfo.but_count%4!=0?1:0);
		if(xy_page_playerinfo.sel_line==-1){
			if(xy_page_playerinfo.sel_but>=4){
				xy_page_playerinfo.sel_but-=4;
				xy_page_playerinfo.top_line=0;
				xy_ui_draw_ok=false;
			}
		}else if(xy_page_playerinfo.sel_line>=0){
			xy_page_playerinfo.sel_line--;
			if(xy_page_playerinfo.sel_line<0)
				xy_page_playerinfo.sel_line=-1;
			if(xy_page_playerinfo.sel_line+but_l<xy_page_playerinfo.top_line){
				xy_page_playerinfo.top_line--;
			}
			// Moving up from line 0 lands on the button row. With no buttons, the selection stays
			// on line 0.
			if(xy_page_playerinfo.sel_line==-1){
				xy_page_playerinfo.top_line=0;
				if(xy_page_playerinfo.but_count==0)
					xy_page_playerinfo.sel_line=0;
			}
			xy_page_playerinfo.xy_page_sel_but_x=80;
			xy_ui_draw_ok=false;
		}
		
	}
	
	protected static final void xy_PLAYERINFO_down(){
		int but_l=xy_page_playerinfo.but_count/4+(xy_page_playerinfo.but_count%4!=0?1:0);
		if(xy_page_playerinfo.sel_line==-1){
			if(xy_page_playerinfo.sel_but+4<xy_page_playerinfo.but_count){
				xy_page_playerinfo.sel_but+=4;
			}
			else{
				xy_page_playerinfo.sel_line=0;
				xy_page_playerinfo.xy_page_sel_but_x=80;
			}
			xy_ui_draw_ok=false;
		}else if(xy_page_playerinfo.sel_line<xy_page_playerinfo.line_count-1){
			xy_page_playerinfo.sel_line++;
			// Button rows plus lines must stay within the nine visible rows top_line..top_line+8.
			if(xy_page_playerinfo.sel_line+but_l>xy_page_playerinfo.top_line+8){
				xy_page_playerinfo.top_line++;
			}
			xy_page_playerinfo.xy_page_sel_but_x=80;
			xy_ui_draw_ok=false;
		}
	}
	
	protected static final void xy_PLAYERINFO_Page_Down(){
		int but_l=xy_page_playerinfo.but_count/4+(xy_page_playerinfo.but_count%4!=0?1:0);
		if(xy_page_playerinfo.sel_line<xy_page_playerinfo.line_count-1){
			int sel_line=xy_page_playerinfo.sel_line;
			xy_page_playerinfo.sel_line+=9;
			if(xy_page_playerinfo.sel_line>xy_page_playerinfo.line_count-1)
				xy_page_playerinfo.sel_line=xy_page_playerinfo.line_count-1;
			if(xy_page_playerinfo.sel_line+but_l>xy_page_playerinfo.top_line+8){
				xy_page_playerinfo.top_line+=9;
				
				// Clamps top_line so the last page still fills with rows.
				if(xy_page_playerinfo.top_line>xy_page_playerinfo.line_count+but_l-8)
					xy_page_playerinfo.top_line=xy_page_playerinfo.line_count+but_l-8;
			}
			xy_page_playerinfo.xy_page_sel_but_x=80;
			xy_ui_draw_ok=false;
		}
	}
	
	protected static final void xy_PLAYERINFO_Page_Up(){
		int i=xy_page_playerinfo.but_count/4+(xy_page_playerinfo.but_count%4!=0?1:0);
		if(xy_page_playerinfo.sel_line>=0){
			xy_page_playerinfo.top_line-=9;
			if(xy_page_playerinfo.top_line<=0)
				xy_page_playerinfo.top_line=0;
			// Page up moves the view back nine rows and selects its first visible line.
			xy_page_playerinfo.sel_line=xy_page_playerinfo.top_line;
			xy_page_playerinfo.xy_page_sel_but_x=80;
			xy_ui_draw_ok=false;
		}
	}
	
	
	protected static final void xy_KeyHandler_PLAYERINFO(int data,int type,int p1,int p2){
		int sc_line_count=(SCREEN_HEIGHT-176)/16;
		// All input is ignored while a network reply is pending or while xy_page_potsel_w is below
		// 112.
		if(!xiyou_net_wait && xy_page_playerinfo.xy_page_potsel_w>=112){
			if(type==1){
				switch (p1) {
			
				case 7:
					xy_page_playerinfo.sel_line=-9;
					xy_ui_draw_ok=false;
					break;
				case 12:
					xy_PLAYERINFO_up();
					break;
				case 13:
					xy_PLAYERINFO_down();
					break;
				case 14:
					if(xy_page_playerinfo.sel_line==-1 && xy_page_playerinfo.sel_but>0){
						xy_page_playerinfo.sel_but--;
						xy_ui_draw_ok=false;
					}
					break;
				case 15:
					if(xy_page_playerinfo.sel_line==-1 && xy_page_playerinfo.sel_but<xy_page_playerinfo.but_count-1){
						xy_page_playerinfo.sel_but++;
						xy_ui_draw_ok=false;
					}
					break;
				case 17:
				case 20:
				case 30:
					xy_PLAYERINFO_sel();
					break;
				case 18:
				case 31:
					xy_PLAYERINFO_rtn();
					break;
				default:
					break;
				}
			}else if(type==2){//p1,p2=x,y
				mouse_down_y=p2;
			}else if(type==12){//scroll
				if(p2-mouse_down_y>16){
					xy_PLAYERINFO_down();
				}else if(p2-mouse_down_y<-16){
					xy_PLAYERINFO_up();
				}
				xy_ui_draw_ok=false;
			}
			else if(type==3 && (Math.abs(p2-mouse_down_y)<=16)){//MOUSE_UP
				int x=p1-screen_offx;
				int y=p2;
				if(p2>=SCREEN_HEIGHT-30){
					if(p1<68){
						xy_PLAYERINFO_sel();
					}
					else if(p1>SCREEN_WIDTH-68)
					{
						xy_PLAYERINFO_rtn();
					}
					else if(p1<SCREEN_CENTRE_X)
					{
						xy_PLAYERINFO_Page_Up();
					}
					else if(p1>=SCREEN_CENTRE_X)
					{
						xy_PLAYERINFO_Page_Down();
					}
				}else if(y>145 && x<228){
					int but_l=xy_page_playerinfo.but_count/4+(xy_page_playerinfo.but_count%4!=0?1:0);
					int page_but_l=but_l-xy_page_playerinfo.top_line;
					// Rows are 16 px from y 145. The first but_l-top_line visible rows are button
					// rows.
					int lineNo=(y-145)/16;
					if(lineNo<page_but_l){//点击的是按钮
						int b_l=(xy_page_playerinfo.top_line+lineNo)*4;
						// Buttons are 57 px wide. The clamp keeps the column at 3 or less.
						int b_sel=x/57;
						if(b_sel>=4)
							b_sel=3;
						b_sel+=b_l;
						xy_page_playerinfo.sel_line=-1;
						if(b_sel<xy_page_playerinfo.but_count && xy_page_playerinfo.buts[b_sel].sendData.actID>0){
							xy_page_playerinfo.sel_but=b_sel;
							xy_PLAYERINFO_sel();
							xy_ui_draw_ok=false;
						}
					}else if(xy_page_playerinfo.top_line+lineNo-but_l<xy_page_playerinfo.line_count){//点击的是页面行
						if(xy_page_playerinfo.sel_line!=xy_page_playerinfo.top_line+lineNo-but_l){
							xy_page_playerinfo.sel_line=xy_page_playerinfo.top_line+lineNo-but_l;
							xy_page_playerinfo.xy_page_sel_but_x=80;
						}else{
							xy_PLAYERINFO_sel();
						}
						xy_ui_draw_ok=false;
					}
				}else if(y>145 && x>228){//点击在右边
					int but_l=xy_page_playerinfo.but_count/4+(xy_page_playerinfo.but_count%4!=0?1:0);
					if(xy_page_playerinfo.line_count>sc_line_count-but_l){
						// The scrollbar track is 117 px from y 160. The thumb height is
						// 117*8/line_count, so 18 lines give r_h 52.
						int r_y=160+xy_page_playerinfo.top_line*117/(xy_page_playerinfo.line_count);
						int r_h=936/(xy_page_playerinfo.line_count);
						if(y>r_y+r_h){
							xy_PLAYERINFO_Page_Down();
						}else if(y<r_y){
							xy_PLAYERINFO_Page_Up();
						}
					}
				}
				
			}
		}
		
	}
	
	/**
	 * Key and touch handlers for several game screens (arming set, world map,
	 * attribute potions), a quick-menu trigger, and role selection helpers.
	 */

	/**
	 * Handles input on the arming set screen. A ksType of 1 is a key press with the key in kcode.
	 * A ksType of 3 is a touch at (kcode, kcodeB). In state 0 the player picks one of six slots, 0
	 * to 5, held in xy_sel_index. In state 1 the player picks an entry from that slot's type list.
	 */
	protected static final void xy_KeyHandler_ARMINGSET(int keycode,
			int ksType, int kcode, int kcodeB) {
		// All input is dropped while a network reply is pending.
		if (xiyou_net_wait)
			return;
		// Input is also ignored until xy_page_scan_y reaches 90.
		if (xy_page_arming_set.xy_page_scan_y < 90)
			return;
		if (ksType == 1) {
			if (xy_page_arming_set.xy_page_arming_sel_state == 0) {
				switch (kcode) {
				case 12:
					if (xy_sel_index > 0) {
						--xy_sel_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 13:
					if (xy_sel_index < 5) {
						++xy_sel_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 17:
				case 20:
					xy_page_arming_set.xy_page_arming_sel_state = 1;
					xy_init_Arming_Set_type_list();
					xy_ui_draw_ok = false;
					break;
				case 18:
				case 31:
					xy_PAGE_DO_BACK(xy_page_arming_set.sendData);
					break;
				}
			} else {
				switch (kcode) {
				case 12:
					if (xy_page_arming_set.xy_page_arming_sel > 0) {
						--xy_page_arming_set.xy_page_arming_sel;
						// The list shows five rows starting at type_sel_page_index. Moving up past
						// the top row scrolls the window so the selection stays inside rows
						// page_index to page_index+4.
						if (xy_page_arming_set.xy_page_arming_sel < xy_page_arming_set.xy_page_arming_type_sel_page_index)
							xy_page_arming_set.xy_page_arming_type_sel_page_index = xy_page_arming_set.xy_page_arming_sel;
						xy_ui_draw_ok = false;
					}
					break;
				case 13:
					if (xy_page_arming_set.xy_page_arming_sel < xy_page_arming_set.xy_page_arming_type_count - 1) {
						++xy_page_arming_set.xy_page_arming_sel;
						if (xy_page_arming_set.xy_page_arming_sel > xy_page_arming_set.xy_page_arming_type_sel_page_index + 4)
							++xy_page_arming_set.xy_page_arming_type_sel_page_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 17:
				case 20:
					// List row 0 sends id 0 for the slot, and only when the slot's profile_id is
					// nonzero. Row n maps to arming_type_index1[n-1], so the array is one behind
					// the list.
					if (xy_page_arming_set.xy_page_arming_sel == 0) {
						if (xy_page_arming_set.profile_id[xy_sel_index] != 0)
							sendXiyouIntData(732,
									0, xy_sel_index, 0, 0, 0, true);
					} else {
						if(xy_page_arming_set.arming_type_index1!=null)
						sendXiyouIntData(732,
								xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id,
								xy_sel_index, 0, 0, 0, true);
					}
					break;
				case 18:
				case 31:
					xy_page_arming_set.xy_page_arming_sel_state = 0;
					xy_ui_draw_ok = false;
					break;
				}
			}
		} else if (ksType == 3) {
			int xy_tempx = kcode;
			int xy_tempy = kcodeB;
			if (xy_page_arming_set.xy_page_arming_sel_state == 0) {
				// The two bottom corner buttons test raw screen coordinates. The slot boxes test
				// coordinates shifted by screen_offx_2 and screen_offy_4.
				xy_tempx -= screen_offx_2;
				xy_tempy -= screen_offy_4;
				if ((kcode >= 0)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= 0 + 68)
						&& (kcodeB <= SCREEN_HEIGHT)) {
					xy_page_arming_set.xy_page_arming_sel_state = 1;
					xy_init_Arming_Set_type_list();
					xy_ui_draw_ok = false;
				} else if ((kcode >= SCREEN_WIDTH - 68)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= SCREEN_WIDTH)
						&& (kcodeB <= SCREEN_HEIGHT)) {
					xy_PAGE_DO_BACK(xy_page_arming_set.sendData);
				} else if (xy_tempx >= 2 && xy_tempy >= 35
						&& xy_tempx <= 70 && xy_tempy <= 60) {
					// The first tap on a slot only selects it. Tapping the slot that is already
					// selected opens its type list.
					if (xy_sel_index == 0) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 0;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 63 && xy_tempy >= 63
						&& xy_tempx <= 133 && xy_tempy <= 86) {
					if (xy_sel_index == 1) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 1;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 0 && xy_tempy >= 75
						&& xy_tempx <= 65 && xy_tempy <= 95) {
					if (xy_sel_index == 2) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 2;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 28 && xy_tempy >= 98
						&& xy_tempx <= 103 && xy_tempy <= 115) {
					if (xy_sel_index == 3) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 3;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 62 && xy_tempy >= 119
						&& xy_tempx <= 134 && xy_tempy <= 137) {
					if (xy_sel_index == 4) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 4;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 30 && xy_tempy >= 165
						&& xy_tempx <= 100 && xy_tempy <= 190) {
					if (xy_sel_index == 5) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 5;
					xy_ui_draw_ok = false;
				}
			} else {
				// In state 1 only y is shifted, so x comparisons below use raw screen x.
				xy_tempy -= screen_offy_4;
				if ((kcode >= 0)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= 0 + 68)
						&& (kcodeB <= SCREEN_HEIGHT)) {
					if (xy_page_arming_set.xy_page_arming_sel == 0) {
						if (xy_page_arming_set.profile_id[xy_sel_index] != 0)
							sendXiyouIntData(732,
									0, xy_sel_index, 0, 0, 0, true);
					} else {
						if(xy_page_arming_set.arming_type_index1!=null)
						sendXiyouIntData(732,
								xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id,
								xy_sel_index, 0, 0, 0, true);
					}
				} else if ((kcode >= SCREEN_WIDTH - 68)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= SCREEN_WIDTH)
						&& (kcodeB <= SCREEN_HEIGHT)
						|| xy_tempx < SCREEN_CENTRE_X + 20) {
					xy_page_arming_set.xy_page_arming_sel_state = 0;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= SCREEN_WIDTH - 82
						&& xy_tempy >= 58
						&& xy_tempx <= SCREEN_WIDTH
						&& xy_tempy <= 75) {
					if (xy_page_arming_set.xy_page_arming_sel > 0) {
						// Page up moves back five and clamps at 0. The window top then jumps to
						// the selection.
						xy_page_arming_set.xy_page_arming_sel -= 5;
						if (xy_page_arming_set.xy_page_arming_sel < 0)
							xy_page_arming_set.xy_page_arming_sel = 0;
						xy_page_arming_set.xy_page_arming_type_sel_page_index = xy_page_arming_set.xy_page_arming_sel;
						xy_ui_draw_ok = false;
					}
				} else if (xy_tempx >= SCREEN_WIDTH - 82
						&& xy_tempy >= 181
						&& xy_tempx <= SCREEN_WIDTH
						&& xy_tempy <= 197) {
					// Page down takes up to five single steps. It uses the same bounds and
					// scrolling as the down key, so it stops at the last entry.
					for (int i = 0; i < 5; i++) {
						if (xy_page_arming_set.xy_page_arming_sel < xy_page_arming_set.xy_page_arming_type_count - 1) {
							++xy_page_arming_set.xy_page_arming_sel;
							if (xy_page_arming_set.xy_page_arming_sel > xy_page_arming_set.xy_page_arming_type_sel_page_index + 4)
								++xy_page_arming_set.xy_page_arming_type_sel_page_index;
							xy_ui_draw_ok = false;
						}
					}
				} else if (xy_tempx >= SCREEN_WIDTH - 82
						&& xy_tempy >= 76
						&& xy_tempy < 178) {
					// Rows are 20 px tall and start at y 75. Visible row k covers [75+20k,
					// 95+20k). For example, y 118 gives k 2, which is entry page_index+2. Tapping
					// the row that is already selected confirms it, like the OK key.
					int index = 0;
					for (int i = xy_page_arming_set.xy_page_arming_type_sel_page_index; i < xy_page_arming_set.xy_page_arming_type_count; i++) {
						if ((i < (xy_page_arming_set.xy_page_arming_type_sel_page_index + 5))) {
							if (xy_tempy >= (75 + (20 * index))
									&& xy_tempy < (95 + (20 * index))) {
								if (xy_page_arming_set.xy_page_arming_sel != i) {
									xy_page_arming_set.xy_page_arming_sel = i;
									xy_ui_draw_ok = false;
								} else {
									if (xy_page_arming_set.xy_page_arming_sel == 0) {
										if (xy_page_arming_set.profile_id[xy_sel_index] != 0)
											sendXiyouIntData(
													732,
													0, xy_sel_index, 0, 0, 0,
													true);
									} else {
										if(xy_page_arming_set.arming_type_index1!=null)
										sendXiyouIntData(732, xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id, xy_sel_index, 0, 0, 0, true);
									}
								}
							}
							index++;
						}
					}
				}
			}
		}
	}

	/**
	 * Moves the world map selection to the nearest site in a direction. Direction 1 looks for
	 * smaller y, 2 for larger y, 3 for smaller x and 4 for larger x. The score is the distance
	 * along the axis plus half the distance across it. For example, dy 40 and dx 30 moving up
	 * scores 40 + 15 = 55. Ties keep the earlier site. With no candidate the selection is
	 * unchanged. Any other direction value filters no site and scores with the x-axis formula.
	 */
	protected static final void xy_WorldMap_move(int direction) {
		int min_v = 9999;
		int min_index = -1;
		int tmp_v;
		for (int i = 0; i < xy_page_worldmap.map_site_count; i++) {
			if (i == xy_page_worldmap.sel_index) {
				continue;
			}
			boolean flag = true;
			switch (direction) {
			case 1:
				if (xy_page_worldmap.map_site[i].y >= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) {
					flag = false;
				}
				break;
			case 2:
				if (xy_page_worldmap.map_site[i].y <= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) {
					flag = false;
				}
				break;
			case 3:
				if (xy_page_worldmap.map_site[i].x >= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) {
					flag = false;
				}
				break;
			case 4:
				if (xy_page_worldmap.map_site[i].x <= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) {
					flag = false;
				}
				break;
			}
			if (!flag) {
				continue;
			}
			if (direction == 1 || direction == 2) {
				tmp_v = (abs(xy_page_worldmap.map_site[i].y
						- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) + 
						abs(xy_page_worldmap.map_site[i].x
								- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) / 2);
			} else {
				tmp_v = (abs(xy_page_worldmap.map_site[i].x
						- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) + 
						abs(xy_page_worldmap.map_site[i].y
								- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) / 2);
			}
			if (tmp_v < min_v) {
				min_v = tmp_v;
				min_index = i;
			}
		}
		if (min_index >= 0) {
			xy_page_worldmap.sel_index = min_index;
			// The view origin is the site position minus (120, 130). A site at (300, 400) gives
			// map_t (180, 270).
			xy_page_worldmap.map_t_x = xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x - 120;
			xy_page_worldmap.map_t_y = xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y - 130;
		}
	}

	protected static final void xy_KeyHandler_WorldMap(int keycode, int ksType,
			int kcode, int kcodeB) {
		if (xy_page_worldmap != null) {
			if (xiyou_net_wait)
				return;
			// Input is ignored until the page has finished drawing.
			if (!xy_ui_draw_ok)
				return;
			if (ksType == 1) {
				switch (kcode) {
				case 12:
					xy_WorldMap_move(1);
					break;
				case 13:
					xy_WorldMap_move(2);
					break;
				case 14:
					xy_WorldMap_move(3);
					break;
				case 15:
					xy_WorldMap_move(4);
					break;
				case 20:
					sendXiyouIntData(232,
							xy_page_worldmap.map_site[xy_page_worldmap.sel_index].site_id,
							0, 0, 0, 0, true);
					break;
				case 18:
				case 31:
					sendXiyou(100);
					break;
				}
			} else if (ksType == 3) {
				// A tap in the bottom-right corner, beyond 60 px from the right and 20 px from the
				// bottom, leaves the map. Any other tap is turned into a direction relative to
				// mapPaintWin.
				if ((kcodeB > SCREEN_HEIGHT - 20)
						&& (kcode > SCREEN_WIDTH - 60)) {
					sendXiyou(100);
				} else {
					int nPosType = getDirection(mapPaintWin, kcode, kcodeB);
					xy_WorldMap_move(nPosType);
				}
			}
		}
	}

	/**
	 * Moves points between the free pool xy_page_pot_att_p and four stat additions, selected by
	 * xy_sel_index 0 to 3. Each move shifts exactly one point, so pool plus additions stays
	 * constant. Neither the pool nor any addition goes below 0.
	 */
	protected static final void xy_KeyHandler_ATTPOT(int keycode, int ksType,
			int kcode, int kcodeB) {
		if (xiyou_net_wait)
			return;
		if (xy_page_attpot_info.xy_page_potsel_w < 119)
			return;

		if (ksType == 1) {
			switch (kcode) {
			case 12:
				if (xy_sel_index > 0) {
					--xy_sel_index;
					xy_ui_draw_ok = false;
				}
				break;
			case 13:
				if (xy_sel_index < 3) {
					++xy_sel_index;
					xy_ui_draw_ok = false;
				}
				break;
			case 14:
				switch (xy_sel_index) {
				case 0:
					if (xy_page_attpot_info.xy_page_pot_hp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				case 1:
					if (xy_page_attpot_info.xy_page_pot_ap_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				case 2:
					if (xy_page_attpot_info.xy_page_pot_mp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				case 3:
					if (xy_page_attpot_info.xy_page_pot_sp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				}

				break;
			case 15:
				switch (xy_sel_index) {
				case 0:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				case 1:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				case 2:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				case 3:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				}
				break;
			case 17:
			case 20:
				// Confirming does not send the request directly. It opens a choice box carrying
				// action 721, fj_id and the four additions.
				show_MSG_SEL_Box(XIYOU_LOADSTR(83), XIYOU_LOADSTR(34), 721,
						xy_page_attpot_info.fj_id,
						xy_page_attpot_info.xy_page_pot_hp_p_add,
						xy_page_attpot_info.xy_page_pot_ap_p_add,
						xy_page_attpot_info.xy_page_pot_mp_p_add,
						xy_page_attpot_info.xy_page_pot_sp_p_add);
				break;
			case 18:
			case 31:
				xy_PAGE_DO_BACK(xy_page_attpot_info.sendData);
				break;
			}
		} else if (ksType == 3) {
			// This screen shifts by screen_offx and screen_offy_2, unlike the arming screen.
			int xy_tempx = kcode - screen_offx;
			int xy_tempy = kcodeB - screen_offy_2;
			if ((kcode >= 0) && (kcodeB >= SCREEN_HEIGHT - 32)
					&& (kcode <= 0 + 68) && (kcodeB <= SCREEN_HEIGHT)) {
				show_MSG_SEL_Box(XIYOU_LOADSTR(83), XIYOU_LOADSTR(34), 721,
						xy_page_attpot_info.fj_id,
						xy_page_attpot_info.xy_page_pot_hp_p_add,
						xy_page_attpot_info.xy_page_pot_ap_p_add,
						xy_page_attpot_info.xy_page_pot_mp_p_add,
						xy_page_attpot_info.xy_page_pot_sp_p_add);
			} else if ((kcode >= SCREEN_WIDTH - 68)
					&& (kcodeB >= SCREEN_HEIGHT - 32)
					&& (kcode <= SCREEN_WIDTH) && (kcodeB <= SCREEN_HEIGHT)) {
				xy_PAGE_DO_BACK(xy_page_attpot_info.sendData);
			} else if (xy_tempx >= 25 && xy_tempx <= 60) {
				if (xy_tempy >= 52 && xy_tempy <= 73) {
					xy_sel_index = 0;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_hp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 75 && xy_tempy <= 97) {
					xy_sel_index = 1;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_ap_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}

				} else if (xy_tempy >= 98 && xy_tempy <= 120) {
					xy_sel_index = 2;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_mp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 121 && xy_tempy <= 145) {
					xy_sel_index = 3;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_sp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
				}
			} else if (xy_tempx >= 85 && xy_tempx <= 120) {
				if (xy_tempy >= 52 && xy_tempy <= 73) {
					xy_sel_index = 0;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 75 && xy_tempy <= 97) {
					xy_sel_index = 1;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 98 && xy_tempy <= 120) {
					xy_sel_index = 2;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 121 && xy_tempy <= 145) {
					xy_sel_index = 3;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				}
			}
		}
	}

	/**
	 * k is 1-based, and keys 1 to 9 map to menus[0] to menus[8]. Out-of-range keys and entries
	 * with actID <= 0 do nothing. Resetting draw_OK forces the menu to redraw the new selection.
	 */
	protected static final void xy_map_Qkey(int k) {
		if (k - 1 < 0)
			return;
		if (k - 1 >= 9)
			return;
		if (xyQmenu.menus[k - 1].sendData.actID <= 0)
			return;
		xyQmenu.sel = k - 1;
		xyQmenu.draw_OK = 0;
		sendXiyouSendData(xyQmenu.menus[xyQmenu.sel].sendData, true);
	}

	/**
	 * Invalidates the page and resets npcDialog.show_sel_h.
	 */
	protected static final void xy_SELROLE_changeRole() {
		xy_ui_draw_ok = false;
		npcDialog.show_sel_h = 0;
	}

	/**
	 * A role id above 0 marks an occupied slot. Roles in state 5 are not entered. An empty slot
	 * sets cr_timer to 10 instead.
	 */
	private static void xy_SelROLE_sel() {
		if (xy_page_sel_role.roles[xy_sel_index].id > 0) {
			if (xy_page_sel_role.roles[xy_sel_index].state != 5) {
				// keep the map position across the player reset
				int x = PC.mapUserInfo.map_x;
				int y = PC.mapUserInfo.map_y;
				memset(PC);
				PC.mapUserInfo.map_x = x;
				PC.mapUserInfo.map_y = y;
				// The request carries the role id and XY_CLN_VER. It goes out after the player
				// data is cleared.
				sendXiyouIntData(5,
						xy_page_sel_role.roles[xy_sel_index].id, 0, 0, 0,
						XY_CLN_VER, true);
				npcDialog.h = 193;
			}
		} else {
			xy_page_sel_role.cr_timer = 10;
		}
	}

	protected static final void xy_CREATEROLE_changeRole() {
		xy_ui_draw_ok = false;
		npcDialog.show_sel_h = 0;
	}

	/*************************************************************************************/
	/*****************************************界面选择*************************************/
	
	private static void xy_CREATEROLE_sel()
	{
		// The 18 creation choices form three groups of six: group (index / 6) gives roletype 1..3
		// and position in group (index % 6) gives rtypeid 1..6. For example, index 13 gives
		// roletype 3 and rtypeid 2.
		int roletype = (xy_sel_index / 6) + 1;
		int rtypeid = (xy_sel_index % 6) + 1;
		// Roletypes 2 and 3 are swapped before sending, so index 13 is sent as roletype 2 and
		// index 8 as roletype 3.
		if (roletype ==3)
			roletype = 2;
		else if (roletype ==2)
			roletype = 3;
		if(showAreaList==0)
			sendXiyouIntData(390,roletype,rtypeid,0,0,XY_CLN_VER,true);
		else
		{
			sendXiyouIntData(392,roletype,rtypeid,0,0,XY_CLN_VER,true);
		}
		npcDialog.h = 193;
	}
	protected final static void xy_KeyHandler_MAIN(int data, int type, int p1, int p2)
	{
		// Clearing xy_ui_draw_ok blocks all input here until the next redraw, so each selection
		// change waits for a frame.
		if (xiyou_net_wait || !xy_ui_draw_ok)
			return;
		if (type == 1)
		{
			change_GameState(1);
		}
		else if (type == 3)
		{
			change_GameState(1);
		}
		
	}

	
	protected final static void xy_MAIN_MENU_sel()
	{
		if(!xy_ui_draw_ok)
			return;
		switch (xy_sel_index)
		{
			case 0:
			//登入按键
				String account = xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT");
				String password = xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD");
				
				printLog("ACCOUNT = " + account);
				// Only whether a password exists is logged, never its value.
				printLog("PASSWORD = " + (password != null ? "***" : null));
				int mem = xiyou_Manager.getAbility_Basicable().getTotalMemory();
				String platform = xiyou_Manager.getAbility_Basicable().getPlatform();
				// If either stored value is missing, request 7 is sent with empty account and
				// password.
				if (account != null && password != null)
				{
				
					sendXiyouData(2, 0, 0, 0, mem, XY_CLN_VER, account, password, platform, true);
				}else{
					sendXiyouData(7, 0, 0, 0, mem, XY_CLN_VER, "", "", platform, true);
				}
				// Index 1 matches no case here or in the touch regions, so a repeated OK does
				// nothing while the login request is pending.
				xy_sel_index = 1;
				break;
			case 2:
			//帮助
				change_GameState(30);
				break;
			case 3:
			//关于
				change_GameState(31);
				break;
			case 4:
			//论坛
				showClientMsgBox(XIYOU_LOADSTR(289),XIYOU_LOADSTR(33),XIYOU_LOADSTR(34),944);
				break;
			case 5:
			//注册界面
				showClientMsgBox(XIYOU_LOADSTR(283),XIYOU_LOADSTR(34),XIYOU_LOADSTR(33), 920);
				break;
		}
	}
	
	protected final static void xy_KeyHandler_MAIN_MENU(int data, int type, int p1, int p2)
	{
		if (xiyou_net_wait || !xy_ui_draw_ok)
			return;
		int cen_y, ox, oy;
		if (type == 0)
		{
			switch (p1)
			{
				// Layout is 0 centre, 2 up, 5 down, 3 left, 4 right. Pressing toward an item
				// selects it, and pressing away from it returns to the centre.
				case 12:
					xy_ui_draw_ok = false;
					if (xy_sel_index == 5)
						xy_sel_index = 0;
					else
						xy_sel_index = 2;
					break;
				case 13:
					xy_ui_draw_ok = false;
					if (xy_sel_index == 2)
						xy_sel_index = 0;
					else
						xy_sel_index = 5;
					break;
				case 14:
					xy_ui_draw_ok = false;
					if (xy_sel_index == 4)
						xy_sel_index = 0;
					else
						xy_sel_index = 3;
					break;
				case 15:
					xy_ui_draw_ok = false;
					if (xy_sel_index == 3)
						xy_sel_index = 0;
					else
						xy_sel_index = 4;
					break;
				case 17:
				case 20:
					xy_MAIN_MENU_sel();
					break;
			}
		}
		else if (type == 2)
		{
			cen_y = SCREEN_HEIGHT * 3 / 4 - 20;
			ox = SCREEN_CENTRE_X;
			oy = cen_y;
			// A first tap on a region selects it and a second tap on the same region activates it.
			if (isInRectangle(getRectTemp(ox - 45, oy - 45, 90, 90), p1, p2))
			{
				if (xy_sel_index != 0)
				{
					xy_ui_draw_ok = false;
					xy_sel_index = 0;
				}
				else
					xy_MAIN_MENU_sel();
			}
			else if (isInRectangle(getRectTemp(ox - 45, oy - 45 - 30, 90, 30), p1, p2))
			{
				if (xy_sel_index != 2)
				{
					xy_ui_draw_ok = false;
					xy_sel_index = 2;
				}
				else
					xy_MAIN_MENU_sel();
			}
			else if (isInRectangle(getRectTemp(ox - 45, oy + 45, 90, 30), p1, p2))
			{
				if (xy_sel_index != 5)
				{
					xy_ui_draw_ok = false;
					xy_sel_index = 5;
				}
				else
					xy_MAIN_MENU_sel();
			}
			else if (isInRectangle(getRectTemp(ox - 75, oy - 45, 30, 90), p1, p2))
			{
				if (xy_sel_index != 3)
				{
					xy_ui_draw_ok = false;
					xy_sel_index = 3;
				}
				else
					xy_MAIN_MENU_sel();
			}
			else if (isInRectangle(getRectTemp(ox + 45, oy - 45, 30, 90), p1, p2))
			{
				if (xy_sel_index != 4)
				{
					xy_ui_draw_ok = false;
					xy_sel_index = 4;
				}
				else
					xy_MAIN_MENU_sel();
			}
		}
	}
	
	private static void set_xy_sel_index(int _xy_sel_index)
	{
		xy_sel_index = _xy_sel_index;
		xy_page_sel_area.cloud_x = 70;
		xy_ui_draw_ok = false;
	}
	
	protected final static void xy_KeyHandler_SelArea(int data, int type,
			int p1, int p2)
	{
		if (xiyou_net_wait || !xy_ui_draw_ok)
			return;

		int item_h = 40;
		// Rows are 40 px high starting at y = 50. A 480 px screen gives (480 - 160) / 40 = 8 rows
		// per page.
		int list_size = (SCREEN_HEIGHT - 160) / item_h;
		int i, i_y;

		if (type == 0)
		{
			switch (p1)
			{
				case 12:
					// Moving up from the top row of a page goes back a whole page and lands on its
					// last row.
					if(xy_sel_index-xy_page_sel_area.page_top_index > 0)
						set_xy_sel_index(xy_sel_index-1);
					else if(xy_sel_index > 0)
					{
						xy_page_sel_area.page_top_index -= list_size;
						set_xy_sel_index(xy_sel_index-1);
					}
					break;
				case 13:
					if (xy_sel_index < xy_page_sel_area.count-1
						&& xy_sel_index - xy_page_sel_area.page_top_index < (list_size-1))
						set_xy_sel_index(xy_sel_index + 1);
					else if (xy_sel_index < xy_page_sel_area.count-1)
					{
						xy_page_sel_area.page_top_index += list_size;
						set_xy_sel_index(xy_sel_index + 1);
					}
					break;
				case 14:
					// 前半页
					if (xy_page_sel_area.page_top_index >= list_size)
					{
						xy_page_sel_area.page_top_index -= list_size;
						set_xy_sel_index(xy_page_sel_area.page_top_index);
					}
					break;
				case 15:
					// 后半页
					if (xy_page_sel_area.page_top_index + list_size < xy_page_sel_area.count)
					{
						xy_page_sel_area.page_top_index += list_size;
						set_xy_sel_index(xy_page_sel_area.page_top_index);
					}
					break;
				case 17:
				case 20:
					// 区域候选 OK
					if (xy_sel_index >= 0)
					{
						net_SMOD_dst_ID = xy_page_sel_area.arealist[xy_sel_index].smod_id;
						sendXiyou(3);
					}
					break;
			}
		}
		else if (type == 2)
		{
			mouse_down_x = p1;
			mouse_down_y = p2;
		}
		else if(type == 12)
		{
			if (isInRectangle(getRectTemp(0, 50, SCREEN_WIDTH, SCREEN_HEIGHT - 50 - 80), p1, p2))
            {
            	// Horizontal and vertical checks are separate, so one diagonal drag of more than
            	// 32 px can both change page and move the selection.
            	if(p1 - mouse_down_x> 32)
    				xy_KeyHandler_SelArea(0, 0, 15, 0);
    			else if(p1 - mouse_down_x< -32)
    				xy_KeyHandler_SelArea(0, 0, 14, 0);
    			if(p2 - mouse_down_y > 32)
    				xy_KeyHandler_SelArea(0, 0, 13, 0);
    			else if(p2 - mouse_down_y < -32)
    				xy_KeyHandler_SelArea(0, 0, 12, 0);
            }
		}
		else if (type == 3)
		{
			if (p1 > (SCREEN_CENTRE_X - 42) && p1 < (SCREEN_CENTRE_X + 42)
				&& p2 > (SCREEN_HEIGHT - 44) && p2 < (SCREEN_HEIGHT - 26))
			{
				// 区域候选 OK
				if (xy_sel_index >= 0)
				{
					net_SMOD_dst_ID = xy_page_sel_area.arealist[xy_sel_index].smod_id;
					sendXiyou(3);
				}
			}
			else if (p2 > SCREEN_HEIGHT - 80 && p2 < (SCREEN_HEIGHT - 80 + 32))
			{
				if (p1 < (SCREEN_CENTRE_X - 60))
				{
					// 前半页
					if (xy_page_sel_area.page_top_index >= list_size)
					{
						xy_page_sel_area.page_top_index -= list_size;
						set_xy_sel_index(xy_page_sel_area.page_top_index);
					}
				}
				else if (p1 > (SCREEN_CENTRE_X + 60))
				{
					// 后半页
					if (xy_page_sel_area.page_top_index + list_size < xy_page_sel_area.count)
					{
						xy_page_sel_area.page_top_index += list_size;
						set_xy_sel_index(xy_page_sel_area.page_top_index);
					}
				}
			}
			else
			{
				// 区域候选列表
				for (i = xy_page_sel_area.page_top_index; i< xy_page_sel_area.count && i < xy_page_sel_area.page_top_index + list_size; i++)
				{
					i_y = 50 + (i - xy_page_sel_area.page_top_index) * item_h;
					if (p2 > i_y && p2 < i_y + item_h)
					{
						// Tapping the row that is already selected confirms it.
						if (xy_sel_index != i)
							set_xy_sel_index(i);
						else
						{
							// 区域候选 OK
							net_SMOD_dst_ID = xy_page_sel_area.arealist[xy_sel_index].smod_id;
							sendXiyou(3);
						}
						break;
					}
				}
			}
		}
	}

	
	protected final static void xy_KeyHandler_SelROLE(int data, int type, int p1, int p2)
	{
		// Input is also ignored while cr_timer runs or npcDialog.h is 15 or less.
		if (xiyou_net_wait || xy_page_sel_role.cr_timer > 0 || npcDialog.h <= 15 
			|| !xy_ui_draw_ok)
			return;
		int s_i;
		int x;
		if (type == 1)
		{
			switch (p1)
			{
				case 14:
					if (xy_sel_index > 0)
					{
						xy_sel_index--;
						xy_SELROLE_changeRole();
					}
					break;
				case 15:
					if (xy_sel_index < 2)
					{
						xy_sel_index++;
						xy_SELROLE_changeRole();
					}
					break;
				case 20:
				case 17:
					xy_SelROLE_sel();
					break;
			}
		}
		else if (type == 3)
		{
			x = p1 - screen_offx;
			if (p2 > (SCREEN_CENTRE_Y + 20) && p2 < SCREEN_HEIGHT - 30)
			{
				// In the lower band, x below 35 steps left, above 210 steps right, and between
				// confirms.
				if (x < 85 - 50)
				{
					if (xy_sel_index > 0)
					{
						xy_sel_index--;
						xy_SELROLE_changeRole();
					}
				}
				else if (x > 254 - 44)
				{
					if (xy_sel_index < 2)
					{
						xy_sel_index++;
						xy_SELROLE_changeRole();
					}
				}
				else
				{
					xy_SelROLE_sel();
				}
			}
			else if (p2 > 30 && p2 < SCREEN_CENTRE_Y)
			{
				// Slot columns split at x = 80 and 164 relative to screen_offx.
				if (x < 80)
					s_i = 0;
				else if (x < 164)
					s_i = 1;
				else
					s_i = 2;
				if (s_i != xy_sel_index)
				{
					xy_sel_index = s_i;
					xy_SELROLE_changeRole();
				}
				else
				{
					xy_SelROLE_sel();
				}
			}
		}
	}
	
	protected final static void xy_KeyHandler_CREATEROLE(int data, int type, int p1, int p2)
	{
		if (xiyou_net_wait || npcDialog.h <= 15 || !xy_ui_draw_ok)
			return;
		if (type == 1)
		{
			switch (p1)
			{
				// Up and down step one choice. Left and right step three, which crosses a
				// sub-column in the grid.
				case 12:
					if (xy_sel_index > 0)
					{
						xy_sel_index--;
						xy_CREATEROLE_changeRole();
					}
					break;
				case 13:
					if (xy_sel_index < 17)
					{
						xy_sel_index++;
						xy_CREATEROLE_changeRole();
					}
					break;
				case 14:
					if (xy_sel_index > 2)
					{
						xy_sel_index -= 3;
						xy_CREATEROLE_changeRole();
					}
					break;
				case 15:
					if (xy_sel_index < 15)
					{
						xy_sel_index += 3;
						xy_CREATEROLE_changeRole();
					}
					break;
				case 20:
				case 17:
					xy_CREATEROLE_sel();
					break;
				case 18:
				case 31:
					xy_sel_index = rand_sel_index();
					xy_CREATEROLE_changeRole();
					break;
			}
		}
		else if (type == 3)
		{
			int ox, oy;
			int i;
			int rect_y = SCREEN_HEIGHT * 3 / 4 - 42;
			int rect_color_x = (SCREEN_WIDTH - 210) / 4;
			int rect_color_gap = (SCREEN_WIDTH - 210) / 4 + 70;
			int rect_h = 20;
			// The bottom-right corner picks a random choice. The upper area and the bottom-left
			// corner both confirm.
			if (p1 > SCREEN_WIDTH - 60 && p2 > SCREEN_HEIGHT - 30)
			{
				xy_sel_index = rand_sel_index();
				 xy_CREATEROLE_changeRole();
			}
            else if(p2 > 40 && p2 < SCREEN_CENTRE_Y)
            {
                xy_CREATEROLE_sel();
            }
			else if(p1 < 60 && p2 > SCREEN_HEIGHT - 30)
			{
	            xy_CREATEROLE_sel();
			}
			else
			{
				for (i = 0; i < 18; i++)
				{
					// i / 6 picks the group column, (i / 3) % 2 the sub-column inside it and i % 3
					// the row. The 24x24 hit box is centred on offset (18, rect_h). For i = 4 the
					// box starts at rect_color_x + 39, rect_y + 34.
					ox = rect_color_x + (i / 6) * rect_color_gap + (i / 3) % 2 * 33 + 18 - 12;
					oy = rect_y + (i % 3) * 26 + rect_h - 12;
					if (p1 > ox && p1 < ox + 24
						&& p2 > oy && p2 < oy + 24)
					{
						if (i == xy_sel_index)
						{
							xy_CREATEROLE_sel();
						}
						else
						{
							xy_sel_index = i;
							xy_CREATEROLE_changeRole();
						}
						break;
					}
				}
			}
		}
	}
	
	protected final static void xy_QMENU_close() 
	{
		xyQmenu.isShow = false;
		chatRoom.reFresh = true;
		// The help text is refreshed only in sub-state 0.
		if (gameMap_Sub_State == 0)
			map_updateHelpTxt();
	};
	
	protected final static void xy_KeyHandler_QMENU(int data, int type, int p1, int p2)
	{
		if (xiyou_net_wait || xyQmenu.draw_OK == 0)
			return;
		if (type == 1)
		{
			switch (p1)
			{
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					xy_map_Qkey(p1);
					break;
				case 13:
					xyQmenu.sel += 3;
					// A move is undone if it leaves 0..8 or lands on a slot whose actID is 0. Left
					// and right only check those bounds, so they wrap between rows: right from 2
					// goes to 3.
					if (xyQmenu.sel >= 9 || xyQmenu.menus[xyQmenu.sel].sendData.actID == 0)
						xyQmenu.sel-=3;
					xyQmenu.draw_OK = 0;
					break;
				case 12:
					xyQmenu.sel-=3;
					if (xyQmenu.sel < 0 || xyQmenu.menus[xyQmenu.sel].sendData.actID == 0)
						xyQmenu.sel+=3;
					xyQmenu.draw_OK = 0;
					break;
				case 14:
					xyQmenu.sel--;
					if (xyQmenu.sel < 0 || xyQmenu.menus[xyQmenu.sel].sendData.actID == 0)
						xyQmenu.sel++;
					xyQmenu.draw_OK = 0;
					break;
				case 15:
					xyQmenu.sel++;
					if (xyQmenu.sel >= 9 || xyQmenu.menus[xyQmenu.sel].sendData.actID == 0)
						xyQmenu.sel--;
					xyQmenu.draw_OK = 0;
					break;
				case 17:
				case 20:
					if (xyQmenu.menus[xyQmenu.sel].sendData.actID > 0)
						sendXiyouSendData(xyQmenu.menus[xyQmenu.sel].sendData, true);
					break;
				case 18:
				case 31:
					xy_QMENU_close();
					break;
			}
		}
		else if (type == 3)
		{
			int box_y = MAP_WIN_H / 2 + 32 - 95;
			Rect qmenuRect = getRectTemp(screen_offx + 12, box_y + 28, 228, 144);
			if (isInRectangle(qmenuRect, p1, p2))
			{
				int item_w = (qmenuRect.w)/3;
				int item_h = (qmenuRect.h)/3;
				// The 228x144 area is a 3x3 grid of 76x48 cells. A tap 100 px right and 60 px down
				// of its corner gives column 1, row 1, so sel is 4.
				int selse_x = (p1 - qmenuRect.x)/item_w;
				int selse_y = (p2 - qmenuRect.y)/item_h;
				xyQmenu.sel=selse_y * 3 + selse_x ;
				if (xyQmenu.menus[xyQmenu.sel].sendData.actID > 0)
				{
					// draw_OK stays 0 until the menu is redrawn, and the handler ignores input
					// until then.
					xyQmenu.draw_OK = 0;
					sendXiyouSendData(xyQmenu.menus[xyQmenu.sel].sendData, true);
				}
			}
			else
			{
				xy_QMENU_close();
			}
		}
	}


	protected static final void xy_KeyHandler_MapUI(int data, int type, int mx, int my) {
	// While a network reply is pending, every key and touch event is dropped.
	if(! xiyou_net_wait)
	{
		if(type==1)//按下
		{
			// Keys are taken only once the last change has been drawn; each accepted key clears
			// xy_ui_draw_ok, so at most one step happens per redraw.
			if(gameMap_Sub_State==1&&xy_ui_draw_ok)
			{

				switch(mx)
				{
				case 12:
					if(ui_menu.p==0)
					{
						xy_sel_index--;
						if(xy_sel_index < ui_menu.lay_first_index)
						{
							// The current layer spans lay_first_index..lay_first_index+count_lay-1
							// and selection wraps inside it, e.g. first 3 and count 4 give 3..6,
							// so stepping up from 3 lands on 6.
							xy_sel_index = ui_menu.lay_first_index+ui_menu.count_lay-1;
						}
					}
					else
					{
						xy_sel_index2--;
						if(xy_sel_index2 < ui_menu.lay_first_index)
						{
							xy_sel_index2 = ui_menu.lay_first_index+ui_menu.count_lay-1;
						}
					}
					xy_ui_draw_ok = false;
					break;
				case 13:
					if(ui_menu.p==0)
					{
						xy_sel_index++;
						if(xy_sel_index >= ui_menu.lay_first_index+ui_menu.count_lay)
						{
							xy_sel_index = ui_menu.lay_first_index;
						}
					}
					else
					{
						xy_sel_index2++;
						if(xy_sel_index2 >= ui_menu.lay_first_index+ui_menu.count_lay)
						{
							xy_sel_index2 = ui_menu.lay_first_index;
						}
					}
					xy_ui_draw_ok = false;
					break;
				case 17:
				case 18:
				case 31:
					if(ui_menu.p>0)
					{
						ui_menu.p = 0;
						ui_menu.lay = 1;
						xy_set_menu_count_and_index();
						ui_menu.prt_map = 1;
						xy_ui_draw_ok = false;
					}
					else
					{
						change_MapSubState(0);
					}
					break;
				case 20:
					xy_MENU_SEL();
					break;
				case 14://向左
					if(ui_menu.p > 0)
					{
						ui_menu.p = 0;
						ui_menu.lay = 1;
						xy_set_menu_count_and_index();
						ui_menu.prt_map = 1;
						xy_ui_draw_ok = false;
					}
					break;
				case 15://向右
					// Right only opens the selected root entry when it carries no action id.
					if(ui_menu.p == 0 && ui_menu.menus[xy_sel_index].sendData.actID==0)
					{
						xy_MENU_SEL();
					}
					break;
				default:
					break;
				}
			}
			else if(gameMap_Sub_State==2 && xy_ui_draw_ok)
			{
				switch(mx)
				{
				case 17:
				case 20:
					if(xy_user_info_item[xy_sel_index].sendData.actID>0)
					{
						sendXiyouSendData(xy_user_info_item[xy_sel_index].sendData,true);
						// Row 999 is the notification row built by xy_reset_info; clearing
						// notify_type keeps it from being rebuilt.
						if(xy_user_info_item[xy_sel_index].id==999)notify_type = 0;
					}
					break;
				case 12:
					if(xy_sel_index>0)
					{
						xy_sel_index--;
						// The list shows six rows from xy_user_info_page_idx; this keeps the
						// selection inside that window.
						if(xy_sel_index < xy_user_info_page_idx)xy_user_info_page_idx=xy_sel_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 13:
					if(xy_sel_index < xy_user_info_item_count-1)
					{
						xy_sel_index++;
						// E.g. page_idx 0 and selection moving to 6 shifts the window to start at
						// 1.
						if(xy_sel_index > xy_user_info_page_idx+6-1)xy_user_info_page_idx=xy_sel_index-5;
						xy_ui_draw_ok = false;
					}
					break;
				case 18:
				case 31:
				case 1:
					change_MapSubState(0);
					break;
				case 14:
					if(xy_user_info_page>0)
					{
						xy_user_info_page--;
						xy_reset_info();
						xy_ui_draw_ok = false;
						xy_user_info_page_x = -25;
					}
					break;
				case 15:
					// Pages run 0..myAssistant_count: page 0 is the player, page k is assistant
					// k-1.
					if(xy_user_info_page<myAssistant_count && myAssistant_count > 0)
					{
						xy_user_info_page++;
						xy_reset_info();
						xy_ui_draw_ok = false;
						xy_user_info_page_x = 25;
					}
					break;
				default:
					break;
				}
			}
			else if(gameMap_Sub_State==3 && xy_ui_draw_ok)
			{
				switch(mx)
				{
				case 12:
					playerListKeyUp();
					break;
				case 13:
					playerListKeyDown();
					break;
				case 20:
				case 17:
					playerListKeyOk();
					break;
				case 3:
					changePlayerListType();
					break;
				case 18:
				case 31:
					change_MapSubState(0);
					break;
				default:
					break;
				}
			}
			else if(gameMap_Sub_State==4 && npcDialog.cont_draw_OK!=0 && npcDialog.npc_net_wait==0)
			{
				switch (mx) {
				case 12:
					npcDialog.sel_index--;
					// The redraw flag is cleared only when the selection actually moved.
					if(npcDialog.sel_index<0){npcDialog.sel_index=0;}else{npcDialog.cont_draw_OK=0;}
					break;
				case 13:
					npcDialog.sel_index++;
					if(npcDialog.sel_index>npcDialog.sel_count-1){npcDialog.sel_index=npcDialog.sel_count-1;}else{npcDialog.cont_draw_OK=0;}
					break;
				case 18:
				case 31:
					closeNpcDialog();
					break;
				case 20:
					if(npcDialog.show_sel==0){
						xy_NPC_Dialog_Sel();
						}
					else{
						xy_NPC_Dialog_Sel_SEL();
					}
					break;
				default:
					break;
				}
			}
			else if(gameMap_Sub_State==5 && xy_ui_draw_ok)
			{
				switch (mx) {
				case 12:
					if(xy_sel_index2 > 0){
						xy_sel_index2--;
						xy_ui_draw_ok = false;
					}
					break;
				case 13:
					xy_sel_index2++;
					// Step forward, then step back if the next slot has x1 and x2 both 0; unused
					// slots must stay zeroed for this to stop the scroll.
					if(xy_page_points[xy_sel_index2].x1==0&&xy_page_points[xy_sel_index2].x2==0)
					{
						xy_sel_index2--;
					}
					else
					{
						xy_ui_draw_ok = false;
					}
					break;
				case 0:
				case 15:
					// Chat areas cycle 0→1→4→5→0; left walks the same cycle backwards. Other types
					// stay unchanged, but the selection is still reset.
					switch (chatRoom.type){
					case 0:
						chatRoom.type = 1;
						break;
					case 1:
						chatRoom.type = 4;
						break;
					case 4:
						chatRoom.type = 5;
						break;
					case 5:
						chatRoom.type = 0;
						break;
					default:
						break;
					}
					// -1 means no row is selected; confirming with -1 requests the list again.
					xy_sel_index2 = -1;
					chatRoom.reFresh=true;
					break;
				case 14://向左
					switch (chatRoom.type){
					case 0:
						chatRoom.type = 5;
						break;
					case 1:
						chatRoom.type = 0;
						break;
					case 4:
						chatRoom.type = 1;
						break;
					case 5:
						chatRoom.type = 4;
						break;
					default:
						break;
					}
					xy_sel_index2 = -1;
					chatRoom.reFresh=true;
					break;
				case 10://*
				case 18://完成
				case 31://D
					change_MapSubState(0);
					break;
				case 17://2
					if(chatRoom.type != 0)
					{
						xy_init_ChatInput();
						change_GameState(21);
					}
					break;
				case 20://5
					if(xy_sel_index2 >= 0)
					{
						xy_sel_index = xy_page_points[xy_sel_index2].index;
						// Indexes of 100 and above address chatRoom.item[index-100]; below 100,
						// values from 40 up fall back to item 0.
						if(xy_sel_index >= 100)
						{
							sendXiyouIntData(6600, chatRoom.item[xy_sel_index - 100].part_type, chatRoom.item[xy_sel_index - 100].part_id,0,0,0,true);
						}
						else
						{
							if(xy_sel_index >= 40)
							{
								xy_sel_index = 0;
							}
							sendXiyouIntData(780, chatRoom.item[xy_sel_index].sendID,0,0,0,0,true);
						}
					}
					else
					{
						sendXiyouNullData(66, false);
						chatRoom.list_loading = 1;
					}
					break;
				default:
					break;
				}
			}
		}
		else if(type==2)//touch down
		{
			mouse_down_x = mx;
			mouse_down_y = my;
		}
		else if(type==3)//touch up
		{
			int x = mx;
			int y = my;
			switch (gameMap_Sub_State) {
			case 1:
				xy_MENU_MouseUP(x, y, true);
				break;
			case 2:
				xy_sub_state_MouseUP(x, y);
				break;
			case 3:
				xy_PLAYERLIST_MouseUP(x, y);
				break;
			case 4:
				xy_NPC_Dialog_MouseUP(x, y);
				break;
			case 5:
				// A downward swipe of more than 32 px closes the chat; only a touch that moved
				// under 16 px both ways counts as a tap.
				if(my-mouse_down_y>32)
				{
					sendXiyouNullData(66,false);
					change_MapSubState(0);
				}
				else if(Math.abs(mx-mouse_down_x)<16 && Math.abs(my-mouse_down_y)<16)
				{
					xy_Chat_List_MouseUP(x, y);
				}
				break;
			default:
				break;
			}
		}
		else if(type==12)//MOVE
		{
			switch(gameMap_Sub_State)
			{
			case 1:
				xy_MENU_MouseUP(mx, my, false);
				break;
			case 5:
				if(Math.abs(mx-mouse_down_x)>32){
					// Same order as the key cycle; a type missing from this list is treated as
					// position 0.
					int[] chatType = {1,4,5,0};
					int currIndex = 0;
					for(int i=0;i<chatType.length;i++)
					{
						if(chatRoom.type==chatType[i])
						{
							currIndex = i;
							break;
						}
					}
					if(mx-mouse_down_x > 32){
						currIndex++;
						currIndex %= chatType.length;
					}else if(mx-mouse_down_x < -32){
						currIndex--;
						if(currIndex<0)
							currIndex = chatType.length-1;
					}
					changChatArea(chatType[currIndex]);
					// Resetting the origin makes each further 32 px of drag switch one more area.
					mouse_down_x = mx;
				}
				break;
			default:
				break;
			}
		}
	}
	}
	protected static final void xy_set_menu_count_and_index() {
		ui_menu.lay_first_index = 0;
		ui_menu.count_lay = 0;
		for(int i=0;i<ui_menu.count;i++)
		{
			if(ui_menu.menus[i].p_id==ui_menu.p)
			{
				// Root entries always start at 0; for a sub-layer the first entry with matching
				// p_id is used, so entries of one layer must be contiguous.
				if(ui_menu.lay_first_index==0 && ui_menu.p>0)
				{
					ui_menu.lay_first_index = i;
				}
				ui_menu.count_lay++;
			}
		}
		if(ui_menu.lay>1){
			int c=0;
			for(int j=0;j<ui_menu.count;j++)
			{
				if(ui_menu.menus[j].p_id==0)c++;
			}
			// The sub-menu sits beside the selected root row, e.g. AREA_Y 400, 5 root rows,
			// selection 2 gives 400-25-105+42-10 = 302.
			ui_menu.lay2_y=chatRoom.AREA_Y-25-c*21+xy_sel_index*21-10;
			// If it would overflow, it is pushed up so its bottom stays 25 px above AREA_Y; e.g. 4
			// rows: 302+84+25 = 411 > 400, so 400-25-84 = 291.
			if(ui_menu.lay2_y+ui_menu.count_lay*21+25>chatRoom.AREA_Y){
				ui_menu.lay2_y=chatRoom.AREA_Y-25-ui_menu.count_lay*21;
			}
		}
	}
	protected static final void xy_init_menu() {
		ui_menu.w = 0;
		ui_menu.lay = 1;
		ui_menu.p = 0;
		ui_menu.count_lay = 0;
		xy_sel_index=0;
		xy_sel_index2 = 0;
		xy_set_menu_count_and_index();
	}

	protected static final void xy_reset_info() 
	{
		xy_user_info_item_count=0;
		xy_sel_index = 0;
		xy_user_info_page_idx=0;
		free_player_info_data();
		int i,j;
		if(xy_user_info_page==0)
		{
			npcDialog.npc_name = uni_sprintf(XIYOU_LOADSTR(50), PC.mapUserInfo.ID);
			j = 0;
			// Notify types 1..5 put one action row first; type 4 leaves actID 0, so confirming
			// that row sends nothing.
			if(notify_type>=1 && notify_type<=5)
			{
				xy_user_info_item[j].id=999;
				xy_user_info_item[j].type=0;
				xy_user_info_item[j].isplayer=1;
				xy_user_info_item[j].style=5;
				setSendData(xy_user_info_item[j].sendData, 0, 0, 0, 0, 0, 0);
				xy_user_info_item[j].txt = "";
				switch(notify_type)
				{
				case 1://请你喝饮料
					xy_user_info_item[j].sendData.actID = 1023;
					xy_user_info_item[j].txt = XIYOU_LOADSTR(15);
					xy_user_info_item[j].sendData.p1 = notify_fuserid;
					break;
				case 2://邀请你组队
					xy_user_info_item[j].sendData.actID = 1023;
					xy_user_info_item[j].txt = XIYOU_LOADSTR(15);
					xy_user_info_item[j].sendData.p1 = notify_fuserid;
					break;
				case 3://邀请打坐
					xy_user_info_item[j].sendData.actID = 1171;
					xy_user_info_item[j].txt = XIYOU_LOADSTR(15);
					break;
				case 5://赢取玩家点数
					xy_user_info_item[j].sendData.actID = 91;
					xy_user_info_item[j].txt = XIYOU_LOADSTR(15);
					xy_user_info_item[j].sendData.p1 = notify_fuserid;
					break;
				default:
					break;
				}
				xy_user_info_item_count++;
				j++;
			}
			// Page 0 copies only player rows with a positive id, in source order.
			for(i=0;i<xy_GLN_info_item_count;i++)
			{
				if(xy_GLN_info_item[i].isplayer!=0&&xy_GLN_info_item[i].id>0)
				{
					xy_user_info_item[j].id = xy_GLN_info_item[i].id;
					xy_user_info_item[j].type = xy_GLN_info_item[i].type;
					xy_user_info_item[j].isplayer = xy_GLN_info_item[i].isplayer;
					xy_user_info_item[j].style = xy_GLN_info_item[i].style;
					setSendData(xy_user_info_item[j].sendData, xy_GLN_info_item[i].sendData.actID, xy_GLN_info_item[i].sendData.p1, xy_GLN_info_item[i].sendData.p2, xy_GLN_info_item[i].sendData.p3, xy_GLN_info_item[i].sendData.p4, xy_GLN_info_item[i].sendData.p5);
					xy_user_info_item[j].txt = "";
					// The type picks which player value fills the template; any other type leaves
					// the text empty.
					switch (xy_user_info_item[j].type)
					{
					case 0:
						xy_user_info_item[j].txt = xy_GLN_info_item[i].txt;
						break;
					case 1:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, PC.gold);
						break;
					case 2:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, PC.silver);
						break;
					case 3:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, PC.mapUserInfo.level);
						break;
					case 4:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, PC.exp);
						break;
					case 5:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, PC.hp);
						break;
					case 6:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, PC.mp);
						break;
					}	
					xy_user_info_item_count++;
					j++;
				}
			}
		}
		else
		{
			npcDialog.npc_name = uni_sprintf(XIYOU_LOADSTR(50), myAssistant_assistant[xy_user_info_page-1].mapUserInfo.ID);
			j=0;
			for(i=0;i<xy_GLN_info_item_count;i++)
			{
				// Assistant pages copy only non-player rows.
				if(xy_GLN_info_item[i].isplayer==0&&xy_GLN_info_item[i].id>0)
				{
					xy_user_info_item[j].id = xy_GLN_info_item[i].id;
					xy_user_info_item[j].type = xy_GLN_info_item[i].type;
					xy_user_info_item[j].isplayer = xy_GLN_info_item[i].isplayer;
					xy_user_info_item[j].style = xy_GLN_info_item[i].style;
					setSendData(xy_user_info_item[j].sendData, xy_GLN_info_item[i].sendData.actID, xy_GLN_info_item[i].sendData.p1, xy_GLN_info_item[i].sendData.p2, xy_GLN_info_item[i].sendData.p3, xy_GLN_info_item[i].sendData.p4, xy_GLN_info_item[i].sendData.p5);
					xy_user_info_item[j].txt = "";
					switch (xy_user_info_item[j].type)
					{
					case 0:
						xy_user_info_item[j].txt = xy_GLN_info_item[i].txt;
						break;
					case 1:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, myAssistant_assistant[xy_user_info_page-1].gold);
						break;
					case 2:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, myAssistant_assistant[xy_user_info_page-1].gold);
						break;
					case 3:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, myAssistant_assistant[xy_user_info_page-1].mapUserInfo.level);
						break;
					case 4:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, myAssistant_assistant[xy_user_info_page-1].exp);
						break;
					case 5:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, myAssistant_assistant[xy_user_info_page-1].hp);
						break;
					case 6:
						xy_user_info_item[j].txt = uni_sprintf(xy_GLN_info_item[i].txt, myAssistant_assistant[xy_user_info_page-1].mp);
						break;
					}	
					xy_user_info_item_count++;
					j++;
				}
			}
		}
	}
	protected static final void xy_init_playerlist() 
	{
		int i;
		ui_menu.w = 0;
		xy_ui_draw_ok = false;
		mapUserList.seleIndex=0;
		mapUserList.startIndex=0;
		mapUserList.currCounts=0;
		mapUserList.currIndex=0;
		if(mapUserList.type==0)
		{
			for(i=0;i<24;i++)
			{
				if(mapPcList[i].mapUserInfo.ID!=0)
				{
					mapUserList.currCounts++;
				}
			}
			// One row beyond the occupied slots is counted.
			mapUserList.currCounts++;
		}
		else if(mapUserList.type==1)
		{
			for(i=0;i<mapNpcList_npcListSize;i++)
			{
				if(mapNpcList_npcList[i].ID>0&&mapNpcList_npcList[i].roleType==2)
				{
					mapUserList.currCounts++;
				}
			}
		}
		else if(mapUserList.type==2)
		{
			for(i=0;i<mapNpcList_npcListSize;i++)
			{
				if(mapNpcList_npcList[i].ID>0&&mapNpcList_npcList[i].roleType==1)
				{
					mapUserList.currCounts++;
				}
			}
		}
		// At most six rows are visible at once.
		mapUserList.currPageMax = mapUserList.currCounts<6?mapUserList.currCounts:6;
	}
	protected static final void xy_init_UI_UserInfo() {
		xy_ui_info_h = 0;
		xy_ui_info_cloud_h = 0;
		xy_sel_index =0;
		xyQmenu.x = -50;
		xy_user_info_page_idx = 0;
		xy_reset_info();
	}
	private static void setWorldMapCloud(int index, int x, int y, int dtype)
	{
		xy_page_worldmap.cloud[index].x =x;
		xy_page_worldmap.cloud[index].y =y;
		xy_page_worldmap.cloud[index].dtype =dtype;
	}
	
	protected static final void xy_init_WorldMap() {
		if(xy_page_worldmap.scr_id > 0){
			// If the map file is not ready, initialisation stops here and leaves all state
			// unchanged; a failed load falls back to scr_id 0.
			if(! map_checkMapFile(xy_page_worldmap.scr_id, 20)){
				return;
			}
			
			boolean has_map = map_loadMap(xy_page_worldmap.scr_id);
			if(has_map == false){
				xy_page_worldmap.scr_id = 0;
			}
		}
		
		map_setMapWinRect(SCREEN_WIDTH, SCREEN_HEIGHT-82-screen_offy);
		map_setMapPaintWin(0, 32, SCREEN_WIDTH, SCREEN_HEIGHT-50);	
		xy_page_worldmap.cloud_img_date = getDataFormGifDB(519005,84, 23);
		if(xy_page_worldmap.type==0 ||  xy_page_worldmap.type==1)
		{
			// Only types 0 and 1 place the twelve clouds, 250 px below the table offsets; offx,
			// offy and dtype must keep twelve aligned entries.
			int y_t= 250;
			for(int i=0;i<12;i++)
			{
				setWorldMapCloud(i, offx[i], offy[i]+y_t, dtype[i]);
			}
		}
		
		// If sel_site_id matches no site, sel_index keeps its previous value.
		for(int i=0;i<xy_page_worldmap.map_site_count;i++){
			if(xy_page_worldmap.map_site[i].site_id == xy_page_worldmap.sel_site_id){
				xy_page_worldmap.sel_index = i;
				break;
			}
		}
		// Places the selected site 120 px right of and 130 px below the view origin.
		xy_page_worldmap.map_t_x = xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x-120;
		xy_page_worldmap.map_t_y = xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y-130;
		
		
		map_setMapWinFocus(0, 0, 0);
		
		xy_ui_draw_ok = false;
	
	}
	
	private static final int rand_sel_index() {
		int[] index = {3, 4, 5, 9, 10, 11, 15, 16, 17};
		// Results below 18 are returned as they are; results from 18 up map onto the nine listed
		// indices, e.g. 20 gives index[2] = 5, so those nine are favoured.
		int rand = random(27);
		if(rand >= 18){
			rand = index[(rand-18)%index.length];
		}
		
		return rand;
	}
	
	/** 初始化捏人 */
	protected static final void xy_init_CreateRole() {
		npcDialog.h = 0;
		xy_ui_draw_ok = false;
		npcDialog.show_sel_h = 0;
		xy_sel_index = rand_sel_index();
		npcDialog.sel_w = 20;
		destroyLStackSrc();
	}
	
	/** 初始化选人 */
	protected static final void xy_init_SelRole() {
		npcDialog.h = 0;
		xy_ui_draw_ok = false;
		npcDialog.show_sel_h = 0;
		xy_sel_index = 0;
		xy_page_sel_role.cr_timer = 0;
		destroyLStackSrc();
	}
	

    static protected final void xy_init_AttPot_IMG_pos()//宠物信息IMG定位
    {

        int full_p = xy_page_attpot_info.lvl * 3; //宠物体力成长总值
        // Level 0 would make full_p 0 and the divisions below would throw, so 1 is used instead.
        if (full_p == 0)
        {
            full_p = 1;
        }
        int lvl_l = xy_page_attpot_info.lvl + 50;
        // Integer math runs left to right and truncates at each step. For lvl 10 (full_p 30, lvl_l
        // 60) and a total of 15: 15*36/30 = 18, then 18*60/150 = 7. At lvl 100 a total of lvl*3
        // gives the full width of 36.
        xy_page_attpot_info.attpot_info.hp_w = (xy_page_attpot_info.xy_page_pot_hp_p + xy_page_attpot_info.xy_page_pot_hp_p_add) * 36 / full_p * lvl_l / 150;
        xy_page_attpot_info.attpot_info.ap_w = (xy_page_attpot_info.xy_page_pot_ap_p + xy_page_attpot_info.xy_page_pot_ap_p_add) * 36 / full_p * lvl_l / 150;
        xy_page_attpot_info.attpot_info.mp_w = (xy_page_attpot_info.xy_page_pot_mp_p + xy_page_attpot_info.xy_page_pot_mp_p_add) * 36 / full_p * lvl_l / 150;
        xy_page_attpot_info.attpot_info.sp_w = (xy_page_attpot_info.xy_page_pot_sp_p + xy_page_attpot_info.xy_page_pot_sp_p_add) * 36 / full_p * lvl_l / 150;
    }


    static protected final void xy_init_AttPot_Page() //宠物属性初始化
    {
        xy_page_attpot_info.xy_page_potsel_w = 0;
        xy_page_attpot_info.attpot_info.potinfo_x = 0;
        xy_page_attpot_info.xy_page_titinfo_y = 0;
        xy_sel_index = 0;

        xy_init_AttPot_IMG_pos();
    }

    private static void xy_init_Arming_Set_type_list()
    {
        int w = 0;
        int i;
        xy_page_arming_set.arming_type_index1 = null;
        // The result array is sized to the full list, so filtered entries always fit.
        xy_page_arming_set.arming_type_index1 = new Xy_Arming_info[xy_page_arming_set.arming_infos.length];
        for (i = 0; i < 50; i++)
        {
            // Slots with id <= 0 are treated as empty and skipped.
            if (xy_page_arming_set.arming_infos[i].id > 0)
            {
                if (xy_page_arming_set.arming_infos[i].type == xy_sel_index)
                {
                    xy_page_arming_set.arming_type_index1[w++] = xy_page_arming_set.arming_infos[i];
                }
            }
        }
        xy_page_arming_set.xy_page_arming_type_sel_page_index = 0; //重新设置当前页面
        xy_page_arming_set.xy_page_arming_type_count = w + 1;
        ui_menu.w = 0;
        xy_page_arming_set.xy_page_arming_sel = 0;
    }

    static protected final void xy_init_Arming_Set() //装饰设置项目第一次进入状态
    {
        xy_page_arming_set.xy_page_potsel_w = 0;
        xy_page_arming_set.xy_page_titinfo_y = 0;
        xy_sel_index = 0;
        xy_ui_draw_ok = false;
        ui_menu.w = 0;
    }

    static protected final void xy_init_PLAYERINFO_IMG_pos()//人物信息IMG定位
    {
        int full_p = xy_page_playerinfo.lvl * 3; //体力成长总值
        if (full_p == 0)
        {
            full_p = 1;
        }
        int lvl_l = xy_page_playerinfo.lvl + 50;
        // Same width formula as the pet page, but without the bonus terms. For lvl 10 and a stat
        // of 15 the width is 7.
        xy_page_playerinfo.attpot_info.hp_w = xy_page_playerinfo.xy_page_pot_hp * 36 / full_p * lvl_l / 150;
        xy_page_playerinfo.attpot_info.ap_w = xy_page_playerinfo.xy_page_pot_ap * 36 / full_p * lvl_l / 150;
        xy_page_playerinfo.attpot_info.mp_w = xy_page_playerinfo.xy_page_pot_mp * 36 / full_p * lvl_l / 150;
        xy_page_playerinfo.attpot_info.sp_w = xy_page_playerinfo.xy_page_pot_sp * 36 / full_p * lvl_l / 150;

    }

    static protected final void xy_init_PLAYERINFO_PAGE() //人物属性第一次进入初始化
    {
        xy_page_playerinfo.xy_page_potsel_w = 0;
        xy_page_playerinfo.xy_page_titinfo_y = 0;
        xy_page_playerinfo.attpot_info.potinfo_x = 0;
        xy_page_playerinfo.top_line = 0;

        xy_sel_index = 0;
        xy_ui_draw_ok = false;
        xy_ui_draw_ok_2 = 0;

        ui_menu.w = 0;
        // With buttons present, no line starts selected.
        if (xy_page_playerinfo.but_count > 0)
        {
            xy_page_playerinfo.sel_line = -1;
        }
        else
        {
            xy_page_playerinfo.sel_line = 0;
        }
        // Styles above 8 leave the previous colours in place.
        if (xy_page_playerinfo.page_style <= 8)
        {
            xy_page_playerinfo.bg_color = bg_color[xy_page_playerinfo.page_style];
            xy_page_playerinfo.bg_color_line = bg_color_line[xy_page_playerinfo.page_style];
        }
    }

    static protected final void show_NPC_DIALOG_For_Wait(int npcid)
    {
        free_dialog_date();
        npcDialog.show_sel = 0;
        npcDialog.index = 0;

        npcDialog.show_sel_h = 0;
        npcDialog.sel_index = 0;

        npcDialog.cont_dis = 5;

        npcDialog.npc_id = npcid;
        npcDialog.npc_name = "";
        npcDialog.npc_head = 0;

        // Linear search by NPC id. If no NPC matches, npc_head stays 0.
        for (int j = 0; j < mapNpcList_npcListSize; j++)
        {
            if (mapNpcList_npcList[j].ID == npcDialog.npc_id)
            {
                npcDialog.npc_head = mapNpcList_npcList[j].portraitID;
                break;
            }
        }

        change_MapSubState(4);
        npcDialog.npc_net_wait = 1;
    }

    static protected final void xy_init_ChatInput() //初始化输入界面
    {
        xy_sel_index = 0;
        xy_sel_index2 = 0;
        npcDialog.count = 0;
        npcDialog.npc_head = 0;
        xy_edit_2 = null;
    }

    static protected final void xy_Chat_update_input(String strPtr) //输入法输入完成回调
    {
        xy_edit_1 = strPtr;
        xy_ui_draw_ok = false;
    }

    static protected final void xy_Chat_unload()
    {
        xy_edit_1 = null;
        xy_edit_2 = null;
    }

    static protected final void xy_Send_Chat() //发送聊天内容
    {
        // Null or empty text is never sent and shows message 82 instead.
        if (xy_edit_1 != null)
        {
            if (mrc_wstrlen(xy_edit_1) != 0)
            {
                // The third field is 0 in sub-state 5 and 1 otherwise. A null head name is sent as
                // an empty string.
                sendXiyouData(260, chatRoom.type, (gameMap_Sub_State == 5 ? 0 : 1), 0, npcDialog.count, npcDialog.npc_head, xy_edit_1, xy_edit_2 == null ? "" : xy_edit_2, "", false);
                return;
            }
        }
        show_MSG_Box(XIYOU_LOADSTR(82));
    }

    static protected final void xy_Paint_State_ChatInput() //聊天输入界面
    {
        Rect rect2 = rectTemp;

        // The full screen is drawn only when xy_ui_draw_ok is false. After that, only the animated
        // cursor and button are redrawn, so any state change must clear the flag to show up.
        if (xy_ui_draw_ok == false)
        {
            paintMapUi_topArea();
            map_paintMiniMap();
            xy_drawRect(0, 0 + 32, SCREEN_WIDTH, SCREEN_HEIGHT - 32, 0x212B30);

            img_DrawTransMap(66, (150 + screen_offx), (32 + screen_offy), (72), (17), 512, 0, 17);

            int titidx = 57;
            // Room types other than 4 and 5 keep title 57.
            switch (chatRoom.type)
            {
                case 1:
                    titidx = 57;
                    break;

                case 4:
                    titidx = 58;
                    break;
                case 5:
                    titidx = 59;
                    break;

            }

            xy_drawTextLeft(XIYOU_LOADSTR(titidx), 163 + screen_offx, 33 + screen_offy, 0xB4F000);
            //文字选项区
            if (xy_sel_index == 0)
            {
                draw_rect_color_V(0, (53 + screen_offy), SCREEN_WIDTH, 72, 0xFAFA, 0);
                draw_rect_color_V(0, (125 + screen_offy), SCREEN_WIDTH, 15, 0, 0xFAFA);
                paint_double_line(0, (52 + screen_offy), SCREEN_WIDTH, (52 + screen_offy), 88, 0x878787, 0x878787);
            }
            xy_drawTextLeft(XIYOU_LOADSTR(60), 27 + screen_offx, 56 + screen_offy, (xy_sel_index == 0 ? 0xFFFFFF : 0xC8C8C8));

            xy_drawRect(20 + screen_offx, 71 + screen_offy, 200, 63, 0xFAE6B4);
            drawRectangle(19 + screen_offx, 70 + screen_offy, 202, 65, 0);

            SET_RECT(rect2, 22 + screen_offx, 73 + screen_offy, 195, 59);
            drawTextLeft_with_BQ(xy_edit_1, rect2.x, rect2.y, rect2, 0, true);

            //表情选项区

            if (xy_sel_index == 1)
            {
                draw_rect_color_V(0, (140 + screen_offy), SCREEN_WIDTH, 67, 0xFAFA, 0);
                draw_rect_color_V(0, (207 + screen_offy), SCREEN_WIDTH, 15, 0, 0xFAFA);
                paint_double_line(0, (139 + screen_offy), SCREEN_WIDTH, (139 + screen_offy), 83, 0x878787, 0x878787);
            }
            drawButton3D(19 + screen_offx, 144 + screen_offy, 203, 74, 0x37494F, false);
            xy_drawTextLeft(XIYOU_LOADSTR(61), 27 + screen_offx, 150 + screen_offy, (xy_sel_index == 1 ? 0xFFFFFF : 0xC8C8C8));
            img_DrawTransMap(69, (25) + screen_offx, (167) + screen_offy, (195), (13), 0, 0, 0);
            img_DrawTransMap(69, (25) + screen_offx, (191) + screen_offy, (195), (13), 0, 195, 0);

            if (xy_sel_index == 2)
            {
                draw_rect_color_V(0, (223 + screen_offy), SCREEN_WIDTH, 43, 0xFAFA, 0);
                draw_rect_color_V(0, (265 + screen_offy), SCREEN_WIDTH, 10, 0, 0xFAFA);
                paint_double_line(0, (222 + screen_offy), SCREEN_WIDTH, (222 + screen_offy), 53, 0x878787, 0x878787);
            }
            drawButton3D(19 + screen_offx, 231 + screen_offy, 203, 36, 0x37494F, false);

            xy_drawTextLeft(XIYOU_LOADSTR(62), 27 + screen_offx, 242 + screen_offy, ((xy_sel_index == 2) ? 0xFFFFFF : 0xC8C8C8));

            drawButton3D(157 + screen_offx, 239 + screen_offy, 56, 20, 0x202C30, false);
            // A head is shown only when both the count and the head are non-zero. The same test
            // decides between the delete and choose labels.
            if (npcDialog.count > 0 && npcDialog.npc_head > 0)
            {
				int part_t = npcDialog.count;
				// Count 5 shares the icon of count 3. The icon x is (part_t - 1)*13 + 390, so
				// count 2 draws from x 403.
				if(part_t == 5)
				{
					part_t = 3;
				}
				img_DrawTransMap(69, screen_offx + 60, screen_offy + 243, 13, 13, 0, (part_t  - 1)*13 +  390, 0);
                if (xy_edit_2 != null)
                {
                    xy_drawTextLeft(xy_edit_2, 75 + screen_offx, 242 + screen_offy, 0xFFFFFF);
                }
                xy_drawTextLeft(XIYOU_LOADSTR(64), 173 + screen_offx, 244 + screen_offy, 0xFFFFFF);
            }
            else
            {
                xy_drawTextLeft(XIYOU_LOADSTR(68), 65 + screen_offx, 244 + screen_offy, 0xFFFFFF);
                xy_drawTextLeft(XIYOU_LOADSTR(63), 173 + screen_offx, 244 + screen_offy, 0xFFFFFF);
            }

            draw_PIC_But(XIYOU_LOADSTR(36), 22, SCREEN_HEIGHT - 29, 0, 0xFFFFFF, 0x32441);
            draw_PIC_But(XIYOU_LOADSTR(35), SCREEN_WIDTH - 88, SCREEN_HEIGHT - 29, 0, 0xFFFFFF, 0x32441);

            xy_ui_draw_ok = true;
        }
        else
        {
            if (xy_sel_index == 1) //刷新表情选择框
            {
                // Cursor column is index % 15 at 13 pixels per icon, starting 27 in. For index 16:
                // 1*13 + 27 = 40.
                int x = xy_sel_index2 % 15 * 13 + 25 + 2 + screen_offx;

                // Indices 15-29 use the second row. The cursor bobs by one pixel every two update
                // ticks.
                int y = (xy_sel_index2 > 14 ? 205 : 180) + (xiyou_update / 2 % 2 != 0 ? 1 : 0) + screen_offy;

                // Both rows are cleared first so the cursor image left at the previous position is
                // erased.
                xy_drawRect(26 + screen_offx, 180 + screen_offy, 192, 10, 0x37494F);
                xy_drawRect(26 + screen_offx, 205 + screen_offy, 192, 10, 0x37494F);
                img_DrawTransMap(7, x, y, (9), (9), 0, 0, 0);

                xy_drawLine(x + 3, y + 8, x + 5, y + 8, 0);
            }

            if (xy_sel_index == 2) //刷新删除跃动框
            {
                // Triangle wave over 20 ticks: 0 rising to 10, then falling back to 0. The green
                // channel swings 55..255 and blue 0..90.
                int tmp_c = xiyou_update % 20;
                if (tmp_c > 10)
                {
                    tmp_c = 20 - tmp_c;
                }
                drawRectangle(156 + screen_offx, 238 + screen_offy, 58, 22, RGB2PIXEL565(255, tmp_c * 20 + 55, tmp_c * 9));
                if (xiyou_net_wait == true)
                {
                    drawButton3D(157 + screen_offx, 239 + screen_offy, 56, 20, 0x202C30, true);
                    if (npcDialog.count > 0 && npcDialog.npc_head > 0)
                    {
                        xy_drawTextLeft(XIYOU_LOADSTR(64), 172 + screen_offx, 243 + screen_offy, (xiyou_update % 2 == 0 ? 0xFFFFFF : 0x777777));
                    }
                    else
                    {
                        xy_drawTextLeft(XIYOU_LOADSTR(63), 172 + screen_offx, 243 + screen_offy, (xiyou_update % 2 == 0 ? 0xFFFFFF : 0x777777));
                    }
                }
            }
        }
    }

    static protected final void xy_Chat_edit_add_BQ(int bq_index)
    {
        // Only indices 0-29 (two rows of 15) map to emoticon strings, which are 216-245.
        if (bq_index < 30)
        {
            if (xy_edit_1 == null)
            {
                xy_edit_1 = XIYOU_LOADSTR(216 + bq_index);
            }
            else
            {
                // Each emoticon adds up to 6 characters, so the text is refused once it could
                // reach 102. The first emoticon added to empty text is not checked.
                if (mrc_wstrlen(xy_edit_1) + 6 >= 102)
                {
                    return; //表情总长度超过限制
                }
                String newstr = xy_edit_1;
                newstr += XIYOU_LOADSTR(216 + bq_index);
                xy_edit_1 = null;
                xy_edit_1 = newstr;
            }
        }
    }

    // type 0: p1 为按键码; type 2: p1, p2 为触点坐标
    static protected final void xy_KeyHandler_ChatInput(int data, int type, int p1, int p2)
    {
        // Input is ignored while a network reply is pending and until the screen has been fully
        // painted once.
        if (xiyou_net_wait == false)
        {
            if (xy_ui_draw_ok == false)
            {
                return;
            }

            if (type == 0)  //按键处理
            {
                switch (p1)
                {
                    case 12: //上
                        if (xy_sel_index == 1)
                        {
                            // Moving up from the second row keeps the column. From the first row,
                            // focus moves to the text area.
                            if (xy_sel_index2 > 14)
                            {
                                xy_sel_index2 -= 15;
                            }
                            else
                            {
                                xy_sel_index = 0;
                                xy_ui_draw_ok = false;
                            }
                        }
                        else
                        {
                            xy_sel_index--;
                            if (xy_sel_index < 0)
                            {
                                xy_sel_index = 0;
                            }
                            xy_ui_draw_ok = false;
                        }
                        break;
                    case 13: //下
                        if (xy_sel_index == 1)
                        {
                            // Moving down from the first row keeps the column. From the second
                            // row, focus moves to the delete area.
                            if (xy_sel_index2 < 15)
                            {
                                xy_sel_index2 += 15;
                            }
                            else
                            {
                                xy_sel_index = 2;
                                xy_ui_draw_ok = false;
                            }
                        }
                        else
                        {
                            xy_sel_index++;
                            if (xy_sel_index > 2)
                            {
                                xy_sel_index = 2;
                            }
                            xy_ui_draw_ok = false;
                        }
                        break;
                    case 14: //左
                        if (xy_sel_index == 1)
                        {
                            if (xy_sel_index2 > 0)
                            {
                                xy_sel_index2 -= 1;
                            }
                        }
                        break;
                    case 15: //右
                        if (xy_sel_index == 1)
                        {
                            // 29 is the last emoticon index.
                            if (xy_sel_index2 < 29)
                            {
                                xy_sel_index2 += 1;
                            }
                        }
                        break;
                    case 18: //取消
                    case 31: //取消
                        change_MapSubState(0);
                        change_GameState(7);
                        xy_Chat_unload();
                        break;
                    case 17: //发送
                        // The screen is left whether or not anything was sent. Empty text only
                        // shows a message box.
                        xy_Send_Chat();
                        change_MapSubState(0);
                        change_GameState(7);
                        xy_Chat_unload();
                        break;
                    case 20: //选项按下

                        if (xy_sel_index == 0) //编辑
                        {
                            xiyou_showLocalInput(XIYOU_LOADSTR(36), xy_edit_1 == null ? "" : xy_edit_1, 0, 50);
                        }
                        else if (xy_sel_index == 1) //添加表情
                        {
                            xy_Chat_edit_add_BQ(xy_sel_index2);
                            xy_ui_draw_ok = false;
                        }
                        else if (xy_sel_index == 2) //删除表情头像
                        {
                            if (npcDialog.count == 0 || npcDialog.npc_head == 0)
                            {
                                sendXiyouNullData(67, true);
                            }
                            else
                            {
                                npcDialog.count = 0;
                                npcDialog.npc_head = 0;
                                xy_edit_2 = null;
                                xy_ui_draw_ok = false;
                            }
                        }
                        break;
                }
            }
            else if (type == 2) //按下
            {
                int xx = p1 - screen_offx;
                int yy = p2 - screen_offy;

                // The soft buttons are tested against raw screen coordinates because they sit at
                // the screen edges. The middle area uses the offset-relative xx/yy.
                if ((p2 > (SCREEN_HEIGHT - 32)) && (p1 > SCREEN_WIDTH - 90)) //取消
                {
                    change_MapSubState(0);
                    change_GameState(7);
                    xy_Chat_unload();
                }
                else if (p2 > SCREEN_HEIGHT - 32 && p1 < 90) //发送
                {
                    xy_Send_Chat();
                    change_GameState(7);
                    xy_Chat_unload();
                }
                else //点击中间
                {
                    if (xx > 18 && xx < 220 && yy > 75 && yy < 133)
                    {
                        xy_sel_index = 0;
                        xiyou_showLocalInput(XIYOU_LOADSTR(36), xy_edit_1 == null ? "" : xy_edit_1, 0, 50);
                        xy_ui_draw_ok = false;
                    }
                    else if (yy > 140 && yy < 220)
                    {
                        boolean up_d = false;
                        if (xx > 25 && xx < 220)
                        {
                            // A tap at exactly yy 186 matches neither row and adds nothing, but it
                            // still selects the emoticon area below.
                            if (yy > 162 && yy < 186)
                            {
                                // Column is (xx - 25) / 13. A tap at xx 219 gives column 14, the
                                // last icon of the row. Indices stay in 0-29.
                                xy_sel_index2 = (xx - 25) / 13;
                                up_d = true;
                            }
                            else if (yy > 186 && yy < 212)
                            {
                                xy_sel_index2 = (xx - 25) / 13 + 15;
                                up_d = true;
                            }
                        }
                        if (up_d)
                        {
                            xy_Chat_edit_add_BQ(xy_sel_index2);
                            xy_ui_draw_ok = false;
                        }
                        // Tapping anywhere in the emoticon band selects that area, even off the
                        // icons.
                        if (xy_sel_index != 1)
                        {
                            xy_sel_index = 1;
                            xy_ui_draw_ok = false;
                        }
                    }
                    else if (yy > 225 && yy < 270)
                    {
                        // This hit box matches the button drawn at (157,239), 56x20. With no head
                        // chosen, request 67 is sent. Otherwise the current head is cleared
                        // locally.
                        if (xx > 157 && xx < 213 && yy > 239 && yy < 259)
                        {
                            if (npcDialog.count == 0 || npcDialog.npc_head == 0)
                            {
                                sendXiyouNullData(67, true);
                                xy_sel_index = 2;
                                xy_ui_draw_ok = false;
                            }
                            else
                            {
                                npcDialog.count = 0;
                                npcDialog.npc_head = 0;
                                xy_edit_2 = null;
                                xy_ui_draw_ok = false;
                            }
                        }
                        else if (xy_sel_index != 2)
                        {
                            xy_sel_index = 2;
                            xy_ui_draw_ok = false;
                        }
                    }
                }
            }
        }
    }

}
