package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.beans.page_item_Point;

public class xiyou_map_ui extends SuperMethod {
	private static int xy_sel_index2;
	private static int xy_ui_info_cloud_h;
	private static int xy_ui_info_h;
	private static page_item_Point[] xy_page_points = page_item_Point.createBeanArray(128);
	private static final int[] offx = {190,9,55,-20,174,124,190,9,55,-20,174,124};
	private static final int[] offy = {40,77,95,150,188,200,250,270,273,300,330,350};
	private static final int[] dtype = {11,1,2,1,11,12,11,1,2,1,11,12};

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
	

}
