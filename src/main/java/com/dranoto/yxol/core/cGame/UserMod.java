/*
 * Runs a four-mode account screen (register, login, modify, and a "more" list of stored accounts)
 * using drawing, text, storage and network helpers inherited through SuperMethod. init resets
 * focus and layout, maps its argument to a mode and calls setType, which loads stored credentials,
 * places the rectangles for that mode and focuses the first entry of the mode's select_max row.
 * winKeyHandler turns touches and key codes into focus moves, text prompts, mode changes or
 * sendXiyouData requests, and sets xiyou_reFresh so that paint redraws the whole screen on the
 * next frame. inputString writes prompted text into the field picked by the current mode and
 * focus. All state is static, so only one instance of this screen exists at a time.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.model.Rect;

public class UserMod extends SuperMethod{
	/**
	 * Mode values are also row indices into select_max, so their order must match that table's
	 * rows.
	 */
	private static final int USERMOD_TYPE_REGISTER = 0;
	private static final int USERMOD_TYPE_LOGIN = 1;
	private static final int USERMOD_TYPE_MODIFY = 2;
	private static final int USERMOD_TYPE_MORE = 3;
	
	/**
	 * Focus ids for the form rectangles; select_more is 1 and select_mima is 2, so the login row
	 * {0,1,2,3} moves focus through zhanghao, more, mima, then modify.
	 */
	private static final int select_zhanghao= 0;
	private static final int select_mima = 2;
	private static final int select_more = 1;
	private static final int select_modify = 3;
	//more界面
	private static final int select_zh_0=10;
	private static final int select_zh_1=11;
	private static final int select_zh_2=12;
	
	/**
	 * Holds the mode's description text; init moves it by the screen offsets, and its bottom edge
	 * (110+80) is the 190 base that setType uses when placing the fields.
	 */
	private static final Rect rect_miaoshu = new Rect(88, 110, 143, 80);
	
	/**
	 * These rectangles are not final because setType rewrites them for each mode, so both painting
	 * and touch hit tests follow the current layout.
	 */
	private static Rect rect_zhanghao = new Rect(60, 202, 114, 16);
	private static Rect rect_more = new Rect(180, 202, 34, 16);
	private static Rect rect_mima = new Rect(60, 224, 114, 16);
	private static Rect rect_modify = new Rect(180, 224, 34, 16);
	/**
	 * Three list rows 14 pixels apart; init places row i at screen_offy+225+i*14.
	 */
	private static Rect[] rect_zh = new Rect[]{
		new Rect(61, 225, 149, 14),
		new Rect(61, 239, 149, 14),
		new Rect(61, 253, 149, 14),
	};
	
	/**
	 * Current mode; painting, inputString and the key handler all branch on it.
	 */
	private static int userMod_type = USERMOD_TYPE_REGISTER;
	
	/**
	 * Focus id, one of the select_* values; key navigation derives it from select_index, while
	 * touches assign it directly.
	 */
	private static int select = 0;
	
	/**
	 * Position of the focus within select_max[userMod_type]; setType and init reset it to 0.
	 */
	private static int select_index = 0;
		
	// focusable items of each screen type, in navigation order
	private static final int[][] select_max = {{0,2},{0,1,2,3},{2},{10,11,12}};
	
	/**
	 * Contents of the edit fields; setType replaces null results from storage with "" before any
	 * length() call in the submit branch.
	 */
	private static String account = "";
	private static String password = "";
	private static String new_password = "";
	
	/**
	 * Three stored account/password pairs loaded in more mode; index i pairs with rect_zh[i] and
	 * focus id 10+i.
	 */
	private static String[] acc = new String[3];
	private static String[] pass = new String[3];
	
	/**
	 * Receives the text from a prompt opened by key 20; in register and login it goes to account
	 * or password by focus, in modify always to new_password, and in more mode it is dropped.
	 */
	public static final void inputString(String string){
		if(userMod_type == USERMOD_TYPE_REGISTER || userMod_type == USERMOD_TYPE_LOGIN){
			if(select == select_zhanghao){
				account = string;
			}else if(select == select_mima){
				password = string;
			}
			
		}else if(userMod_type == USERMOD_TYPE_MODIFY){
			new_password = string;
		}
	}
	
	/**
	 * Fills the inner box, then draws three outlines, each inset one more pixel; the optional
	 * corner images end at x+w+1, so with w=220 the right corners start at x+196.
	 */
	private static void paintTAB_Area(int x,int y,int w,int h,boolean isShowAngle){
		xy_drawRect(x+2, y+2, w-4, h-4, 3746344);
		drawRectXY(x+0, y+0, w+0, h+0, 13608863);
		drawRectXY(x+1, y+1, w-2, h-2, 7357777);
		drawRectXY(x+2, y+2, w-4, h-4, 3424064);
		
		if(isShowAngle){
			img_DrawTransMap(29, x    , y    , 25, 17, 0   , 0, 17);
			img_DrawTransMap(29, x+w+1-25, y    , 25, 17, 0   , 47, 17);
			img_DrawTransMap(29, x    , y+h+1-17, 25, 17, 512 , 0, 17);
			img_DrawTransMap(29, x+w+1-25, y+h+1-17, 25, 17, 512 , 47, 17);
		}
		
	}
	
	/**
	 * Draws a frame 2 pixels larger on every side, then the fill, then the text inset by 2 with
	 * the field rect passed to drawString.
	 */
	private static void paintGLNItemEdit(String contend,int x,int y,int w,int h){
		Rect rect = new Rect(x, y, w, h);
		xy_drawRect(x-2, y-2, w+4, h+4, 9868950);
		xy_drawRect(x, y, w, h, 16777215);
		drawString(contend, x+2, y+2, rect, 0, 0);
	}
		
	/**
	 * Highlights a stored-account row by repainting its fill and its text.
	 */
	private static void paintFocusRectArea(Rect rect,String text){
		xy_drawRect(rect.x,rect.y,rect.w,rect.h,7829367);
		xy_drawTextLeft(text, rect.x+4, rect.y+1, 16777215);
	}
	
	private static void paintFocusRect(Rect rect){
		paintFocusRect(rect.x, rect.y, rect.w, rect.h);
	}
			
	/**
	 * Draws a pulsing outline 3 pixels outside the target: tmp_c rises 0..10 and falls back over
	 * 20 frames; for example, xiyou_update=37 gives 17, then 3, so green is 115 and blue is 27.
	 */
	private static void paintFocusRect(int x,int y,int w1,int h){
		final int rock=3;
		int tmp_c=xiyou_update%20;
		
		if(tmp_c>10)
			tmp_c=20-tmp_c;
		
		final int colour=RGB2PIXEL565(0xff, 55+tmp_c*20, tmp_c*9);
		
		drawRectangle(x-rock, y-rock, w1+rock*2, h+rock*2, colour);
		
	}
	
	/**
	 * Draws the banner scrolled by (xiyou_update%1024)*2 and the mode title; login and more share
	 * a title.
	 */
	private static void paint_TOP(){
		xy_draw_img_roll(5, 0, 0, SCREEN_WIDTH, 26, 86, 26, (xiyou_update%1024)*2, 512);
		
		paintTIT_4(16);
		xiyou_map_ui.paintTIT_2_FLIP_HORI(-13, SCREEN_WIDTH-20, 13);
		img_Draw(36, SCREEN_CENTRE_X-67, 24, 0, 0, 0);
		
		switch (userMod_type) {
		case USERMOD_TYPE_REGISTER:
			drawTextCenterB(XIYOU_LOADSTR(268), SCREEN_CENTRE_X, 28, 16776960);
			break;
		case USERMOD_TYPE_LOGIN:
		case USERMOD_TYPE_MORE:
			drawTextCenterB(XIYOU_LOADSTR(2), SCREEN_CENTRE_X, 28, 16776960);
			break;
		case USERMOD_TYPE_MODIFY:
			drawTextCenterB(XIYOU_LOADSTR(279), SCREEN_CENTRE_X, 28, 16776960);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Left label sits over the touch strip that paint_FOCUS's caller maps to key 17, right label
	 * over the one mapped to key 18.
	 */
	private static void paint_BOTTOM(){
		xy_draw_img_roll(5, 0, SCREEN_HEIGHT-26, SCREEN_WIDTH, 26, 86, 26, (xiyou_update%1024)*2, 0);
		paintTIT_2(-12, SCREEN_WIDTH-20, SCREEN_HEIGHT-44);
		
		switch (userMod_type) {
		case USERMOD_TYPE_REGISTER:
			drawTextCenter9(XIYOU_LOADSTR(272), 32, SCREEN_HEIGHT-20, 16777215, 0);
			break;
		case USERMOD_TYPE_LOGIN:
		case USERMOD_TYPE_MORE:
			drawTextCenter9(XIYOU_LOADSTR(276), 32, SCREEN_HEIGHT-20, 16777215, 0);
			break;
		case USERMOD_TYPE_MODIFY:
			drawTextCenter9(XIYOU_LOADSTR(272), 32, SCREEN_HEIGHT-20, 16777215, 0);
			break;
		default:
			break;
		}
		
		drawTextCenter9(XIYOU_LOADSTR(35), SCREEN_WIDTH-32, SCREEN_HEIGHT-20, 16777215, 0);
	}
	
	/**
	 * Per-frame repaint: redraws the bars, the outline or highlighted row for the current focus,
	 * and a waiting animation while a network request is pending.
	 */
	private static void paint_FOCUS(){
		paint_TOP();
		switch (select) {
		case select_zhanghao:
			paintFocusRect(rect_zhanghao);
			break;
		case select_more:
			paintFocusRect(rect_more);
			break;
		case select_mima:
			paintFocusRect(rect_mima);
			break;
		case select_modify:
			paintFocusRect(rect_modify);
			break;
			//more界面
		case select_zh_0:
			paintFocusRectArea(rect_zh[0],acc[0]);
			break;
		case select_zh_1:
			paintFocusRectArea(rect_zh[1],acc[1]);
			break;
		case select_zh_2:
			paintFocusRectArea(rect_zh[2],acc[2]);
			break;

		}

		paint_BOTTOM();
		if(xiyou_net_wait){
			paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT-15, true);
		}
	}

	/**
	 * Full repaint: clears the screen, then draws the bars, body, mode description, the tab box
	 * under it and the fields of the current mode.
	 */
	private static void paint_ALL(){
		xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0);
		paint_TOP();
		paintChatB_Line(0, 45, 2);
		xy_drawRect(0, 47, SCREEN_WIDTH, SCREEN_HEIGHT-90, 2173744);
		img_Draw(30, screen_offx+20, screen_offy+80, 256, 0, 0);
		img_Draw(30, screen_offx+20+29, screen_offy+80, 0, 0, 0);
		
		switch (userMod_type) {
		case USERMOD_TYPE_REGISTER:
			drawTextLeft(XIYOU_LOADSTR(271), rect_miaoshu.x, rect_miaoshu.y, rect_miaoshu, 13158600,2,0);
			break;
		case USERMOD_TYPE_LOGIN:
		case USERMOD_TYPE_MORE:
			drawTextLeft(XIYOU_LOADSTR(275), rect_miaoshu.x, rect_miaoshu.y, rect_miaoshu, 13158600,2,0);
			break;
		case USERMOD_TYPE_MODIFY:
			drawTextLeft(XIYOU_LOADSTR(282), rect_miaoshu.x, rect_miaoshu.y, rect_miaoshu, 13158600,2,0);
			break;
		default:
			break;
		}
		
		// Starts the tab box at the description's bottom, screen offset plus 190, where setType
		// places the fields at +12 and +34.
		paintTAB_Area(screen_offx+10, rect_miaoshu.y+rect_miaoshu.h, 220, 60, true);
		
		// The extra image is only drawn on screens at least 400 pixels high.
		if(SCREEN_HEIGHT>=400)
			img_DrawTrans(62,screen_offx+110,SCREEN_HEIGHT-96,0,0,0);
				
		switch (userMod_type) {
		case USERMOD_TYPE_REGISTER:
			drawTextRight(XIYOU_LOADSTR(269), rect_zhanghao.x, rect_zhanghao.y+2, 16777215);
			drawTextRight(XIYOU_LOADSTR(270), rect_mima.x, rect_mima.y+2, 16777215);
			paintGLNItemEdit(account, rect_zhanghao.x, rect_zhanghao.y, rect_zhanghao.w, rect_zhanghao.h);
			paintGLNItemEdit(password, rect_mima.x, rect_mima.y, rect_mima.w, rect_mima.h);
			break;
		case USERMOD_TYPE_LOGIN:
			drawTextRight(XIYOU_LOADSTR(269), rect_zhanghao.x, rect_zhanghao.y+2, 16777215);
			drawTextRight(XIYOU_LOADSTR(270), rect_mima.x, rect_mima.y+2, 16777215);
			paintGLNItemEdit(account, rect_zhanghao.x, rect_zhanghao.y, rect_zhanghao.w, rect_zhanghao.h);
			drawButton3D(rect_more.x, rect_more.y, rect_more.w, rect_more.h, 2173744, false);
			drawTextCenter(XIYOU_LOADSTR(277), rect_more.x+rect_more.w/2, rect_more.y+2, 16777215);
			paintGLNItemEdit(password, rect_mima.x, rect_mima.y, rect_mima.w, rect_mima.h);
			drawButton3D(rect_modify.x, rect_modify.y, rect_modify.w, rect_modify.h, 2173744, false);
			drawTextCenter(XIYOU_LOADSTR(278), rect_modify.x+rect_modify.w/2, rect_modify.y+2, 16777215);
			break;
		case USERMOD_TYPE_MODIFY:
			drawTextRight(XIYOU_LOADSTR(269), rect_zhanghao.x, rect_zhanghao.y+2, 16777215);
			drawTextRight(XIYOU_LOADSTR(281), rect_mima.x, rect_mima.y+2, 16777215);
			// In modify mode the account is plain text, and the touch handler skips rect_zhanghao,
			// so it cannot be edited there.
			xy_drawTextLeft(account, rect_zhanghao.x, rect_zhanghao.y+2, 16777215);
			paintGLNItemEdit(new_password, rect_mima.x, rect_mima.y, rect_mima.w, rect_mima.h);
			break;
		case USERMOD_TYPE_MORE:
			drawTextRight(XIYOU_LOADSTR(269), rect_zhanghao.x, rect_zhanghao.y+2, 16777215);
			drawTextRight(XIYOU_LOADSTR(270), rect_mima.x, rect_mima.y+2, 16777215);
			paintGLNItemEdit(account, rect_zhanghao.x, rect_zhanghao.y, rect_zhanghao.w, rect_zhanghao.h);
			drawButton3D(rect_more.x, rect_more.y, rect_more.w, rect_more.h, 2173744, false);
			drawTextCenter(XIYOU_LOADSTR(277), rect_more.x+rect_more.w/2, rect_more.y+2, 16777215);
			
			// List box at offset 220, which holds rows at 225, 239 and 253.
			paintTAB_Area(screen_offx+58, screen_offy+220, 154, 50, false);
			for (int i= 0; i<acc.length; i++) {
				xy_drawTextLeft(acc[i], rect_zh[i].x+4, rect_zh[i].y+1, 16777215);
			}
			break;
		default:
			break;
		}
		
		paintChatB_Line(0, SCREEN_HEIGHT-46, 2);
		
		paint_BOTTOM();
	}
	
	/**
	 * States 0, 100 and 200 request a full repaint and then switch to 202, after which frames only
	 * repaint focus until input sets 100 again.
	 */
	public static final void paint() {
		stamp.update++;
		switch (xiyou_reFresh) {
		case 0:
		case 100:
		case 200:
			paint_ALL();
			xiyou_reFresh=202;
			break;
		case 202:
			paint_FOCUS();
			break;
		default:
			break;
		}
			
	}
	
	public static final void destroy(){
		
	}
	
	/**
	 * Button index 1 leads to game state 30 and any other to 31, the two states init maps to
	 * register and login.
	 */
	public static final void closeClientMsgBox(int seleIndex){
		if(seleIndex==1){
			change_GameState(30);
		}
		else{
			change_GameState(31);
		}
	}
	
	// type 2: touch at (x, y); type 0: key press with the key code in x
	public static final void winKeyHandler(int keyCode,int type,int x,int y){
		// Input is ignored during a network wait and before the first full paint, because init
		// leaves xiyou_reFresh at 0 until paint sets it to 202.
		if(xiyou_net_wait || xiyou_reFresh==0){
			return;
		}
		// Touch: the first tap on an item focuses it, and a tap on the item that already has focus
		// re-enters this method as key 20 to activate it.
		if(type==2){
			xiyou_reFresh=100;
			if(userMod_type==USERMOD_TYPE_MORE){
				for (int i = 0; i < rect_zh.length; i++) {
					if(isInRectangle(rect_zh[i], x, y)){
						if(select==(i+10)){
							winKeyHandler(0, 0, 20, 0);
						}
						else{
							select=i+10;
						}
						return;
					}
				}
				
				// In more mode, a touch outside every list row closes the list back to login.
				setType(USERMOD_TYPE_LOGIN);
				return;
			}
			if(isInRectangle(rect_zhanghao, x, y)){
				if(userMod_type!=USERMOD_TYPE_MODIFY){
					if(select==select_zhanghao){
						winKeyHandler(0, 0, 20, 0);
					}
					else{
						select=select_zhanghao;
					}
				}
			}
			else if(isInRectangle(rect_mima, x, y)){
				if(select==select_mima){
					winKeyHandler(0, 0, 20, 0);
				}
				else{
					select=select_mima;
				}
			}
			else if(isInRectangle(rect_more, x, y)){
				if(select==select_more){
					winKeyHandler(0, 0, 20, 0);
				}
				else{
					select=select_more;
				}
			}
			else if(isInRectangle(rect_modify, x, y)){
				if(select==select_modify){
					winKeyHandler(0, 0, 20, 0);
				}
				else{
					select=select_modify;
				}
			}
			else if(isInRectangle(getRectTemp(0, SCREEN_HEIGHT-30, SCREEN_WIDTH/4, 30), x, y)){
				winKeyHandler(0, 0, 17, 0);
			}
			else if(isInRectangle(getRectTemp(SCREEN_WIDTH/4*3, SCREEN_HEIGHT-30, SCREEN_WIDTH/4, 30), x, y)){
				winKeyHandler(0, 0, 18, 0);
			}
		}
		else if(type==0){
			// Keys 12/14 step back and wrap to the row's last entry; 13/15 step forward modulo the
			// row length, so index 3 in the login row becomes 0 (select_zhanghao).
			xiyou_reFresh=100;
			switch (x) {
			case 12:
			case 14:
				select_index--;
				if(select_index<0){
					select_index=select_max[userMod_type].length-1;
				}
				select=select_max[userMod_type][select_index];
				break;
			case 13:
			case 15:
				select_index++;
				select_index%=select_max[userMod_type].length;
				select=select_max[userMod_type][select_index];
				break;

			// Register and login submit only when both fields are non-empty, otherwise they show a
			// message box; register also passes the isFirstLogin flag set by setType.
			case 17:
				
				switch (userMod_type) {
				case USERMOD_TYPE_REGISTER: //注册
					if(account.length()>0&&password.length()>0){
						int totalMemory=xiyou_Manager.getAbility_Basicable().getTotalMemory();
						String plat=xiyou_Manager.getAbility_Basicable().getPlatform();
						sendXiyouData(6,isFirstLogin,0,0,totalMemory,XY_CLN_VER,account,password,plat,true);
					}
					else{
						showClientMsgBox(XIYOU_LOADSTR(273),XIYOU_LOADSTR(34),null,911);
					}
					break;
				case USERMOD_TYPE_LOGIN: //登陆
					if(account.length()>0&&password.length()>0){
						int totalMemory=xiyou_Manager.getAbility_Basicable().getTotalMemory();
						String plat=xiyou_Manager.getAbility_Basicable().getPlatform();
						sendXiyouData(2,0,0,0,totalMemory,XY_CLN_VER,account,password,plat,true);
					}
					else{
						showClientMsgBox(XIYOU_LOADSTR(273),XIYOU_LOADSTR(34),null,911);
					}
					break;
				case USERMOD_TYPE_MODIFY: //修改
					// Modify sends the current account, the old password and new_password without
					// checking lengths.
					sendXiyouData(9,0,0,0,0,0,account,password,new_password,true);
					break;
				default:
					break;
				}				
				
				
				break;
			// Back: from modify it returns to login, from any other mode it changes to game state
			// 1.
			case 18:
			case 31:
				if(userMod_type==USERMOD_TYPE_MODIFY){
					setType(USERMOD_TYPE_LOGIN);
				}
				else{
					change_GameState(1);
				}
				
				break;
			// Activates the focus: fields open a prompt whose result returns via inputString,
			// buttons switch mode, and list rows load a stored pair.
			case 20:
				switch (select) {
				case select_zhanghao:
					xiyou_showLocalInput(XIYOU_LOADSTR(269), account, 0, 17);
					break;
				case select_mima:
					if(userMod_type==USERMOD_TYPE_LOGIN){
						xiyou_showLocalInput(XIYOU_LOADSTR(270), password, 2, 17);
						
					}
					else if(userMod_type==USERMOD_TYPE_MODIFY){
						xiyou_showLocalInput(XIYOU_LOADSTR(281), new_password, 2, 17);
					}
					else if(userMod_type==USERMOD_TYPE_REGISTER){
						
						xiyou_showLocalInput(XIYOU_LOADSTR(270), password, 2, 17);
					}
					
					break;
				case select_modify:
					setType(USERMOD_TYPE_MODIFY);
					break;
				case select_more:
					setType(USERMOD_TYPE_MORE);
					break;
					
					//more界面
				case select_zh_0:
					// setType(LOGIN) reloads account and password from storage, so the stored pair
					// must be copied after it or it would be overwritten.
					setType(USERMOD_TYPE_LOGIN);
					
					account = acc[0];
					password = pass[0];
					break;
				case select_zh_1:
					setType(USERMOD_TYPE_LOGIN);
					
					account = acc[1];
					password = pass[1];
					break;
				case select_zh_2:
					setType(USERMOD_TYPE_LOGIN);
					
					account = acc[2];
					password = pass[2];
					break;

				default:
					break;
				}
				
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Switches mode, reloads that mode's data, re-places the rectangles and focuses the first item
	 * of its select_max row.
	 */
	private static final void setType(int _userMod_type){
	
		userMod_type = _userMod_type;
		
		switch (userMod_type) {
		case USERMOD_TYPE_REGISTER:
			// Register reads the stored account only to set isFirstLogin, then clears both fields;
			// it widens the fields to 154 and sizes both buttons to zero.
			account = xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT");
			password = xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD");
			if(account!=null&&account.length()>0){
				isFirstLogin=0;
			}
			else{
				isFirstLogin=1;
			}
			account = "";
			password = "";
			rect_zhanghao.setRect(screen_offx + 60, screen_offy + 190 + 12, 154, 16);
			rect_mima.setRect(screen_offx + 60, screen_offy + 190 + 34, 154, 16);
			rect_more.setRect(0, 0, 0, 0);
			rect_modify.setRect(0, 0, 0, 0);
			select_index = 0;
			select = select_max[userMod_type][select_index];
			break;
		case USERMOD_TYPE_LOGIN:
			account = xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT");
			password = xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD");
			if(account!=null&&account.length()>0){
				isFirstLogin=0;
			}
			else{
				isFirstLogin=1;
			}
			// Guards against missing keys so the length() checks on submit cannot fail.
			if(account==null) account="";
			if(password==null) password="";
			rect_zhanghao.setRect(screen_offx + 60, screen_offy + 190 + 12, 114, 16);
			rect_more.setRect(screen_offx + 180, screen_offy + 190 + 12, 34, 16);
			rect_mima.setRect(screen_offx + 60, screen_offy + 190 + 34, 114, 16);
			rect_modify.setRect(screen_offx + 180, screen_offy + 190 + 34, 34, 16);
			
			select_index = 0;
			select = select_max[userMod_type][select_index];
			break;
		case USERMOD_TYPE_MODIFY:
			rect_zhanghao.setRect(screen_offx + 80, screen_offy + 190 + 12, 134, 16);
			rect_mima.setRect(screen_offx + 80, screen_offy + 190 + 34, 134, 16);
			rect_more.setRect(0, 0, 0, 0);
			rect_modify.setRect(0, 0, 0, 0);
			// Seeds the new-password field with the current password, keeping the account from the
			// previous mode.
			new_password = password;
			
			select_index = 0;
			select = select_max[userMod_type][select_index];
			break;
		case USERMOD_TYPE_MORE:
			rect_zhanghao.setRect(screen_offx + 60, screen_offy + 190 + 12, 114, 16);
			rect_more.setRect(screen_offx + 180, screen_offy + 190 + 12, 34, 16);
			rect_mima.setRect(screen_offx + 60, screen_offy + 190 + 34, 114, 16);
			rect_modify.setRect(screen_offx + 180, screen_offy + 190 + 34,34, 16);
			
			select_index = 0;
			select = select_max[userMod_type][select_index];
			// Loads keys ACCOUNT_0..2 and PASSWORD_0..2, turning missing ones into "".
			for (int i = 0; i < 3; i++) {
				acc[i]=xiyou_Manager.getAbility_IOable().getDataByKey("ACCOUNT_"+i);
				pass[i]=xiyou_Manager.getAbility_IOable().getDataByKey("PASSWORD_"+i);
				if(acc[i]==null) acc[i]="";
				if(pass[i]==null) pass[i]="";
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Frees resources, resets focus, and sets xiyou_reFresh to 0 so that input is blocked and the
	 * first frame is a full paint.
	 */
	public static final void init(int p1) {
		rm_resFreeBmpsByPrio(23);
		destroyLStackSrc();
		select = 0;
		select_index = 0;
		
		xiyou_reFresh=0;
		
		rect_miaoshu.setRect(screen_offx+88,screen_offy+110, 143, 80);
		
		for (int i = 0; i <rect_zh.length; i++) {
			rect_zh[i].setRect(screen_offx+61, screen_offy+225+i*14, 149, 14);
		}
		
		// game states 31 and 30 open the login and register screens
		if(p1==31){
			p1=USERMOD_TYPE_LOGIN;
		}
		else if(p1==30){
			p1=USERMOD_TYPE_REGISTER;
		}
		
		
		
		// Any p1 other than 30 or 31 is used directly as a mode; the rectangles must already be
		// placed, since setType only sets the form rectangles.
		setType(p1);
	}
}
