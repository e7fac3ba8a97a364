package com.dranoto.yxol.core.cGame;
import com.dranoto.yxol.core.beans.page_item_Point;
import com.dranoto.yxol.core.model.Rect;
import com.dranoto.yxol.core.model.mr_colourSt;

public class xiyou_map_ui extends SuperMethod
{
    private static int xy_sel_index2;
    private static page_item_Point xy_page_points[] = page_item_Point.createBeanArray(128);

    private static final int offx[] =
    {
        190, 9, 55, -20, 174, 124, 190, 9, 55, -20, 174, 124
    };


                                                  private static void print_npc_dialog()
                                                  {
                                                      int offx, offy;
                                                      int sel_x, sel_y, i;
                                                      Rect rect = rectTemp;
                                                      mr_colourSt color = colorStTemp;
                                                      // The vertical offset is computed from the height
                                                      // before this frame's growth step. The first frame
                                                      // that reaches 150 therefore still uses the
                                                      // pre-clamp offset, and every later frame uses
                                                      // (MAP_WIN_H - 150)/2 - 29.
                                                      offy = (MAP_WIN_H - npcDialog.h)/2 + 32 - 61;
                                                      offx = screen_offx;
                                                      // A height of 0 means the dialog has not started
                                                      // opening yet. The map, top bar, minimap and chat
                                                      // area are repainted once so the dialog grows over a
                                                      // fresh scene.
                                                      if(npcDialog.h == 0)
                                                      {
                                                          map_paint();
                                                          paintMapUi_topArea();
                                                          map_paintMiniMap();
                                                          paintMapUi_chatArea(false);
                                                      } 

                                                      if(npcDialog.h < 150)
                                                      {
                                                          // Each frame grows the height by a third of the
                                                          // remaining gap plus 20. Starting from 0 this gives
                                                          // 56, 94, 119, 136, 147, then 154, which is clamped
                                                          // to 150. The +20 keeps every step at least 6, so
                                                          // the growth never stalls short of 150.
                                                          if(npcDialog.h < 150)npcDialog.h += (150 - npcDialog.h + 20) / 3;
                                                          if(npcDialog.h > 150)npcDialog.h = 150;
                                                          // While the dialog is opening, only the background
                                                          // is drawn. Text starts on the first frame where the
                                                          // height equals 150.
                                                          print_npc_dialog_bg(npcDialog.h);
                                                      }else
                                                      if(npcDialog.h == 150)
                                                      {
                                                          if(npcDialog.cont_draw_OK == 0)
                                                          {
                                                              if(npcDialog.show_sel == 0)
                                                              {
                                                                  // cont_dis counts down from 5 to 0, one step per
                                                                  // frame. The background, portraits and names are
                                                                  // drawn only on the first step. Later frames repaint
                                                                  // just the text box.
                                                                  if(npcDialog.cont_dis == 5)
                                                                  {
                                                                      print_npc_dialog_bg(npcDialog.h); 
                                                                      paint_double_line(0, offy + 123, SCREEN_WIDTH, offy + 123, 0xffffffff, 0x00555c5e, 0);
                                                                      // Heads from 1 to 879999 are shown as two portraits
                                                                      // with both names. Heads of 880000 and above are
                                                                      // loaded with getDataFormGifDB, and image 62 is
                                                                      // drawn if that returns null. Zero or negative heads
                                                                      // always get image 62.
                                                                      if(npcDialog.npc_head > 0 && npcDialog.npc_head < 880000)
                                                                      {
                                                                          bitmapShowDAC_GIF_ID(npcDialog.npc_head, offx + 25, offy + 70);
                                                                          bitmapShowDAC_GIF_ID(PC.mapUserInfo.portraitID, offx + 170, offy + 70);
                                                                          drawTextCenter9(npcDialog.npc_name, offx + 82, offy + 108, 0x00fdc000, 0);
                                                                          drawTextCenter9(PC.mapUserInfo.name, offx + 164, offy + 108, 0x00fdc000, 0);
                                                                      } else
                                                                      if(npcDialog.npc_head >= 880000)
                                                                      {
                                                                          Object obj_dac = getDataFormGifDB(npcDialog.npc_head, 100, 50);
                                                                          if(obj_dac != null)
                                                                          {
                                                                              bitmapShowDAC(obj_dac, offx + 70, offy + 68, 100, 100, 50, 0, 0, 0);
                                                                          } else
                                                                          {
                                                                              img_Draw(62, offx + 61, offy + 80, 0, 0, 0);
                                                                          }
                                                                      } else
                                                                      {
                                                                          img_Draw(62, offx + 61, offy + 80, 0, 0, 0);
                                                                      }
                                                                  }
                                                                  SET_RECT(rect, offx + 15, offy + 127, 219, 75);
                                                                  // The text fades in as cont_dis falls. Each channel
                                                                  // is 250 minus a multiple of cont_dis, so the text
                                                                  // is darkest at 5 and full at 0. For example,
                                                                  // default text goes from (50,50,50) to
                                                                  // (250,250,250), and type 2 goes from (50,0,0) to
                                                                  // (250,50,50).
                                                                  if(npcDialog.dialog[npcDialog.index].type == 2)
                                                                  {
                                                                      SET_COLOR(color, 250 - npcDialog.cont_dis * 40, 50 - npcDialog.cont_dis * 10, 50 - npcDialog.cont_dis * 10);
                                                                  } else
                                                                  if(npcDialog.dialog[npcDialog.index].type == 3)
                                                                  {
                                                                      SET_COLOR(color, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 10);
                                                                  } else
                                                                  {
                                                                      SET_COLOR(color, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 40, 250 - npcDialog.cont_dis * 40);
                                                                  }
                                                                  // The box is refilled every frame so the previous
                                                                  // frame's text, drawn 1 px lower, does not show
                                                                  // through.
                                                                  xy_drawRect(rect.x, rect.y, rect.w, rect.h, 0x00212b30);
                                                                  // The y position is 132 - cont_dis + offy, so the
                                                                  // text slides up 1 px per frame until cont_dis
                                                                  // reaches 0.
                                                                  drawTextLeft(npcDialog.dialog[npcDialog.index].dialog, rect.x, 132 - npcDialog.cont_dis + offy, rect, getColorValue(color), 2, 0);
                                                                  if(npcDialog.cont_dis == 0)
                                                                  {
                                                                      npcDialog.cont_draw_OK = 1;
                                                                      // Type 3 dialogs do not finish here. They switch to
                                                                      // the selection list and leave cont_draw_OK at 0, so
                                                                      // the selection branch runs on the next frames.
                                                                      if(npcDialog.type == 3)
                                                                      {
                                                                          npcDialog.show_sel = 1;
                                                                          npcDialog.cont_draw_OK = 0;
                                                                      }
                                                                  } else
                                                                  if(npcDialog.cont_dis > 0)
                                                                  {
                                                                      npcDialog.cont_dis--;
                                                                  }
                                                              } else
                                                              if(npcDialog.show_sel != 0)
                                                              {
                                                                  sel_y = offy + 160;
                                                                  sel_x = (SCREEN_WIDTH - npcDialog.sel_w)/2;
                                                                  // The selection box grows toward show_sel_h_t by a
                                                                  // third of the gap plus 3, then is clamped. The +3
                                                                  // guarantees progress even when the gap is under 3.
                                                                  if(npcDialog.show_sel_h != npcDialog.show_sel_h_t)
                                                                  {
                                                                      // This clears the area where the continue arrow is
                                                                      // drawn once text is complete.
                                                                      xy_drawRect(offx + 211, offy + 190, 16, 13, 0x00212b30);
                                                                      if(npcDialog.show_sel_h < npcDialog.show_sel_h_t)
                                                                      {
                                                                          npcDialog.show_sel_h += (npcDialog.show_sel_h_t - npcDialog.show_sel_h)/3 + 3;
                                                                          if(npcDialog.show_sel_h > npcDialog.show_sel_h_t)
                                                                              npcDialog.show_sel_h = npcDialog.show_sel_h_t;
                                                                      }
                                                                      print_npc_dialog_select_bg(sel_x, sel_y);
                                                                  }
                                                                  if(npcDialog.show_sel_h == npcDialog.show_sel_h_t)
                                                                  {
                                                                      print_npc_dialog_select_bg(sel_x, sel_y);
                                                                      SET_RECT(rect, sel_x + 5, sel_y, npcDialog.sel_w - 10, npcDialog.show_sel_h);
                                                                      // At most 8 options are drawn, each 20 px below the
                                                                      // previous one, whatever sel_count says.
                                                                      for(i = 0; i < 8 && i < npcDialog.sel_count; i++)
                                                                      {
                                                                          print_npc_dialog_sel_item(i, sel_x, sel_y + i * 20, rect, 0xffffff);
                                                                      }

                                                                      npcDialog.cont_draw_OK = 1;
                                                                  }
                                                              }
                                                          } else
                                                          if(!xiyou_net_wait && npcDialog.npc_net_wait == 0)
                                                          {
                                                              if(npcDialog.show_sel == 0)
                                                              {
                                                                  xy_drawRect(offx + 211, offy + 190, 16, 13, 0x00212b30);
                                                                  if(xiyou_timer / 3 % 2 != 0)
                                                                  {
                                                                      img_DrawTransMap(16, offx + 212, offy + 190, 13, 11, 0, 0, 0);
                                                                  } else
                                                                  {
                                                                      img_DrawTransMap(16, offx + 211, offy + 191, 15, 11, 0, 13, 0);
                                                                  }
                                                              } else
                                                              {
                                                                  print_npc_dialog_selected(8, offy - 40, 0xffff00);
                                                              }
                                                          } else
                                                          if(npcDialog.show_sel == 0)
                                                          {
                                                              xy_drawRect(offx + 200, offy + 176, 25, 25, 0x00212b30);
                                                              paintAction(9900011, 0, xiyou_update, 0, offx + 212, offy + 186, true);
                                                          } else
                                                          {
                                                              print_npc_dialog_selected(10, offy - 40, xiyou_timer % 2 != 0 ? 0xffff00 : 0x323232);
                                                          }
                                                      }
                                                  }

    private static void print_Chat_List()
    {
        xy_drawLine(0, 32, SCREEN_WIDTH, 32, 0);
        int tmp_color;
        // The list height shrinks by a quarter of itself plus 3 each frame and stops at 32. For
        // example, 100 becomes 72, then 51, then 36, then 24, which is clamped to 32. The area
        // below is cleared each frame because the shrinking panel leaves it uncovered.
        if(chatRoom.list_h > 32)
        {
            if(chatRoom.list_h > 32)
            {
                chatRoom.list_h -= chatRoom.list_h / 4 + 3;
            }
            if(chatRoom.list_h < 32)
            {
                chatRoom.list_h = 32;
            }
            paintChatB(chatRoom.list_h);
            xy_drawRect(0, chatRoom.list_h + 35, SCREEN_WIDTH, SCREEN_HEIGHT - (chatRoom.list_h + 35), 0x00212b30);
        } else
        {
            if(chatRoom.list_loading != 0)
            {
                mr_colourSt color = colorStTemp;
                // The loading label's red and green cycle through 50, 70, and so on up to 230
                // every 10 timer ticks, while blue stays at 100. Chat types other than 0, 1, 4 and
                // 5 draw no label.
                SET_COLOR(color, xiyou_timer % 10 * 20 + 50, xiyou_timer % 10 * 20 + 50, 100);
                switch(chatRoom.type)
                {
                default:
                    break;

                case 0:
                    drawTextCenter(XIYOU_LOADSTR(31), SCREEN_WIDTH - 28, 37, getColorValue(color));
                    break;

                case 1:
                    drawTextCenter(XIYOU_LOADSTR(28), SCREEN_WIDTH - 112, 37, getColorValue(color));
                    break;

                case 4:
                    drawTextCenter(XIYOU_LOADSTR(29), SCREEN_WIDTH - 84, 37, getColorValue(color));
                    break;

                case 5:
                    drawTextCenter(XIYOU_LOADSTR(30), SCREEN_WIDTH - 56, 37, getColorValue(color));
                    break;
                }
            }
            if(xy_ui_draw_ok && xiyou_net_wait && xy_sel_index >= 0)
            {
                int i;
                // The search covers only the first 20 hit slots. It stops at the first empty slot
                // (x1 == 0) or at the slot whose index matches the selection. The selected row's y
                // is taken from the slot where the search stopped.
                for(i = 0; i < 20 && xy_page_points[i].x1 != 0 && xy_page_points[i].index != xy_sel_index; i++) { }
                // Selection indexes below 40 refer to a sender name, which is the item index
                // itself. Indexes of 100 and above refer to an attachment description, which is
                // the item index plus 100.
                if(xy_sel_index < 40)
                {
                    tmp_color = xiyou_timer / 2 % 2 != 0 ? 0xff0000 : 0x777777;
                    xy_drawTextLeft(chatRoom.item[xy_sel_index].name, 47, xy_page_points[i].y1, tmp_color);
                } else
                if(xy_sel_index >= 100 && chatRoom.item[xy_sel_index - 100].part_desc != null)
                {
                    tmp_color = xiyou_timer / 2 % 2 != 0 ? 0xff0000 : 0xc8c8c8;
                    xy_drawTextLeft(chatRoom.item[xy_sel_index - 100].part_desc, 38, xy_page_points[i].y1, tmp_color);
                }
            } else 
            if(xy_ui_draw_ok && xy_sel_index2 >= 0 && xy_page_points[xy_sel_index2].x1 > 0 && xy_page_points[xy_sel_index2].x2 > 0)
            {
                drawRectangle(xy_page_points[xy_sel_index2].x1, xy_page_points[xy_sel_index2].y1 - 1, xy_page_points[xy_sel_index2].x2 - xy_page_points[xy_sel_index2].x1, (xy_page_points[xy_sel_index2].y2 - xy_page_points[xy_sel_index2].y1) - 1, RGB2PIXEL565(250, 250, 0));
            }
        }
    }

    private static void print_Chat_List_all()
    {
        // Rows start at y 60. Rows stop being added once the next row would begin 40 px or less
        // from the bottom.
        int top = 60, y = 0, pot_i = 0, tmp_w;
        Rect rect_z = rectTemp;
        SET_RECT(rect_z, 6, 0, SCREEN_WIDTH - 10, SCREEN_HEIGHT);
        memset(xy_page_points);
        paintMapUi_chatArea_BG(chatRoom.list_h);
        for(int i = 0; i < chatRoom.size && (top + y) < SCREEN_HEIGHT - 40; i++)
        {
            // Only messages of the current chat type with a positive sendID are listed.
            if(chatRoom.item[i].type != chatRoom.type || chatRoom.item[i].sendID <= 0)
                continue;
            xy_drawTextLeft(chatRoom.item[i].time, 6, top + y, 0xffffff);
            xy_drawTextLeft(chatRoom.item[i].name, 47, top + y, 0xffff00);
            tmp_w = getTextWidth(chatRoom.item[i].name);
            getTextHeight();
            // Only names wider than 14 px get a hit region. The region spans x 45 to width + 50
            // and is 14 px high.
            if(tmp_w > 14)
            {
                xy_page_points[pot_i].index = i;
                xy_page_points[pot_i].x1 = 45;
                xy_page_points[pot_i].y1 = top + y;
                xy_page_points[pot_i].x2 = tmp_w + 50;
                xy_page_points[pot_i].y2 = top + y + 14;
                pot_i++;
            }
            // The message text starts right after the name, and y advances by the height the call
            // reports.
            y += drawTextLeft_with_BQ(chatRoom.item[i].content, tmp_w + 47, top + y, rect_z, 0xffffff, false);
            if(chatRoom.item[i].part_type > 0 && chatRoom.item[i].part_id > 0)
            {
                int part_t = chatRoom.item[i].part_type;
                // Attachment type 5 uses the same icon as type 3. Icon columns are (type - 1) * 13
                // + 390: type 1 is 390, type 2 is 403, and types 3 and 5 are 416.
                if(part_t == 5) part_t = 3;
                img_DrawTransMap(69, 20, top + y, 13, 13, 0, (part_t - 1) * 13 + 390, 0);
                if(chatRoom.item[i].part_desc != null)
                {
                    tmp_w = getTextWidth(chatRoom.item[i].part_desc);
                    getTextHeight();
                    // Attachment hit regions are stored with index 100 + i. print_Chat_List relies
                    // on this offset to tell them from name regions.
                    xy_page_points[pot_i].index = 100 + i;
                    xy_page_points[pot_i].x1 = 19;
                    xy_page_points[pot_i].y1 = top + y;
                    xy_page_points[pot_i].x2 = tmp_w + 40;
                    xy_page_points[pot_i].y2 = top + y + 14;
                    pot_i++;
                    xy_drawTextLeftRect(chatRoom.item[i].part_desc, 38, top + y, rect_z, 0xffffff);
                }
                y += 14;
            }
        }

        if(chatRoom.type != 0)
        {
            draw_PIC_But(XIYOU_LOADSTR(36), 8, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
        }
        // The middle button's label depends on whether a hit slot is selected.
        if(xy_sel_index2 >= 0)
        {
            draw_PIC_But(XIYOU_LOADSTR(34), SCREEN_CENTRE_X - 33, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
        } else
        {
            draw_PIC_But(XIYOU_LOADSTR(37), SCREEN_CENTRE_X - 33, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
        }
        draw_PIC_But(XIYOU_LOADSTR(35), SCREEN_WIDTH - 71, SCREEN_HEIGHT - 29, 0, 0xffffff, 0x0032441);
    }

    private static void xy_print_Game_State_Chat_List()
    {
        if(chatRoom.reFresh)
        {
            xy_ui_draw_ok = false;
        }
        // System messages are painted only on even update ticks.
        if(xiyou_update % 2 == 0)
        {
            map_paintSYS_MSG();
        }
        // A full redraw happens only after the collapse animation has reached 32 and a redraw was
        // requested. Every other frame takes the incremental path.
        if(!xy_ui_draw_ok && chatRoom.list_h == 32)
        {
            print_Chat_List_all();
            chatRoom.reFresh = false;
            xy_ui_draw_ok = true;
        } else
        {
            print_Chat_List();
        }
    }

    protected static final void xy_init_chatlist()
    {
        xy_sel_index2 = -1;
        // The list starts at AREA_Y - 5, and print_Chat_List shrinks it to 32 before the first
        // full draw.
        chatRoom.list_h = chatRoom.AREA_Y - 5;
        xy_ui_draw_ok = false;
        chatRoom.reFresh = true;
    }
    

    private static void paint_CreateRole_RBOX(int x, int y, int w, int h)
    {
        // The 1-px outline lies outside the box. Corners are 7x5, vertical edge pieces 2x14 and
        // horizontal pieces 22x2. The plain fills are drawn only when h exceeds 28 or w exceeds
        // 58, the space the end pieces already cover.
        drawRectangle(x - 1, y - 1, w + 2, h + 2, RGB2PIXEL565(28, 36, 40));
        img_DrawTransMap(3, x, y, 7, 5, 0x000, 1,  6);
        img_DrawTransMap(3, x + w - 7, y, 7, 5, 0x100, 1, 6);
        img_DrawTransMap(3, x, y + h - 5, 7, 5, 0x000, 1,  41);
        img_DrawTransMap(3, x + w - 7, y + h - 5, 7, 5, 0x100, 1, 41);
        img_DrawTransMap(3, x, y, 2, 14, 0x000, 1, 11);
        img_DrawTransMap(3, x, y + h - 14, 2, 14, 0x200, 1, 11);
        img_DrawTransMap(3, x + w - 2, y, 2, 14, 0x000, 1, 11);
        img_DrawTransMap(3, x + w - 2, y + h - 14, 2, 14, 0x200, 1, 11);
        if(h - (14 * 2) > 0)
        {
            xy_drawRect(x, y + 14, 2, h - (14 * 2), 0xABB8AF);
            xy_drawRect(x + w - 2, y + 14, 2, h - (14 * 2), 0xABB8AF);
        }

        img_DrawTransMap(3, x + 7, y, 22, 2, 0x000, 8,  6);
        img_DrawTransMap(3, x + w - (7 + 22), y, 22, 2, 0x100, 8, 6);
        img_DrawTransMap(3, x + 7, y + h - 2, 22, 2, 0x000, 8,  6);
        img_DrawTransMap(3, x + w - (7 + 22), y + h - 2, 22, 2, 0x100, 8, 6);
        if(w - ((7 + 22) * 2) > 0)
        {
            xy_drawRect(x + (7 + 22), y, w - ((7 + 22) * 2), 2, 0xABB8AF);
            xy_drawRect(x + (7 + 22), y + h - 2, w - ((7 + 22) * 2), 2, 0xABB8AF);
        }

    }

    private static final void xy_Paint_MAIN_BG_down()
    {
        for(int i = 0; i < SCREEN_WIDTH; i += 10)
        {
            img_Draw(57, i, 240, 0, 0, 0);
            // The second tiled row at y 320 is drawn only on screens taller than 320 px.
            if(SCREEN_HEIGHT > 320)
                img_Draw(58, i, 320, 0, 0, 0);
        }

    }

    protected static final void xy_Paint_MAIN_BG()
    {
        // The background is painted only while xy_ui_draw_ok is false. Callers set the flag
        // afterwards, so it is painted once per reset.
        if(!xy_ui_draw_ok)
        {
            xy_drawRect(0, 320, SCREEN_WIDTH, SCREEN_HEIGHT - 320, 0xC3B1BB);
            img_Draw(55, SCREEN_CENTRE_X - 120, 0, 0, 0, 0);
            img_Draw(56, SCREEN_CENTRE_X, 0, 0, 0, 0);
            // The two side pieces are added only on screens wider than 240 px.
            if(SCREEN_WIDTH > 240)
            {
                img_Draw(59, SCREEN_CENTRE_X - 160, 0, 0, 0, 0);
                img_Draw(60, SCREEN_CENTRE_X + 120, 0, 0, 0, 0);
            }
            xy_Paint_MAIN_BG_down();
        }
    }

    protected static final void xy_Paint_State_MAIN()
    {
        xy_Paint_MAIN_BG();
        drawTextCenter9(XIYOU_LOADSTR(18), SCREEN_CENTRE_X, SCREEN_CENTRE_Y + 60, 0xffffff, 0);
        xiyou_Manager.getAbility_Basicable().drawVersionInfo();
        xy_ui_draw_ok = true;
    }

    protected static final void xy_Paint_State_LOGO()
    {
        if(!xy_ui_draw_ok)
        {
            xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0xffffff);
            img_Draw(61, SCREEN_CENTRE_X - 115, SCREEN_CENTRE_Y - 38, 0, 0, 0);
            xy_ui_draw_ok = true;
        }
    }

    protected static final void xy_Paint_State_MENU()
    {
        int actionID = xy_sel_index;
        // Selections 0 and 1 are replaced by the network-wait state: 1 while waiting and 0
        // otherwise. Higher selections are kept.
        if(actionID <= 1)
        {
            actionID = xiyou_net_wait ? 1 : 0;
            xy_sel_index = actionID;
        }
        if(!xy_ui_draw_ok)
        {
            xy_Paint_MAIN_BG();
            xy_ui_draw_ok = true;
        }
        paintAction(9900015, actionID, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT * 3 / 4 - 20, true);
        paintAction(9900016, xy_sel_index, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT * 3 / 4 - 20, true);
    }

    protected static final void xy_Paint_State_SelArea()
    {
        // list_size is the number of 40-px rows that fit, for example (320 - 160) / 40 = 4 on a
        // 320-px-high screen.
        int item_h = 40, bottom_y = SCREEN_HEIGHT - 110, list_size = (SCREEN_HEIGHT - 160) / item_h;
        Rect rectTemp = xiyou_map_ui.rectTemp;
        if(xy_page_sel_area == null)
        {
            return;
        }
        if(!xy_ui_draw_ok)
        {
            xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0);
            paintCLOUD_LINE(-5, 0, 512);
            paintTIT_4(15);
            img_Draw(36, SCREEN_CENTRE_X - 67, 20, 0, 0, 0);
            drawTextCenterB(XIYOU_LOADSTR(43), SCREEN_CENTRE_X, 25, 0x00FFFF00);
            paintTIT_2_FLIP_HORI(-13, SCREEN_WIDTH - 20, 13);
            paintChatB_Line(0, 45, 3);
            paintChatB_Line(0, bottom_y, 3);
            paintCLOUD_LINE(-20, bottom_y + 3, 512);
            paintTIT_2(-12, (SCREEN_WIDTH - 20), bottom_y);
            paintCLOUD_LINE(-20, SCREEN_HEIGHT - 26, 0);
            draw_GLN_But_size(XIYOU_LOADSTR(44), SCREEN_CENTRE_X - 42, SCREEN_HEIGHT - 44, 84, 1, 0xFFFFFF, 0x783200);
            for(int i = xy_page_sel_area.page_top_index, y; i < xy_page_sel_area.count && i < xy_page_sel_area.page_top_index + list_size; i++)
            {
                mr_colourSt color = colorStTemp;
                // Rows start at y 50 and are 40 px apart, counted from the page's top index. Each
                // row is a 62-px left cap, five 27-px middles, and a right cap at x 178.
                y = (i - xy_page_sel_area.page_top_index) * item_h + 50;
                int offy2 = screen_offx;
                if(xy_sel_index != i)
                {
                    img_DrawTransMap(74, offy2 + 0, y, 62, 37, 0x100, 0, 17);
                    for(int j = 0; j < 5; j++)
                    {
                        img_DrawTransMap(74, offy2 + (62 + (j * 27)), y, 27, 37, 0x000, 0, 17);
                    }
                    img_DrawTransMap(74, offy2 + 178, y, 62, 37, 0x000, 0, 17);
                    drawTextCenter9(xy_page_sel_area.arealist[i].name, SCREEN_CENTRE_X, y + 12, xy_page_sel_area.arealist[i].color, 0x00);
                } else
                {
                    img_DrawTransMap(67, offy2 + 0, y, 62, 37, 0x100, 0, 17);
                    for(int j = 0; j < 5; j++)
                    {
                        img_DrawTransMap(67, offy2 + (62 + (j * 27)), y, 27, 37, 0x000, 0, 17);
                    }
                    img_DrawTransMap(67, offy2 + 178, y, 62, 37, 0x000, 0, 17);
                    img_DrawTransMap(67, offy2 + 30, y + 9, 66, 17, 0x000, 0, 0);
                    drawTextCenter9(xy_page_sel_area.arealist[i].name, SCREEN_CENTRE_X, (y + 12) - 1, xy_page_sel_area.arealist[i].color, 0x00);
                }
            }

            if(xy_page_sel_area.count > list_size)
            {
                img_DrawTransMap(32, SCREEN_CENTRE_X - 70, SCREEN_HEIGHT - 78, 32, 10, 0x700, 0, 10);
                img_DrawTransMap(32, SCREEN_CENTRE_X + 60, SCREEN_HEIGHT - 78, 32, 10, 0x300, 0, 10);
                // The current page is xy_sel_index / list_size + 1, and the total is count /
                // list_size rounded up. For example, 10 areas with 4 per page gives 3 pages.
                String tmp = uni_sprintf(XIYOU_LOADSTR(78), (xy_sel_index / list_size) + 1, (xy_page_sel_area.count / list_size) + (((xy_page_sel_area.count % list_size > 0) ? 1 : 0)));
                drawTextCenter(tmp, SCREEN_CENTRE_X, SCREEN_HEIGHT - 68, 0xFAA000);
            }
            xy_ui_draw_ok = true;
        } else
        if(xiyou_net_wait)
        {
            xy_drawRect(SCREEN_CENTRE_X - 30, SCREEN_HEIGHT - 72, 60, 24, 0);
            paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT - 60, true);
        } else
        {
            // After the full draw, only the selected row is repainted each frame to animate its
            // cloud.
            int y = (xy_sel_index - xy_page_sel_area.page_top_index) * item_h + 50;
            if(xy_page_sel_area.cloud_x < 120)
            {
                // The cloud eases toward 126 by a sixth of the gap and stops once it reaches 120.
                // From 0 it moves to 21, 38, 52 and so on until 120. Aiming past 120 keeps each
                // step at 1 or more.
                xy_page_sel_area.cloud_x += (126 - xy_page_sel_area.cloud_x) / 6;
            }
            int offy2 = screen_offx;
            img_DrawTransMap(67, offy2 + 0, y, 62, 37, 0x100, 0, 17);
            for(int j = 0; j < 5; j++)
            {
                img_DrawTransMap(67, offy2 + (62 + (j * 27)), y, 27, 37, 0x000, 0, 17);
            }
            img_DrawTransMap(67, offy2 + 178, y, 62, 37, 0x000, 0, 17);
            img_DrawTransMap(67, offy2 + 30, y + 9, 66, 17, 0x000, 0, 0);
            img_DrawTransMap(67, (offy2 + 120 + xy_page_sel_area.cloud_x) - 80, y + 9, 54, 15, 0x000, 0, 54);
            drawTextCenter9(xy_page_sel_area.arealist[xy_sel_index].name, SCREEN_CENTRE_X, y + 11, xy_page_sel_area.arealist[xy_sel_index].color, 0);
        }
    }
	
	
}
