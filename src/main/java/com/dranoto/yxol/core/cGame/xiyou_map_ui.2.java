package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.model.Rect;

public class xiyou_map_ui extends SuperMethod {
	/** 地图、头像，页面中共用常量 */
	private static final int[] onlineColor = new int[] { 0x969696, 0x00fa00, 0xfafa00, 0xfa0000 };
	/** 地图页面    坐标参数 */
	private static final int[] offx = new int[] { 190, 9, 55, -20, 174, 124, 190, 9, 55, -20, 174, 124 };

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
}
