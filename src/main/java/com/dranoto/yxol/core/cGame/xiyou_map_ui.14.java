package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Xy_Arming_info;
import com.dranoto.yxol.core.model.Rect;

public class xiyou_map_ui extends SuperMethod
{
    /**
     * Emoticon cursor, 0-29: two rows of 15.
     */
    private static int xy_sel_index2;
    /**
     * Indexed by page_style, paired entry by entry with bg_color_line.
     */
    private static final int[] bg_color = {0, 2763306, 566, 3407924, 342784, 472890, 5384960, 5900553, 5193510, 337448};
    private static final int[] bg_color_line = {4210752, 6250335, 2040148, 6701159, 4484157, 4548971, 8216640, 8603463,
            7497041, 4480094};

    static protected final void xy_init_AttPot_IMG_pos()//宠物信息IMG定位
    {

        int full_p = xy_page_attpot_info.lvl * 3; //宠物体力成长总值
        // Level 0 would make full_p 0 and the divisions below would throw, so 1 is used instead.
        if (full_p == 0)
        {
            full_p = 1;
        }
        int lvl_l = xy_page_attpot_info.lvl + 50;
        // Integer math runs left to right and truncates at each step. For lvl 10 (full_p 30, lvl_l
        // 60) and a total of 15: 15*36/30 = 18, then 18*60/150 = 7. At lvl 100 a total of lvl*3
        // gives the full width of 36.
        xy_page_attpot_info.attpot_info.hp_w = (xy_page_attpot_info.xy_page_pot_hp_p + xy_page_attpot_info.xy_page_pot_hp_p_add) * 36 / full_p * lvl_l / 150;
        xy_page_attpot_info.attpot_info.ap_w = (xy_page_attpot_info.xy_page_pot_ap_p + xy_page_attpot_info.xy_page_pot_ap_p_add) * 36 / full_p * lvl_l / 150;
        xy_page_attpot_info.attpot_info.mp_w = (xy_page_attpot_info.xy_page_pot_mp_p + xy_page_attpot_info.xy_page_pot_mp_p_add) * 36 / full_p * lvl_l / 150;
        xy_page_attpot_info.attpot_info.sp_w = (xy_page_attpot_info.xy_page_pot_sp_p + xy_page_attpot_info.xy_page_pot_sp_p_add) * 36 / full_p * lvl_l / 150;
    }


    static protected final void xy_init_AttPot_Page() //宠物属性初始化
    {
        xy_page_attpot_info.xy_page_potsel_w = 0;
        xy_page_attpot_info.attpot_info.potinfo_x = 0;
        xy_page_attpot_info.xy_page_titinfo_y = 0;
        xy_sel_index = 0;

        xy_init_AttPot_IMG_pos();
    }

    private static void xy_init_Arming_Set_type_list()
    {
        int w = 0;
        int i;
        xy_page_arming_set.arming_type_index1 = null;
        // The result array is sized to the full list, so filtered entries always fit.
        xy_page_arming_set.arming_type_index1 = new Xy_Arming_info[xy_page_arming_set.arming_infos.length];
        for (i = 0; i < 50; i++)
        {
            // Slots with id <= 0 are treated as empty and skipped.
            if (xy_page_arming_set.arming_infos[i].id > 0)
            {
                if (xy_page_arming_set.arming_infos[i].type == xy_sel_index)
                {
                    xy_page_arming_set.arming_type_index1[w++] = xy_page_arming_set.arming_infos[i];
                }
            }
        }
        xy_page_arming_set.xy_page_arming_type_sel_page_index = 0; //重新设置当前页面
        xy_page_arming_set.xy_page_arming_type_count = w + 1;
        ui_menu.w = 0;
        xy_page_arming_set.xy_page_arming_sel = 0;
    }

    static protected final void xy_init_Arming_Set() //装饰设置项目第一次进入状态
    {
        xy_page_arming_set.xy_page_potsel_w = 0;
        xy_page_arming_set.xy_page_titinfo_y = 0;
        xy_sel_index = 0;
        xy_ui_draw_ok = false;
        ui_menu.w = 0;
    }

    static protected final void xy_init_PLAYERINFO_IMG_pos()//人物信息IMG定位
    {
        int full_p = xy_page_playerinfo.lvl * 3; //体力成长总值
        if (full_p == 0)
        {
            full_p = 1;
        }
        int lvl_l = xy_page_playerinfo.lvl + 50;
        // Same width formula as the pet page, but without the bonus terms. For lvl 10 and a stat
        // of 15 the width is 7.
        xy_page_playerinfo.attpot_info.hp_w = xy_page_playerinfo.xy_page_pot_hp * 36 / full_p * lvl_l / 150;
        xy_page_playerinfo.attpot_info.ap_w = xy_page_playerinfo.xy_page_pot_ap * 36 / full_p * lvl_l / 150;
        xy_page_playerinfo.attpot_info.mp_w = xy_page_playerinfo.xy_page_pot_mp * 36 / full_p * lvl_l / 150;
        xy_page_playerinfo.attpot_info.sp_w = xy_page_playerinfo.xy_page_pot_sp * 36 / full_p * lvl_l / 150;

    }

    static protected final void xy_init_PLAYERINFO_PAGE() //人物属性第一次进入初始化
    {
        xy_page_playerinfo.xy_page_potsel_w = 0;
        xy_page_playerinfo.xy_page_titinfo_y = 0;
        xy_page_playerinfo.attpot_info.potinfo_x = 0;
        xy_page_playerinfo.top_line = 0;

        xy_sel_index = 0;
        xy_ui_draw_ok = false;
        xy_ui_draw_ok_2 = 0;

        ui_menu.w = 0;
        // With buttons present, no line starts selected.
        if (xy_page_playerinfo.but_count > 0)
        {
            xy_page_playerinfo.sel_line = -1;
        }
        else
        {
            xy_page_playerinfo.sel_line = 0;
        }
        // Styles above 8 leave the previous colours in place.
        if (xy_page_playerinfo.page_style <= 8)
        {
            xy_page_playerinfo.bg_color = bg_color[xy_page_playerinfo.page_style];
            xy_page_playerinfo.bg_color_line = bg_color_line[xy_page_playerinfo.page_style];
        }
    }

    static protected final void show_NPC_DIALOG_For_Wait(int npcid)
    {
        free_dialog_date();
        npcDialog.show_sel = 0;
        npcDialog.index = 0;

        npcDialog.show_sel_h = 0;
        npcDialog.sel_index = 0;

        npcDialog.cont_dis = 5;

        npcDialog.npc_id = npcid;
        npcDialog.npc_name = "";
        npcDialog.npc_head = 0;

        // Linear search by NPC id. If no NPC matches, npc_head stays 0.
        for (int j = 0; j < mapNpcList_npcListSize; j++)
        {
            if (mapNpcList_npcList[j].ID == npcDialog.npc_id)
            {
                npcDialog.npc_head = mapNpcList_npcList[j].portraitID;
                break;
            }
        }

        change_MapSubState(4);
        npcDialog.npc_net_wait = 1;
    }

    static protected final void xy_init_ChatInput() //初始化输入界面
    {
        xy_sel_index = 0;
        xy_sel_index2 = 0;
        npcDialog.count = 0;
        npcDialog.npc_head = 0;
        xy_edit_2 = null;
    }

    static protected final void xy_Chat_update_input(String strPtr) //输入法输入完成回调
    {
        xy_edit_1 = strPtr;
        xy_ui_draw_ok = false;
    }

    static protected final void xy_Chat_unload()
    {
        xy_edit_1 = null;
        xy_edit_2 = null;
    }

    static protected final void xy_Send_Chat() //发送聊天内容
    {
        // Null or empty text is never sent and shows message 82 instead.
        if (xy_edit_1 != null)
        {
            if (mrc_wstrlen(xy_edit_1) != 0)
            {
                // The third field is 0 in sub-state 5 and 1 otherwise. A null head name is sent as
                // an empty string.
                sendXiyouData(260, chatRoom.type, (gameMap_Sub_State == 5 ? 0 : 1), 0, npcDialog.count, npcDialog.npc_head, xy_edit_1, xy_edit_2 == null ? "" : xy_edit_2, "", false);
                return;
            }
        }
        show_MSG_Box(XIYOU_LOADSTR(82));
    }

    static protected final void xy_Paint_State_ChatInput() //聊天输入界面
    {
        Rect rect2 = rectTemp;

        // The full screen is drawn only when xy_ui_draw_ok is false. After that, only the animated
        // cursor and button are redrawn, so any state change must clear the flag to show up.
        if (xy_ui_draw_ok == false)
        {
            paintMapUi_topArea();
            map_paintMiniMap();
            xy_drawRect(0, 0 + 32, SCREEN_WIDTH, SCREEN_HEIGHT - 32, 0x212B30);

            img_DrawTransMap(66, (150 + screen_offx), (32 + screen_offy), (72), (17), 512, 0, 17);

            int titidx = 57;
            // Room types other than 4 and 5 keep title 57.
            switch (chatRoom.type)
            {
                case 1:
                    titidx = 57;
                    break;

                case 4:
                    titidx = 58;
                    break;
                case 5:
                    titidx = 59;
                    break;

            }

            xy_drawTextLeft(XIYOU_LOADSTR(titidx), 163 + screen_offx, 33 + screen_offy, 0xB4F000);
            //文字选项区
            if (xy_sel_index == 0)
            {
                draw_rect_color_V(0, (53 + screen_offy), SCREEN_WIDTH, 72, 0xFAFA, 0);
                draw_rect_color_V(0, (125 + screen_offy), SCREEN_WIDTH, 15, 0, 0xFAFA);
                paint_double_line(0, (52 + screen_offy), SCREEN_WIDTH, (52 + screen_offy), 88, 0x878787, 0x878787);
            }
            xy_drawTextLeft(XIYOU_LOADSTR(60), 27 + screen_offx, 56 + screen_offy, (xy_sel_index == 0 ? 0xFFFFFF : 0xC8C8C8));

            xy_drawRect(20 + screen_offx, 71 + screen_offy, 200, 63, 0xFAE6B4);
            drawRectangle(19 + screen_offx, 70 + screen_offy, 202, 65, 0);

            SET_RECT(rect2, 22 + screen_offx, 73 + screen_offy, 195, 59);
            drawTextLeft_with_BQ(xy_edit_1, rect2.x, rect2.y, rect2, 0, true);

            //表情选项区

            if (xy_sel_index == 1)
            {
                draw_rect_color_V(0, (140 + screen_offy), SCREEN_WIDTH, 67, 0xFAFA, 0);
                draw_rect_color_V(0, (207 + screen_offy), SCREEN_WIDTH, 15, 0, 0xFAFA);
                paint_double_line(0, (139 + screen_offy), SCREEN_WIDTH, (139 + screen_offy), 83, 0x878787, 0x878787);
            }
            drawButton3D(19 + screen_offx, 144 + screen_offy, 203, 74, 0x37494F, false);
            xy_drawTextLeft(XIYOU_LOADSTR(61), 27 + screen_offx, 150 + screen_offy, (xy_sel_index == 1 ? 0xFFFFFF : 0xC8C8C8));
            img_DrawTransMap(69, (25) + screen_offx, (167) + screen_offy, (195), (13), 0, 0, 0);
            img_DrawTransMap(69, (25) + screen_offx, (191) + screen_offy, (195), (13), 0, 195, 0);

            if (xy_sel_index == 2)
            {
                draw_rect_color_V(0, (223 + screen_offy), SCREEN_WIDTH, 43, 0xFAFA, 0);
                draw_rect_color_V(0, (265 + screen_offy), SCREEN_WIDTH, 10, 0, 0xFAFA);
                paint_double_line(0, (222 + screen_offy), SCREEN_WIDTH, (222 + screen_offy), 53, 0x878787, 0x878787);
            }
            drawButton3D(19 + screen_offx, 231 + screen_offy, 203, 36, 0x37494F, false);

            xy_drawTextLeft(XIYOU_LOADSTR(62), 27 + screen_offx, 242 + screen_offy, ((xy_sel_index == 2) ? 0xFFFFFF : 0xC8C8C8));

            drawButton3D(157 + screen_offx, 239 + screen_offy, 56, 20, 0x202C30, false);
            // A head is shown only when both the count and the head are non-zero. The same test
            // decides between the delete and choose labels.
            if (npcDialog.count > 0 && npcDialog.npc_head > 0)
            {
				int part_t = npcDialog.count;
				// Count 5 shares the icon of count 3. The icon x is (part_t - 1)*13 + 390, so
				// count 2 draws from x 403.
				if(part_t == 5)
				{
					part_t = 3;
				}
				img_DrawTransMap(69, screen_offx + 60, screen_offy + 243, 13, 13, 0, (part_t  - 1)*13 +  390, 0);
                if (xy_edit_2 != null)
                {
                    xy_drawTextLeft(xy_edit_2, 75 + screen_offx, 242 + screen_offy, 0xFFFFFF);
                }
                xy_drawTextLeft(XIYOU_LOADSTR(64), 173 + screen_offx, 244 + screen_offy, 0xFFFFFF);
            }
            else
            {
                xy_drawTextLeft(XIYOU_LOADSTR(68), 65 + screen_offx, 244 + screen_offy, 0xFFFFFF);
                xy_drawTextLeft(XIYOU_LOADSTR(63), 173 + screen_offx, 244 + screen_offy, 0xFFFFFF);
            }

            draw_PIC_But(XIYOU_LOADSTR(36), 22, SCREEN_HEIGHT - 29, 0, 0xFFFFFF, 0x32441);
            draw_PIC_But(XIYOU_LOADSTR(35), SCREEN_WIDTH - 88, SCREEN_HEIGHT - 29, 0, 0xFFFFFF, 0x32441);

            xy_ui_draw_ok = true;
        }
        else
        {
            if (xy_sel_index == 1) //刷新表情选择框
            {
                // Cursor column is index % 15 at 13 pixels per icon, starting 27 in. For index 16:
                // 1*13 + 27 = 40.
                int x = xy_sel_index2 % 15 * 13 + 25 + 2 + screen_offx;

                // Indices 15-29 use the second row. The cursor bobs by one pixel every two update
                // ticks.
                int y = (xy_sel_index2 > 14 ? 205 : 180) + (xiyou_update / 2 % 2 != 0 ? 1 : 0) + screen_offy;

                // Both rows are cleared first so the cursor image left at the previous position is
                // erased.
                xy_drawRect(26 + screen_offx, 180 + screen_offy, 192, 10, 0x37494F);
                xy_drawRect(26 + screen_offx, 205 + screen_offy, 192, 10, 0x37494F);
                img_DrawTransMap(7, x, y, (9), (9), 0, 0, 0);

                xy_drawLine(x + 3, y + 8, x + 5, y + 8, 0);
            }

            if (xy_sel_index == 2) //刷新删除跃动框
            {
                // Triangle wave over 20 ticks: 0 rising to 10, then falling back to 0. The green
                // channel swings 55..255 and blue 0..90.
                int tmp_c = xiyou_update % 20;
                if (tmp_c > 10)
                {
                    tmp_c = 20 - tmp_c;
                }
                drawRectangle(156 + screen_offx, 238 + screen_offy, 58, 22, RGB2PIXEL565(255, tmp_c * 20 + 55, tmp_c * 9));
                if (xiyou_net_wait == true)
                {
                    drawButton3D(157 + screen_offx, 239 + screen_offy, 56, 20, 0x202C30, true);
                    if (npcDialog.count > 0 && npcDialog.npc_head > 0)
                    {
                        xy_drawTextLeft(XIYOU_LOADSTR(64), 172 + screen_offx, 243 + screen_offy, (xiyou_update % 2 == 0 ? 0xFFFFFF : 0x777777));
                    }
                    else
                    {
                        xy_drawTextLeft(XIYOU_LOADSTR(63), 172 + screen_offx, 243 + screen_offy, (xiyou_update % 2 == 0 ? 0xFFFFFF : 0x777777));
                    }
                }
            }
        }
    }

    static protected final void xy_Chat_edit_add_BQ(int bq_index)
    {
        // Only indices 0-29 (two rows of 15) map to emoticon strings, which are 216-245.
        if (bq_index < 30)
        {
            if (xy_edit_1 == null)
            {
                xy_edit_1 = XIYOU_LOADSTR(216 + bq_index);
            }
            else
            {
                // Each emoticon adds up to 6 characters, so the text is refused once it could
                // reach 102. The first emoticon added to empty text is not checked.
                if (mrc_wstrlen(xy_edit_1) + 6 >= 102)
                {
                    return; //表情总长度超过限制
                }
                String newstr = xy_edit_1;
                newstr += XIYOU_LOADSTR(216 + bq_index);
                xy_edit_1 = null;
                xy_edit_1 = newstr;
            }
        }
    }

    // type 0: p1 为按键码; type 2: p1, p2 为触点坐标
    static protected final void xy_KeyHandler_ChatInput(int data, int type, int p1, int p2)
    {
        // Input is ignored while a network reply is pending and until the screen has been fully
        // painted once.
        if (xiyou_net_wait == false)
        {
            if (xy_ui_draw_ok == false)
            {
                return;
            }

            if (type == 0)  //按键处理
            {
                switch (p1)
                {
                    case 12: //上
                        if (xy_sel_index == 1)
                        {
                            // Moving up from the second row keeps the column. From the first row,
                            // focus moves to the text area.
                            if (xy_sel_index2 > 14)
                            {
                                xy_sel_index2 -= 15;
                            }
                            else
                            {
                                xy_sel_index = 0;
                                xy_ui_draw_ok = false;
                            }
                        }
                        else
                        {
                            xy_sel_index--;
                            if (xy_sel_index < 0)
                            {
                                xy_sel_index = 0;
                            }
                            xy_ui_draw_ok = false;
                        }
                        break;
                    case 13: //下
                        if (xy_sel_index == 1)
                        {
                            // Moving down from the first row keeps the column. From the second
                            // row, focus moves to the delete area.
                            if (xy_sel_index2 < 15)
                            {
                                xy_sel_index2 += 15;
                            }
                            else
                            {
                                xy_sel_index = 2;
                                xy_ui_draw_ok = false;
                            }
                        }
                        else
                        {
                            xy_sel_index++;
                            if (xy_sel_index > 2)
                            {
                                xy_sel_index = 2;
                            }
                            xy_ui_draw_ok = false;
                        }
                        break;
                    case 14: //左
                        if (xy_sel_index == 1)
                        {
                            if (xy_sel_index2 > 0)
                            {
                                xy_sel_index2 -= 1;
                            }
                        }
                        break;
                    case 15: //右
                        if (xy_sel_index == 1)
                        {
                            // 29 is the last emoticon index.
                            if (xy_sel_index2 < 29)
                            {
                                xy_sel_index2 += 1;
                            }
                        }
                        break;
                    case 18: //取消
                    case 31: //取消
                        change_MapSubState(0);
                        change_GameState(7);
                        xy_Chat_unload();
                        break;
                    case 17: //发送
                        // The screen is left whether or not anything was sent. Empty text only
                        // shows a message box.
                        xy_Send_Chat();
                        change_MapSubState(0);
                        change_GameState(7);
                        xy_Chat_unload();
                        break;
                    case 20: //选项按下

                        if (xy_sel_index == 0) //编辑
                        {
                            xiyou_showLocalInput(XIYOU_LOADSTR(36), xy_edit_1 == null ? "" : xy_edit_1, 0, 50);
                        }
                        else if (xy_sel_index == 1) //添加表情
                        {
                            xy_Chat_edit_add_BQ(xy_sel_index2);
                            xy_ui_draw_ok = false;
                        }
                        else if (xy_sel_index == 2) //删除表情头像
                        {
                            if (npcDialog.count == 0 || npcDialog.npc_head == 0)
                            {
                                sendXiyouNullData(67, true);
                            }
                            else
                            {
                                npcDialog.count = 0;
                                npcDialog.npc_head = 0;
                                xy_edit_2 = null;
                                xy_ui_draw_ok = false;
                            }
                        }
                        break;
                }
            }
            else if (type == 2) //按下
            {
                int xx = p1 - screen_offx;
                int yy = p2 - screen_offy;

                // The soft buttons are tested against raw screen coordinates because they sit at
                // the screen edges. The middle area uses the offset-relative xx/yy.
                if ((p2 > (SCREEN_HEIGHT - 32)) && (p1 > SCREEN_WIDTH - 90)) //取消
                {
                    change_MapSubState(0);
                    change_GameState(7);
                    xy_Chat_unload();
                }
                else if (p2 > SCREEN_HEIGHT - 32 && p1 < 90) //发送
                {
                    xy_Send_Chat();
                    change_GameState(7);
                    xy_Chat_unload();
                }
                else //点击中间
                {
                    if (xx > 18 && xx < 220 && yy > 75 && yy < 133)
                    {
                        xy_sel_index = 0;
                        xiyou_showLocalInput(XIYOU_LOADSTR(36), xy_edit_1 == null ? "" : xy_edit_1, 0, 50);
                        xy_ui_draw_ok = false;
                    }
                    else if (yy > 140 && yy < 220)
                    {
                        boolean up_d = false;
                        if (xx > 25 && xx < 220)
                        {
                            // A tap at exactly yy 186 matches neither row and adds nothing, but it
                            // still selects the emoticon area below.
                            if (yy > 162 && yy < 186)
                            {
                                // Column is (xx - 25) / 13. A tap at xx 219 gives column 14, the
                                // last icon of the row. Indices stay in 0-29.
                                xy_sel_index2 = (xx - 25) / 13;
                                up_d = true;
                            }
                            else if (yy > 186 && yy < 212)
                            {
                                xy_sel_index2 = (xx - 25) / 13 + 15;
                                up_d = true;
                            }
                        }
                        if (up_d)
                        {
                            xy_Chat_edit_add_BQ(xy_sel_index2);
                            xy_ui_draw_ok = false;
                        }
                        // Tapping anywhere in the emoticon band selects that area, even off the
                        // icons.
                        if (xy_sel_index != 1)
                        {
                            xy_sel_index = 1;
                            xy_ui_draw_ok = false;
                        }
                    }
                    else if (yy > 225 && yy < 270)
                    {
                        // This hit box matches the button drawn at (157,239), 56x20. With no head
                        // chosen, request 67 is sent. Otherwise the current head is cleared
                        // locally.
                        if (xx > 157 && xx < 213 && yy > 239 && yy < 259)
                        {
                            if (npcDialog.count == 0 || npcDialog.npc_head == 0)
                            {
                                sendXiyouNullData(67, true);
                                xy_sel_index = 2;
                                xy_ui_draw_ok = false;
                            }
                            else
                            {
                                npcDialog.count = 0;
                                npcDialog.npc_head = 0;
                                xy_edit_2 = null;
                                xy_ui_draw_ok = false;
                            }
                        }
                        else if (xy_sel_index != 2)
                        {
                            xy_sel_index = 2;
                            xy_ui_draw_ok = false;
                        }
                    }
                }
            }
        }
    }

}
