package com.dranoto.yxol.core.cGame;

/**
 * Key and touch handlers for several game screens (arming set, world map,
 * attribute potions), a quick-menu trigger, and role selection helpers.
 */
public class xiyou_map_ui extends SuperMethod {

	/**
	 * Handles input on the arming set screen. A ksType of 1 is a key press with the key in kcode.
	 * A ksType of 3 is a touch at (kcode, kcodeB). In state 0 the player picks one of six slots, 0
	 * to 5, held in xy_sel_index. In state 1 the player picks an entry from that slot's type list.
	 */
	protected static final void xy_KeyHandler_ARMINGSET(int keycode,
			int ksType, int kcode, int kcodeB) {
		// All input is dropped while a network reply is pending.
		if (xiyou_net_wait)
			return;
		// Input is also ignored until xy_page_scan_y reaches 90.
		if (xy_page_arming_set.xy_page_scan_y < 90)
			return;
		if (ksType == 1) {
			if (xy_page_arming_set.xy_page_arming_sel_state == 0) {
				switch (kcode) {
				case 12:
					if (xy_sel_index > 0) {
						--xy_sel_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 13:
					if (xy_sel_index < 5) {
						++xy_sel_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 17:
				case 20:
					xy_page_arming_set.xy_page_arming_sel_state = 1;
					xy_init_Arming_Set_type_list();
					xy_ui_draw_ok = false;
					break;
				case 18:
				case 31:
					xy_PAGE_DO_BACK(xy_page_arming_set.sendData);
					break;
				}
			} else {
				switch (kcode) {
				case 12:
					if (xy_page_arming_set.xy_page_arming_sel > 0) {
						--xy_page_arming_set.xy_page_arming_sel;
						// The list shows five rows starting at type_sel_page_index. Moving up past
						// the top row scrolls the window so the selection stays inside rows
						// page_index to page_index+4.
						if (xy_page_arming_set.xy_page_arming_sel < xy_page_arming_set.xy_page_arming_type_sel_page_index)
							xy_page_arming_set.xy_page_arming_type_sel_page_index = xy_page_arming_set.xy_page_arming_sel;
						xy_ui_draw_ok = false;
					}
					break;
				case 13:
					if (xy_page_arming_set.xy_page_arming_sel < xy_page_arming_set.xy_page_arming_type_count - 1) {
						++xy_page_arming_set.xy_page_arming_sel;
						if (xy_page_arming_set.xy_page_arming_sel > xy_page_arming_set.xy_page_arming_type_sel_page_index + 4)
							++xy_page_arming_set.xy_page_arming_type_sel_page_index;
						xy_ui_draw_ok = false;
					}
					break;
				case 17:
				case 20:
					// List row 0 sends id 0 for the slot, and only when the slot's profile_id is
					// nonzero. Row n maps to arming_type_index1[n-1], so the array is one behind
					// the list.
					if (xy_page_arming_set.xy_page_arming_sel == 0) {
						if (xy_page_arming_set.profile_id[xy_sel_index] != 0)
							sendXiyouIntData(732,
									0, xy_sel_index, 0, 0, 0, true);
					} else {
						if(xy_page_arming_set.arming_type_index1!=null)
						sendXiyouIntData(732,
								xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id,
								xy_sel_index, 0, 0, 0, true);
					}
					break;
				case 18:
				case 31:
					xy_page_arming_set.xy_page_arming_sel_state = 0;
					xy_ui_draw_ok = false;
					break;
				}
			}
		} else if (ksType == 3) {
			int xy_tempx = kcode;
			int xy_tempy = kcodeB;
			if (xy_page_arming_set.xy_page_arming_sel_state == 0) {
				// The two bottom corner buttons test raw screen coordinates. The slot boxes test
				// coordinates shifted by screen_offx_2 and screen_offy_4.
				xy_tempx -= screen_offx_2;
				xy_tempy -= screen_offy_4;
				if ((kcode >= 0)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= 0 + 68)
						&& (kcodeB <= SCREEN_HEIGHT)) {
					xy_page_arming_set.xy_page_arming_sel_state = 1;
					xy_init_Arming_Set_type_list();
					xy_ui_draw_ok = false;
				} else if ((kcode >= SCREEN_WIDTH - 68)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= SCREEN_WIDTH)
						&& (kcodeB <= SCREEN_HEIGHT)) {
					xy_PAGE_DO_BACK(xy_page_arming_set.sendData);
				} else if (xy_tempx >= 2 && xy_tempy >= 35
						&& xy_tempx <= 70 && xy_tempy <= 60) {
					// The first tap on a slot only selects it. Tapping the slot that is already
					// selected opens its type list.
					if (xy_sel_index == 0) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 0;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 63 && xy_tempy >= 63
						&& xy_tempx <= 133 && xy_tempy <= 86) {
					if (xy_sel_index == 1) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 1;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 0 && xy_tempy >= 75
						&& xy_tempx <= 65 && xy_tempy <= 95) {
					if (xy_sel_index == 2) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 2;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 28 && xy_tempy >= 98
						&& xy_tempx <= 103 && xy_tempy <= 115) {
					if (xy_sel_index == 3) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 3;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 62 && xy_tempy >= 119
						&& xy_tempx <= 134 && xy_tempy <= 137) {
					if (xy_sel_index == 4) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 4;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= 30 && xy_tempy >= 165
						&& xy_tempx <= 100 && xy_tempy <= 190) {
					if (xy_sel_index == 5) {
						xy_page_arming_set.xy_page_arming_sel_state = 1;
						xy_init_Arming_Set_type_list();
					}
					xy_sel_index = 5;
					xy_ui_draw_ok = false;
				}
			} else {
				// In state 1 only y is shifted, so x comparisons below use raw screen x.
				xy_tempy -= screen_offy_4;
				if ((kcode >= 0)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= 0 + 68)
						&& (kcodeB <= SCREEN_HEIGHT)) {
					if (xy_page_arming_set.xy_page_arming_sel == 0) {
						if (xy_page_arming_set.profile_id[xy_sel_index] != 0)
							sendXiyouIntData(732,
									0, xy_sel_index, 0, 0, 0, true);
					} else {
						if(xy_page_arming_set.arming_type_index1!=null)
						sendXiyouIntData(732,
								xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id,
								xy_sel_index, 0, 0, 0, true);
					}
				} else if ((kcode >= SCREEN_WIDTH - 68)
						&& (kcodeB >= SCREEN_HEIGHT - 32)
						&& (kcode <= SCREEN_WIDTH)
						&& (kcodeB <= SCREEN_HEIGHT)
						|| xy_tempx < SCREEN_CENTRE_X + 20) {
					xy_page_arming_set.xy_page_arming_sel_state = 0;
					xy_ui_draw_ok = false;
				} else if (xy_tempx >= SCREEN_WIDTH - 82
						&& xy_tempy >= 58
						&& xy_tempx <= SCREEN_WIDTH
						&& xy_tempy <= 75) {
					if (xy_page_arming_set.xy_page_arming_sel > 0) {
						// Page up moves back five and clamps at 0. The window top then jumps to
						// the selection.
						xy_page_arming_set.xy_page_arming_sel -= 5;
						if (xy_page_arming_set.xy_page_arming_sel < 0)
							xy_page_arming_set.xy_page_arming_sel = 0;
						xy_page_arming_set.xy_page_arming_type_sel_page_index = xy_page_arming_set.xy_page_arming_sel;
						xy_ui_draw_ok = false;
					}
				} else if (xy_tempx >= SCREEN_WIDTH - 82
						&& xy_tempy >= 181
						&& xy_tempx <= SCREEN_WIDTH
						&& xy_tempy <= 197) {
					// Page down takes up to five single steps. It uses the same bounds and
					// scrolling as the down key, so it stops at the last entry.
					for (int i = 0; i < 5; i++) {
						if (xy_page_arming_set.xy_page_arming_sel < xy_page_arming_set.xy_page_arming_type_count - 1) {
							++xy_page_arming_set.xy_page_arming_sel;
							if (xy_page_arming_set.xy_page_arming_sel > xy_page_arming_set.xy_page_arming_type_sel_page_index + 4)
								++xy_page_arming_set.xy_page_arming_type_sel_page_index;
							xy_ui_draw_ok = false;
						}
					}
				} else if (xy_tempx >= SCREEN_WIDTH - 82
						&& xy_tempy >= 76
						&& xy_tempy < 178) {
					// Rows are 20 px tall and start at y 75. Visible row k covers [75+20k,
					// 95+20k). For example, y 118 gives k 2, which is entry page_index+2. Tapping
					// the row that is already selected confirms it, like the OK key.
					int index = 0;
					for (int i = xy_page_arming_set.xy_page_arming_type_sel_page_index; i < xy_page_arming_set.xy_page_arming_type_count; i++) {
						if ((i < (xy_page_arming_set.xy_page_arming_type_sel_page_index + 5))) {
							if (xy_tempy >= (75 + (20 * index))
									&& xy_tempy < (95 + (20 * index))) {
								if (xy_page_arming_set.xy_page_arming_sel != i) {
									xy_page_arming_set.xy_page_arming_sel = i;
									xy_ui_draw_ok = false;
								} else {
									if (xy_page_arming_set.xy_page_arming_sel == 0) {
										if (xy_page_arming_set.profile_id[xy_sel_index] != 0)
											sendXiyouIntData(
													732,
													0, xy_sel_index, 0, 0, 0,
													true);
									} else {
										if(xy_page_arming_set.arming_type_index1!=null)
										sendXiyouIntData(732, xy_page_arming_set.arming_type_index1[xy_page_arming_set.xy_page_arming_sel - 1].id, xy_sel_index, 0, 0, 0, true);
									}
								}
							}
							index++;
						}
					}
				}
			}
		}
	}

	/**
	 * Moves the world map selection to the nearest site in a direction. Direction 1 looks for
	 * smaller y, 2 for larger y, 3 for smaller x and 4 for larger x. The score is the distance
	 * along the axis plus half the distance across it. For example, dy 40 and dx 30 moving up
	 * scores 40 + 15 = 55. Ties keep the earlier site. With no candidate the selection is
	 * unchanged. Any other direction value filters no site and scores with the x-axis formula.
	 */
	protected static final void xy_WorldMap_move(int direction) {
		int min_v = 9999;
		int min_index = -1;
		int tmp_v;
		for (int i = 0; i < xy_page_worldmap.map_site_count; i++) {
			if (i == xy_page_worldmap.sel_index) {
				continue;
			}
			boolean flag = true;
			switch (direction) {
			case 1:
				if (xy_page_worldmap.map_site[i].y >= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) {
					flag = false;
				}
				break;
			case 2:
				if (xy_page_worldmap.map_site[i].y <= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) {
					flag = false;
				}
				break;
			case 3:
				if (xy_page_worldmap.map_site[i].x >= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) {
					flag = false;
				}
				break;
			case 4:
				if (xy_page_worldmap.map_site[i].x <= xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) {
					flag = false;
				}
				break;
			}
			if (!flag) {
				continue;
			}
			if (direction == 1 || direction == 2) {
				tmp_v = (abs(xy_page_worldmap.map_site[i].y
						- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) + 
						abs(xy_page_worldmap.map_site[i].x
								- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) / 2);
			} else {
				tmp_v = (abs(xy_page_worldmap.map_site[i].x
						- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x) + 
						abs(xy_page_worldmap.map_site[i].y
								- xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y) / 2);
			}
			if (tmp_v < min_v) {
				min_v = tmp_v;
				min_index = i;
			}
		}
		if (min_index >= 0) {
			xy_page_worldmap.sel_index = min_index;
			// The view origin is the site position minus (120, 130). A site at (300, 400) gives
			// map_t (180, 270).
			xy_page_worldmap.map_t_x = xy_page_worldmap.map_site[xy_page_worldmap.sel_index].x - 120;
			xy_page_worldmap.map_t_y = xy_page_worldmap.map_site[xy_page_worldmap.sel_index].y - 130;
		}
	}

	protected static final void xy_KeyHandler_WorldMap(int keycode, int ksType,
			int kcode, int kcodeB) {
		if (xy_page_worldmap != null) {
			if (xiyou_net_wait)
				return;
			// Input is ignored until the page has finished drawing.
			if (!xy_ui_draw_ok)
				return;
			if (ksType == 1) {
				switch (kcode) {
				case 12:
					xy_WorldMap_move(1);
					break;
				case 13:
					xy_WorldMap_move(2);
					break;
				case 14:
					xy_WorldMap_move(3);
					break;
				case 15:
					xy_WorldMap_move(4);
					break;
				case 20:
					sendXiyouIntData(232,
							xy_page_worldmap.map_site[xy_page_worldmap.sel_index].site_id,
							0, 0, 0, 0, true);
					break;
				case 18:
				case 31:
					sendXiyou(100);
					break;
				}
			} else if (ksType == 3) {
				// A tap in the bottom-right corner, beyond 60 px from the right and 20 px from the
				// bottom, leaves the map. Any other tap is turned into a direction relative to
				// mapPaintWin.
				if ((kcodeB > SCREEN_HEIGHT - 20)
						&& (kcode > SCREEN_WIDTH - 60)) {
					sendXiyou(100);
				} else {
					int nPosType = getDirection(mapPaintWin, kcode, kcodeB);
					xy_WorldMap_move(nPosType);
				}
			}
		}
	}

	/**
	 * Moves points between the free pool xy_page_pot_att_p and four stat additions, selected by
	 * xy_sel_index 0 to 3. Each move shifts exactly one point, so pool plus additions stays
	 * constant. Neither the pool nor any addition goes below 0.
	 */
	protected static final void xy_KeyHandler_ATTPOT(int keycode, int ksType,
			int kcode, int kcodeB) {
		if (xiyou_net_wait)
			return;
		if (xy_page_attpot_info.xy_page_potsel_w < 119)
			return;

		if (ksType == 1) {
			switch (kcode) {
			case 12:
				if (xy_sel_index > 0) {
					--xy_sel_index;
					xy_ui_draw_ok = false;
				}
				break;
			case 13:
				if (xy_sel_index < 3) {
					++xy_sel_index;
					xy_ui_draw_ok = false;
				}
				break;
			case 14:
				switch (xy_sel_index) {
				case 0:
					if (xy_page_attpot_info.xy_page_pot_hp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				case 1:
					if (xy_page_attpot_info.xy_page_pot_ap_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				case 2:
					if (xy_page_attpot_info.xy_page_pot_mp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				case 3:
					if (xy_page_attpot_info.xy_page_pot_sp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
					break;
				}

				break;
			case 15:
				switch (xy_sel_index) {
				case 0:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				case 1:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				case 2:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				case 3:
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
					break;
				}
				break;
			case 17:
			case 20:
				// Confirming does not send the request directly. It opens a choice box carrying
				// action 721, fj_id and the four additions.
				show_MSG_SEL_Box(XIYOU_LOADSTR(83), XIYOU_LOADSTR(34), 721,
						xy_page_attpot_info.fj_id,
						xy_page_attpot_info.xy_page_pot_hp_p_add,
						xy_page_attpot_info.xy_page_pot_ap_p_add,
						xy_page_attpot_info.xy_page_pot_mp_p_add,
						xy_page_attpot_info.xy_page_pot_sp_p_add);
				break;
			case 18:
			case 31:
				xy_PAGE_DO_BACK(xy_page_attpot_info.sendData);
				break;
			}
		} else if (ksType == 3) {
			// This screen shifts by screen_offx and screen_offy_2, unlike the arming screen.
			int xy_tempx = kcode - screen_offx;
			int xy_tempy = kcodeB - screen_offy_2;
			if ((kcode >= 0) && (kcodeB >= SCREEN_HEIGHT - 32)
					&& (kcode <= 0 + 68) && (kcodeB <= SCREEN_HEIGHT)) {
				show_MSG_SEL_Box(XIYOU_LOADSTR(83), XIYOU_LOADSTR(34), 721,
						xy_page_attpot_info.fj_id,
						xy_page_attpot_info.xy_page_pot_hp_p_add,
						xy_page_attpot_info.xy_page_pot_ap_p_add,
						xy_page_attpot_info.xy_page_pot_mp_p_add,
						xy_page_attpot_info.xy_page_pot_sp_p_add);
			} else if ((kcode >= SCREEN_WIDTH - 68)
					&& (kcodeB >= SCREEN_HEIGHT - 32)
					&& (kcode <= SCREEN_WIDTH) && (kcodeB <= SCREEN_HEIGHT)) {
				xy_PAGE_DO_BACK(xy_page_attpot_info.sendData);
			} else if (xy_tempx >= 25 && xy_tempx <= 60) {
				if (xy_tempy >= 52 && xy_tempy <= 73) {
					xy_sel_index = 0;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_hp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 75 && xy_tempy <= 97) {
					xy_sel_index = 1;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_ap_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}

				} else if (xy_tempy >= 98 && xy_tempy <= 120) {
					xy_sel_index = 2;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_mp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 121 && xy_tempy <= 145) {
					xy_sel_index = 3;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_sp_p_add > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add--;
						xy_page_attpot_info.xy_page_pot_att_p++;
						paint_PagePot_update();
					}
				}
			} else if (xy_tempx >= 85 && xy_tempx <= 120) {
				if (xy_tempy >= 52 && xy_tempy <= 73) {
					xy_sel_index = 0;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_hp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 75 && xy_tempy <= 97) {
					xy_sel_index = 1;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_ap_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 98 && xy_tempy <= 120) {
					xy_sel_index = 2;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_mp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				} else if (xy_tempy >= 121 && xy_tempy <= 145) {
					xy_sel_index = 3;
					xy_ui_draw_ok = false;
					if (xy_page_attpot_info.xy_page_pot_att_p > 0) {
						xy_page_attpot_info.xy_page_pot_sp_p_add++;
						xy_page_attpot_info.xy_page_pot_att_p--;
						paint_PagePot_update();
					}
				}
			}
		}
	}

	/**
	 * k is 1-based, and keys 1 to 9 map to menus[0] to menus[8]. Out-of-range keys and entries
	 * with actID <= 0 do nothing. Resetting draw_OK forces the menu to redraw the new selection.
	 */
	protected static final void xy_map_Qkey(int k) {
		if (k - 1 < 0)
			return;
		if (k - 1 >= 9)
			return;
		if (xyQmenu.menus[k - 1].sendData.actID <= 0)
			return;
		xyQmenu.sel = k - 1;
		xyQmenu.draw_OK = 0;
		sendXiyouSendData(xyQmenu.menus[xyQmenu.sel].sendData, true);
	}

	/**
	 * Invalidates the page and resets npcDialog.show_sel_h.
	 */
	protected static final void xy_SELROLE_changeRole() {
		xy_ui_draw_ok = false;
		npcDialog.show_sel_h = 0;
	}

	/**
	 * A role id above 0 marks an occupied slot. Roles in state 5 are not entered. An empty slot
	 * sets cr_timer to 10 instead.
	 */
	private static void xy_SelROLE_sel() {
		if (xy_page_sel_role.roles[xy_sel_index].id > 0) {
			if (xy_page_sel_role.roles[xy_sel_index].state != 5) {
				// keep the map position across the player reset
				int x = PC.mapUserInfo.map_x;
				int y = PC.mapUserInfo.map_y;
				memset(PC);
				PC.mapUserInfo.map_x = x;
				PC.mapUserInfo.map_y = y;
				// The request carries the role id and XY_CLN_VER. It goes out after the player
				// data is cleared.
				sendXiyouIntData(5,
						xy_page_sel_role.roles[xy_sel_index].id, 0, 0, 0,
						XY_CLN_VER, true);
				npcDialog.h = 193;
			}
		} else {
			xy_page_sel_role.cr_timer = 10;
		}
	}

	protected static final void xy_CREATEROLE_changeRole() {
		xy_ui_draw_ok = false;
		npcDialog.show_sel_h = 0;
	}

}
