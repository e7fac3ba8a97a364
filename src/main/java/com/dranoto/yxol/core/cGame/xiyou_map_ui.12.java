package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.model.Rect;

public class xiyou_map_ui extends SuperMethod
{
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
					if (xy_page_sel_area.page_top_index + list_size - 1 < xy_page_sel_area.count)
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
					if (xy_page_sel_area.page_top_index + list_size - 1 < xy_page_sel_area.count)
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

}
