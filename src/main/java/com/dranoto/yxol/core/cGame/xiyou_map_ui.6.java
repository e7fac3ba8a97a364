package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.beans.Xy_INFO_Item;
import com.dranoto.yxol.core.model.Rect;
import com.dranoto.yxol.core.model.mr_colourSt;

// Map user-info panel, player and NPC list drawing, and NPC dialog drawing helpers.
public class xiyou_map_ui extends SuperMethod {
    private static int xy_ui_info_cloud_h = 0;
    private static int xy_ui_info_h = 0;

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
}
