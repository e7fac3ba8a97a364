package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.SendData;
import com.dranoto.yxol.core.beans.page_item_Point;

// Mouse and key input for the map menu, the user info page, the chat list and the player info page.
public class xiyou_map_ui extends SuperMethod
{
	private static final int XIYOU_MAP_SUB_STATE_MENU=0;
	
	private static int xy_sel_index2=0;

	private static int xy_ui_info_h=0;
	private static page_item_Point xy_page_points[]=page_item_Point.createBeanArray(128);
	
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
	
}
