package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.model.Rect;

// This file is an excerpt of the class xiyou_map_ui. It covers the drawing and input handling for the
// message box, the top status bar, the experience line, the chat area and the quick menu.
// Members used here that are declared in other parts of the class:
//   private static void draw_rect_color_roll_ALL(int x, int y, int w, int h, int color, int update, int Attenuation, boolean isHorizontal)
//   public static final int drawTextLeft_with_BQ(String pcText, int x, int y, Rect rect, int color, boolean isLocalText)
//   protected static final void xy_init_ChatInput()
public class xiyou_map_ui extends SuperMethod {
    private static final int[] offy = { 40, 77, 95, 150, 188, 200, 250, 270, 273,
            300, 330, 350 };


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

}
