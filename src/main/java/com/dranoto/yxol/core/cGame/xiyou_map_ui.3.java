package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.beans.Xy_Arming_info;
import com.dranoto.yxol.core.model.Rect;

public class xiyou_map_ui extends SuperMethod
{
	private static final int[] offx = {190, 9, 55, -20, 174, 124, 190, 9, 55, -20, 174, 124};
	private static final int[] offy = {40, 77, 95, 150, 188, 200, 250, 270, 273, 300, 330, 350};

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

}
