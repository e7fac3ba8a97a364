package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.model.Rect;
import com.dranoto.yxol.core.model.mr_colourSt;

public class xiyou_map_ui extends SuperMethod {

	private static int xy_sel_index2;
	private static int xy_ui_info_h;
	private static final int[] offy = {40, 77, 95, 150, 188, 200, 250, 270, 273, 300, 330, 350};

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
	
}
