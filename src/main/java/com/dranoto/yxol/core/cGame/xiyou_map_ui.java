package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Xy_ATTPOT_INFO;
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

	private static int xy_sel_index2 = 0;

	private static final int XY_ARMINGLIST_WIDTH = XY_MENU_WIDTH;
	private static final int XY_PLAYERLIST_WIDTH = 81;
	private static final int XY_INFO_BLOOD_WIDTH = 65;
	private static final int XY_INFO_AREA_HIGH = 208;

	private static final int XY_USER_INFO_PAGE_ITEM_MAX_COUNT = 6;

	private static page_item_Point[] xy_page_points = page_item_Point.createBeanArray(128);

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
	 * The last six entries of offx and dtype repeat the first six. Only offy differs.
	 */
	private static final int[] offx = { 190, 9, 55, -20, 174, 124, 190, 9, 55, -20, 174, 124 };
	private static final int[] offy = { 40, 77, 95, 150, 188, 200, 250, 270, 273, 300, 330, 350 };
	private static final int[] dtype = { 11, 1, 2, 1, 11, 12, 11, 1, 2, 1, 11, 12 };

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

}
