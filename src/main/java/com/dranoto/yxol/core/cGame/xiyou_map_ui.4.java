package com.dranoto.yxol.core.cGame;

public class xiyou_map_ui extends SuperMethod {
    private static final int[] offx = {190, 9, 55, -20, 174, 124, 190, 9, 55, -20, 174, 124};

    protected static final void paint_ArmingSet_Arm_List() {
        int offy = screen_offy_4;
        if (ui_menu.w != 82) {
            if (ui_menu.w < 82) {
                // Eases the width toward 82 by a third of the remaining gap plus 3, then clamps.
                // For example, starting at 0 the widths are 30, 50, 63, 72, 78, 82. A width above
                // 82 returns with nothing drawn.
                ui_menu.w += ((82 - ui_menu.w) / 3) + 3;
                if (ui_menu.w > 82) {
                    ui_menu.w = 82;
                }
                // While the panel is still opening, the full list is painted and the per-row
                // highlight is skipped.
                paint_ArmingSet_Arm_List_All();
                return;
            }
            return;
        }
        int k = 0;
        int i = xy_page_arming_set.xy_page_arming_type_sel_page_index;
        // The window covers five entry indexes from the page start. Entries with id <= 0 still use
        // up a slot in this window but take no row, because k is not advanced for them.
        while (i < xy_page_arming_set.xy_page_arming_type_count && i < xy_page_arming_set.xy_page_arming_type_sel_page_index + 5) {
            // Row 0 is a fixed entry that is not in arming_type_index1. This is why the entries
            // from 1 onward read index i - 1.
            if (i == 0) {
                // Only the selected row is repainted here. Unselected rows come from
                // paint_ArmingSet_Arm_List_All.
                if (xy_page_arming_set.xy_page_arming_sel == 0) {
                    int offx = (SCREEN_WIDTH + 16) - ui_menu.w;
                    String temp = XIYOU_LOADSTR(76);
                    draw_rect_color_roll((SCREEN_WIDTH - ui_menu.w) + 2, offy + 78 + (k * 20), 77, 16, 16711680);
                    paint_double_line((SCREEN_WIDTH - ui_menu.w) + 2, (offy + 77) + (k * 20), (SCREEN_WIDTH - ui_menu.w) + 78, (offy + 77) + (k * 20), 18, 16435200, 16435200);
                    // When row 0 is the only entry, it shows a different string, moved 20 px
                    // further right.
                    if (xy_page_arming_set.xy_page_arming_type_count == 1) {
                        temp = XIYOU_LOADSTR(68);
                        offx = ((SCREEN_WIDTH + 16) - ui_menu.w) + 20;
                    }
                    int colorS = 16777215;
                    if (xiyou_net_wait) {
                        // While waiting on the network, the selected text dims on odd timer ticks
                        // to signal that a reply is pending.
                        if (xiyou_timer % 2 != 0) {
                            colorS = 6579300;
                        }
                    }
                    xy_drawTextLeft(temp, offx, (k * 20) + offy + 81, colorS);
                }
                k++;
            } else {
                if (xy_page_arming_set.arming_type_index1[i - 1].id > 0) {
                    if (xy_page_arming_set.xy_page_arming_sel == i) {
                        draw_rect_color_roll((SCREEN_WIDTH - ui_menu.w) + 2, offy + 78 + (k * 20), 77, 16, 16711680);
                        paint_double_line((SCREEN_WIDTH - ui_menu.w) + 2, (offy + 77) + (k * 20), (SCREEN_WIDTH - ui_menu.w) + 78, (offy + 77) + (k * 20), 18, 16435200, 16435200);
                        int colorS2 = 16777215;
                        if (xiyou_net_wait) {
                            if (xiyou_timer % 2 != 0) {
                                colorS2 = 6579300;
                            }
                        }
                        xy_drawTextLeft(xy_page_arming_set.arming_type_index1[i - 1].name, (SCREEN_WIDTH + 10) - ui_menu.w, (k * 20) + offy + 81, colorS2);
                    }
                    k++;
                }
            }
            i++;
        }
    }

    private static void paint_PageArmingSet_info_bg() {
        xy_drawRect(0, 28, SCREEN_WIDTH, screen_offy_4 + 167, 2173744);
        // The right-hand images move left by potsel_w and the left-hand frame moves right by it,
        // so both slide in as potsel_w grows.
        img_Draw(30, SCREEN_WIDTH + screen_offx_2 + 35 + -xy_page_arming_set.xy_page_potsel_w, screen_offy_4 + 53, 256, 0, 0);
        img_Draw(30, SCREEN_WIDTH + screen_offx_2 + 64 + -xy_page_arming_set.xy_page_potsel_w, screen_offy_4 + 53, 0, 0, 0);
        xy_drawRect((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -103, screen_offy_4 + 32, 100, 155, 5246976);
        xy_drawRect((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -98, screen_offy_4 + 34, 90, 151, 6296576);
        xy_drawRect((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -94, screen_offy_4 + 35, 82, 149, 8395008);
        drawRectangle((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -104, screen_offy_4 + 31, 102, 157, RGB2PIXEL565(48, 64, 64));
        drawRectangle((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -105, screen_offy_4 + 30, 104, 159, RGB2PIXEL565(112, 68, 60));
        drawRectangle((-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -106, screen_offy_4 + 29, 106, 161, RGB2PIXEL565(208, 168, 160));
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -106, screen_offy_4 + 29, 20, 17, 0, 0, 0);
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -106, screen_offy_4 + 173, 22, 17, 512, 0, 0);
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -20, screen_offy_4 + 29, 20, 17, 0, 52, 0);
        img_DrawTransMap(29, (-screen_offx) + xy_page_arming_set.xy_page_potsel_w + -20, screen_offy_4 + 173, 20, 17, 512, 52, 0);
    }

    private static void paint_PageArmingSet_player_info() {
        // This label order (95, 98, 96, 97, 99, 100) must match the order of the values drawn in
        // paint_PageArmingSet_flush: hp, mp, ap, sp, df, fz. Each label row is 18 px apart, the
        // same as the value rows.
        int[] strIndex = {95, 98, 96, 97, 99, 100};
        xy_drawTextLeft(xy_page_arming_set.name, screen_offx + 162, screen_offy_4 + 36, 16776960);
        paintRoleTypeIcon(xy_page_arming_set.roletype, screen_offx + 80, screen_offy_4 + 32);
        String dj_str = uni_sprintf(XIYOU_LOADSTR(48), xy_page_arming_set.lvl);
        xy_drawTextLeft(dj_str, screen_offx + 175, screen_offy_4 + 53, 16776960);
        for (int i = 0; i < 6; i++) {
            xy_drawTextLeft(XIYOU_LOADSTR(strIndex[i]), screen_offx + 148, (screen_offy_4 + 72) + (i * 18), 16777215);
        }
        xy_drawTextLeft(XIYOU_LOADSTR(104), screen_offx + 144, screen_offy_2 + 205, 9868950);
        img_DrawTransMap(31, screen_offx + 184, screen_offy_2 + 205, 13, 13, 0, 0, 0);
        img_DrawTransMap(31, screen_offx + 200, screen_offy_2 + 205, 13, 13, 0, 0, 0);
        img_DrawTransMap(31, screen_offx + 216, screen_offy_2 + 205, 13, 13, 0, 0, 0);
        // The bounds check keeps the string index within 70..75.
        if (xy_sel_index >= 0 && xy_sel_index <= 5) {
            xy_drawTextLeft(XIYOU_LOADSTR(xy_sel_index + 70), 18, screen_offy_2 + 205, 9868950);
        }
        xy_drawTextLeft(XIYOU_LOADSTR(101), 18, screen_offy_2 + 219, 16777215);
        xy_drawTextLeft(XIYOU_LOADSTR(100), 108, screen_offy_2 + 219, 16777215);
        xy_drawTextLeft(XIYOU_LOADSTR(102), 18, screen_offy_2 + 233, 16777215);
        xy_drawTextLeft(XIYOU_LOADSTR(103), 18, screen_offy_2 + 247, 16777215);
    }

    private static void paint_PageArmingSet_code_3() {
        paintTITLE_NAME(XIYOU_LOADSTR(80), xy_page_arming_set.xy_page_titinfo_y - 22);
    }

    private static void paint_PageArmingSet_flush() {
        // This repaints the whole page in its finished state, with none of the step-by-step
        // animation of paint_PageArmingSet.
        xy_drawRect(SCREEN_CENTRE_X - xy_page_arming_set.xy_page_bg_w, 0, xy_page_arming_set.xy_page_bg_w * 2, SCREEN_HEIGHT, 2173744);
        paint_HVGA_vignette(false);
        paint_Page_p1(16777215, 0, xy_page_arming_set.xy_page_tit_h, XIYOU_LOADSTR(81), XIYOU_LOADSTR(35));
        paint_PageArmingSet_info_bg();
        // The bottom band grows by the amount potsel_w exceeds 149, capped at 91. For example, a
        // potsel_w of 200 gives 51.
        int tmp_h = xy_page_arming_set.xy_page_potsel_w - 149;
        if (tmp_h >= 91) {
            tmp_h = 91;
        }
        paint_arror_rect(0, (screen_offy_2 + 287) - tmp_h, SCREEN_WIDTH, tmp_h + 6, 2638146);
        paint_PageArmingSet_player_info();
        paint_PageArmingSet_code_3();
        for (int i = 0; i < 6; i++) {
            paint_PageArmingSet_box(armingSetPosX[i], armingSetPosY[i]);
            paint_PageArmingSet_name(armingSetPosX[i], armingSetPosY[i], i);
        }
        // State 0 shows the equipped item and the stat values. Any other state shows the candidate
        // picked from the type list.
        if (xy_page_arming_set.xy_page_arming_sel_state == 0) {
            // A profile_id of 0 means an empty slot. Any other value is a 1-based index into
            // arming_infos.
            if (xy_page_arming_set.profile_id[xy_sel_index] == 0) {
                paint_PageArming_Arming_info(null);
            } else {
                paint_PageArming_Arming_info(xy_page_arming_set.arming_infos[xy_page_arming_set.profile_id[xy_sel_index] - 1]);
            }
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_hp, screen_offx + 183, screen_offy_4 + 72, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_mp, screen_offx + 183, screen_offy_4 + 90, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_ap, screen_offx + 183, screen_offy_4 + 108, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_sp, screen_offx + 183, screen_offy_4 + 126, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_df, screen_offx + 183, screen_offy_4 + 144, 16777215);
            drawNumberLeft(xy_page_arming_set.xy_page_pot_info_fz, screen_offx + 183, screen_offy_4 + 162, 16777215);
            return;
        }
        // Selection 0 is the fixed first row, so it has no item info. Other selections are offset
        // by one, as in paint_ArmingSet_Arm_List.
        if (xy_page_arming_set.xy_page_arming_sel == 0 || xy_page_arming_set.arming_type_index1 == null) {
            paint_PageArming_Arming_info(null);
        } else {
            paint_PageArming_Arming_info(xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1]);
        }
    }

    private static void paint_PageArmingSet() {
        int index;
        // Only one opening stage advances per frame. First the background widens by 20 px per
        // frame out to SCREEN_CENTRE_X. After that the title height eases toward 26.
        if (xy_page_arming_set.xy_page_bg_w < SCREEN_CENTRE_X) {
            xy_page_arming_set.xy_page_bg_w += 20;
            if (xy_page_arming_set.xy_page_bg_w > SCREEN_CENTRE_X) {
                xy_page_arming_set.xy_page_bg_w = SCREEN_CENTRE_X;
            }
            xy_drawRect(SCREEN_CENTRE_X - xy_page_arming_set.xy_page_bg_w, 0, xy_page_arming_set.xy_page_bg_w * 2, SCREEN_HEIGHT, 2173744);
        } else if (xy_page_arming_set.xy_page_tit_h < 26) {
            // Starting from 0, the title heights run 7, 12, 16, 20, 23, 25, 26.
            xy_page_arming_set.xy_page_tit_h += ((26 - xy_page_arming_set.xy_page_tit_h) / 5) + 2;
            if (xy_page_arming_set.xy_page_tit_h > 26) {
                xy_page_arming_set.xy_page_tit_h = 26;
            }
            paint_Page_p1(16777215, 0, xy_page_arming_set.xy_page_tit_h, XIYOU_LOADSTR(81), XIYOU_LOADSTR(35));
        }
        // The info panel starts sliding in once the title height passes 20, which overlaps the
        // last title frames.
        if (xy_page_arming_set.xy_page_potsel_w < SCREEN_WIDTH && xy_page_arming_set.xy_page_tit_h > 20) {
            xy_page_arming_set.xy_page_potsel_w += ((SCREEN_WIDTH - xy_page_arming_set.xy_page_potsel_w) / 4) + 5;
            if (xy_page_arming_set.xy_page_potsel_w > SCREEN_WIDTH) {
                xy_page_arming_set.xy_page_potsel_w = SCREEN_WIDTH;
            }
            paint_PageArmingSet_info_bg();
            if (xy_page_arming_set.xy_page_potsel_w > 149) {
                int tmp_h = xy_page_arming_set.xy_page_potsel_w - 149;
                if (tmp_h >= 91) {
                    tmp_h = 91;
                }
                paint_arror_rect(0, (screen_offy_2 + 287) - tmp_h, SCREEN_WIDTH, tmp_h + 6, 2638146);
            }
            // Player info is drawn only on the frame that potsel_w reaches full width. flush
            // redraws it after that.
            if (xy_page_arming_set.xy_page_potsel_w == SCREEN_WIDTH) {
                paint_PageArmingSet_player_info();
            }
        } else if (xy_page_arming_set.xy_page_potsel_w == SCREEN_WIDTH) {
            if (xy_page_arming_set.xy_page_titinfo_y < 22) {
                // The title slides down until titinfo_y reaches 22, where
                // paint_PageArmingSet_code_3 draws it at y 0.
                xy_page_arming_set.xy_page_titinfo_y += ((22 - xy_page_arming_set.xy_page_titinfo_y) / 6) + 1;
                if (xy_page_arming_set.xy_page_titinfo_y > 22) {
                    xy_page_arming_set.xy_page_titinfo_y = 22;
                }
                paint_PageArmingSet_code_3();
            }
            if (xy_page_arming_set.xy_page_scan_y < 90) {
                // Reveal the equipment boxes one after another as the scan line moves down
                xy_page_arming_set.xy_page_scan_y += 6;
                // Each frame the scan advances 6 and paints one box, index (scan - 30) / 10. Scan
                // values 30 through 84 cover boxes 0 to 5, and 90 gives 6, which draws nothing.
                // The selection highlight below waits until the scan reaches 90.
                if (xy_page_arming_set.xy_page_scan_y >= 30 && (index = (xy_page_arming_set.xy_page_scan_y - 30) / 10) < 6) {
                    paint_PageArmingSet_box(armingSetPosX[index], armingSetPosY[index]);
                    return;
                }
                return;
            }
            if (xy_sel_index >= 0 && xy_sel_index <= 5) {
                draw_rect_color_roll(armingSetPosX[xy_sel_index], armingSetPosY[xy_sel_index] + 1, 61, 14, 16711680);
                drawRectXY(armingSetPosX[xy_sel_index] + 1, armingSetPosY[xy_sel_index] + 1, 59, 15, 16435200);
                paint_PageArmingSet_name(armingSetPosX[xy_sel_index], armingSetPosY[xy_sel_index], xy_sel_index);
            }
        }
    }

    protected static final void xy_print_POPUP_MENU() {
        // The popup is drawn only while no message box is shown.
        if (xiyou_map_ui.xyPopup.count > 0 && msgBox.type == 0) {
            // State 1: the popup grows open; once fully open its items are drawn and it moves to state 2
            if (xiyou_map_ui.xyPopup.state == 1) {
                // The target height is count * 28 + 5. Each step aims 10 px past the target and is
                // then clamped. For example, with count 3 the heights are 36, 60, 76, 86, then
                // clamped to 89.
                if (xiyou_map_ui.xyPopup.h < (xiyou_map_ui.xyPopup.count * 28) + 5) {
                    xiyou_map_ui.xyPopup.h += ((((xiyou_map_ui.xyPopup.count * 28) + 15) - xiyou_map_ui.xyPopup.h) / 3) + 3;
                    if (xiyou_map_ui.xyPopup.h > (xiyou_map_ui.xyPopup.count * 28) + 5) {
                        xiyou_map_ui.xyPopup.h = (xiyou_map_ui.xyPopup.count * 28) + 5;
                    }
                }
                xy_drawRect(xiyou_map_ui.xyPopup.x, xiyou_map_ui.xyPopup.y, 80, xiyou_map_ui.xyPopup.h, 2309697);
                drawRectangle(xiyou_map_ui.xyPopup.x + 2, xiyou_map_ui.xyPopup.y + 2, 76, xiyou_map_ui.xyPopup.h - 3, RGB2PIXEL565(117, 140, 141));
                // Items are drawn once, on the frame the popup is fully open. It then switches to
                // state 2 and highlights in that same frame.
                if (xiyou_map_ui.xyPopup.h == (xiyou_map_ui.xyPopup.count * 28) + 5) {
                    for (int i_time = 0; i_time < xiyou_map_ui.xyPopup.count; i_time++) {
                        int y2 = xiyou_map_ui.xyPopup.y + 3 + (i_time * 28);
                        xy_drawLine(xiyou_map_ui.xyPopup.x + 2, y2, (xiyou_map_ui.xyPopup.x + 80) - 3, y2, 7703693);
                        if (xiyou_map_ui.xyPopup.menus[i_time].name != null) {
                            drawTextCenter(xiyou_map_ui.xyPopup.menus[i_time].name, xiyou_map_ui.xyPopup.x + 40, y2 + 4 + 5, 16777215);
                        }
                    }
                    xiyou_map_ui.xyPopup.state = 2;
                }
            }
            // State 2: highlight the selected item
            if (xiyou_map_ui.xyPopup.state == 2) {
                int y3 = xiyou_map_ui.xyPopup.y + 3 + (xiyou_map_ui.xyPopup.selected * 28);
                // An out-of-range selection sets count to 0, which stops the popup from being
                // drawn on later frames.
                if (xiyou_map_ui.xyPopup.selected < 0 || xiyou_map_ui.xyPopup.selected >= xiyou_map_ui.xyPopup.count) {
                    xiyou_map_ui.xyPopup.count = 0;
                }
                draw_rect_color_roll(xiyou_map_ui.xyPopup.x + 2, xiyou_map_ui.xyPopup.y + 4 + (xiyou_map_ui.xyPopup.selected * 28), 75, 26, 16776960);
                String strT = xiyou_map_ui.xyPopup.menus[xiyou_map_ui.xyPopup.selected].name;
                int textX = xiyou_map_ui.xyPopup.x + 40;
                int textY = y3 + 4 + 5;
                int colorS = 16777215;
                if (xiyou_net_wait) {
                    if (xiyou_update % 2 != 0) {
                        colorS = 7829367;
                    }
                }
                drawTextCenter(strT, textX, textY, colorS);
            }
        }
    }

    private static void xy_print_Levelup_Box_Item(int x, int y, String tit, int v2) {
        xy_drawTextLeft(tit, x, y, 13158600);
        img_DrawTransMap(7, x + 35, y, 9, 15, 0, 0, 0);
        int c2 = 16776960;
        // The value flickers between two colours on alternate update ticks.
        if (xiyou_update % 2 != 0) {
            c2 = 15759360;
        }
        drawNumberLeft(v2, x + 55, y, c2);
    }

    private static void xy_print_levelupBoxItemArray(int box_y) {
        // The items sit in two columns, 105 px left and 5 px right of centre, in rows 15 px apart.
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X - 105, box_y + 40, XIYOU_LOADSTR(95), xy_levelup_box.hp_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X - 105, box_y + 55, XIYOU_LOADSTR(96), xy_levelup_box.ap_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X - 105, box_y + 70, XIYOU_LOADSTR(97), xy_levelup_box.sp_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X + 5, box_y + 40, XIYOU_LOADSTR(98), xy_levelup_box.mp_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X + 5, box_y + 55, XIYOU_LOADSTR(99), xy_levelup_box.df_1);
        xy_print_Levelup_Box_Item(SCREEN_CENTRE_X + 5, box_y + 70, XIYOU_LOADSTR(100), xy_levelup_box.we_1);
    }

    protected static final void xy_print_Levelup_Box() {
        if (msgBox.type != 17) {
            return;
        }
        // box_y is the final position, computed from the full size. box_y2 comes from the current
        // height, so the box opens outward from the same centre.
        int box_y = (MAP_WIN_H / 2) + 32 + (-(msgBox.size / 2));
        if (msgBox.h < msgBox.size) {
            // With a size of 120, the heights run 46, 77, 98, 112, 118, then 125, which is clamped
            // to 120.
            msgBox.h += (msgBox.size - msgBox.h + 20) / 3;
        }
        if (msgBox.h > msgBox.size) {
            msgBox.h = msgBox.size;
        }
        if (msgBox.draw_OK == 0) {
            int box_y2 = (MAP_WIN_H / 2) + 32 + (-(msgBox.h / 2));
            paintDialogBg(box_y2, msgBox.h);
            if (msgBox.h == msgBox.size) {
                // The full contents are painted once when opening finishes. After that, only the
                // flashing values or the waiting button text are redrawn.
                msgBox.draw_OK = 1;
                drawTextCenter(XIYOU_LOADSTR(109), SCREEN_CENTRE_X, box_y2 + 8, 16777215);
                if (xy_levelup_box != null) {
                    String tmpS = uni_sprintf(XIYOU_LOADSTR(48), xy_levelup_box.lvl_1);
                    drawTextRight(tmpS, SCREEN_CENTRE_X - 15, box_y2 + 22, 16777215);
                    String tmpS2 = uni_sprintf(XIYOU_LOADSTR(48), xy_levelup_box.lvl_2);
                    xy_drawTextLeft(tmpS2, SCREEN_CENTRE_X + 10, box_y2 + 22, 16777215);
                    img_DrawTransMap(7, SCREEN_CENTRE_X - 10, box_y2 + 23, 9, 15, 768, 0, 0);
                    xy_print_levelupBoxItemArray(box_y2);
                    drawTextCenter(xy_levelup_box.text, SCREEN_CENTRE_X, box_y2 + 90, 16777215);
                    // A positive actID shows two buttons, selected by sel_index 0 and 1. Otherwise
                    // a single button is shown, highlighted when sel_index is 1.
                    if (msgBox.act.actID > 0) {
                        draw_PIC_But(msgBox.but_name, SCREEN_CENTRE_X - 80, (msgBox.size + box_y2) - 25, msgBox.sel_index == 0 ? 1 : 0, 16777215, 205889);
                        draw_PIC_But(XIYOU_LOADSTR(33), SCREEN_CENTRE_X + 16, (msgBox.size + box_y2) - 25, msgBox.sel_index == 1 ? 1 : 0, 16777215, 205889);
                        return;
                    }
                    draw_PIC_But(XIYOU_LOADSTR(34), SCREEN_CENTRE_X - 33, (msgBox.size + box_y2) - 25, msgBox.sel_index == 1 ? 1 : 0, 16777215, 205889);
                    return;
                }
                return;
            }
            return;
        }
        if (xiyou_net_wait) {
            // The colour switches every two timer ticks.
            drawTextCenter(msgBox.but_name, (SCREEN_CENTRE_X - 80) + 33, (msgBox.size + box_y) - 22, xiyou_timer / 2 % 2 != 0 ? 16777215 : 5263440);
        } else {
            xy_print_levelupBoxItemArray(box_y);
        }
    }
}
