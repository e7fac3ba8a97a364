package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.model.Rect;

public class xiyou_map_ui extends SuperMethod
{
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

}
