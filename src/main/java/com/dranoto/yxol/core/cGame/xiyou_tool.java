/*
 * Shared static helpers for the game's drawing and resource layer: frame and uptime timers, bitmap
 * and outlined text drawing, button and panel painting, message-box setup and dispatch, and
 * loading and drawing of .xya animation files. creatAct parses an animation into an ACT, which is
 * held in a 64-slot cache keyed by ID. Drawing calls fetch it through getACTFormLStackSrc, pick a
 * frame from the frame counter modulo the action's sequence count, and draw each sprite's module,
 * usually clipped to mapPaintWin through bitmapShowDACinRectang. A 32-slot cache does the same for
 * .xyp images. Both caches take a free slot (ID 0) first, otherwise the slot with the fewest hits,
 * and their state is static and shared by every caller.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.StackSrc;
import com.dranoto.yxol.core.model.ACT;
import com.dranoto.yxol.core.model.ACTAction;
import com.dranoto.yxol.core.model.ACTFrame;
import com.dranoto.yxol.core.model.ACTModule;
import com.dranoto.yxol.core.model.ACTSequence;
import com.dranoto.yxol.core.model.ACTSprite;
import com.dranoto.yxol.core.model.BmpInfo;
import com.dranoto.yxol.core.model.GifDB;
import com.dranoto.yxol.core.model.Rect;

/**
 * Every member is static, so the timers, the animation cache and the image cache below each exist
 * once for the whole program.
 */
public class xiyou_tool extends SuperMethod {
    //*******************************************底层的底层*********************************************

    private static int delay;
    /**
     * Frame-count delay: delay holds the length and startUpdate the xiyou_update value captured by
     * setDelayFrame; isDelayTimeOut compares against both.
     */
    private static int startUpdate;

    /**
     * Must be called before isDelayTimeOut; it snapshots the current xiyou_update so the delay is
     * counted from this call.
     */
    protected static final void setDelayFrame(int frame_length) {
        delay = frame_length;
        startUpdate = xiyou_update;
    }

    protected static final boolean isDelayTimeOut() {
        // The test is exact equality, so it holds on a single update value: set at update 100 with
        // a length of 5, it is true at 105 and false again at 106.
        return (startUpdate + delay) == xiyou_update;
    }

    private static int timer;
    private static int startTime;

    /**
     * Uptime counterpart of setDelayFrame: records the length and the current mrc_getUptime value
     * for isTimeOut.
     */
    protected static final void startTimer(int _timer) {
        timer = _timer;
        startTime = mrc_getUptime();
    }

    /**
     * Uses >=, so unlike isDelayTimeOut it stays true after expiry; startTimer(500) at uptime 1000
     * makes it true from 1500 on.
     */
    protected static final boolean isTimeOut() {
        return (mrc_getUptime() - startTime) >= timer;
    }

    /**
     * All bitmap lookups go through the IO ability from xiyou_Manager; the drawing helpers below
     * check both the result and its pixel data for null before drawing.
     */
    protected static final BmpInfo getBmpSt(int bmpID) {
        return xiyou_Manager.getAbility_IOable().getBmpSt(bmpID);
    }

    /**
     * Draws the whole bitmap: bitmap.width is passed twice, as the source row width and as the
     * drawn width, with the full height; dtype is the transform and p1, p2 the source offsets. A
     * missing bitmap or missing data draws nothing.
     */
    protected static final void img_Draw(int bmpID, int x, int y, int dtype, int p1, int p2) {
        BmpInfo bitmap = getBmpSt(bmpID);
        if (bitmap != null && bitmap.pData != null) {
            bitmapShowDAC(bitmap.pData, x, y, bitmap.width, bitmap.width, bitmap.height, dtype, p1, p2);
        }
    }

    /**
     * Draws a w by h region starting at source offset (sx, sy); the full bitmap width is still
     * passed so rows are stepped through the whole image.
     */
    protected static final void img_DrawMap(int bmpID, int x, int y, int w, int h, int dtype, int sx, int sy) {
        BmpInfo bitmap = getBmpSt(bmpID);
        if (bitmap != null && bitmap.pData != null) {
            bitmapShowDAC(bitmap.pData, x, y, bitmap.width, w, h, dtype, sx, sy);
        }
    }

    /**
     * Same as img_Draw but through bitmapShowDACTrans with the colour key 63519, the value every
     * transparent draw in this class passes.
     */
    protected static final void img_DrawTrans(int bmpID, int x, int y, int dtype, int p1, int p2) {
        BmpInfo bitmap = getBmpSt(bmpID);
        if (bitmap != null && bitmap.pData != null) {
            bitmapShowDACTrans(bitmap.pData, x, y, bitmap.width, bitmap.width, bitmap.height, dtype, p1, p2, 63519);
        }
    }

    protected static final void img_DrawTransMap(int bmpID, int x, int y, int w, int h, int dtype, int sx, int sy) {
        BmpInfo bitmap = getBmpSt(bmpID);
        if (bitmap != null && bitmap.pData != null) {
            bitmapShowDACTrans(bitmap.pData, x, y, bitmap.width, w, h, dtype, sx, sy, 63519);
        }
    }

    /**
     * Requests the image at 50 by 50 so getDataFormGifDB can hand back its default picture when
     * the real one is unavailable, then draws it as a 50 by 50 block with no transform.
     */
    protected static final void bitmapShowDAC_GIF_ID(int gifId, int x, int y) {
        Object gifSrc = getDataFormGifDB(gifId, 50, 50);
        if (gifSrc != null) {
            bitmapShowDAC(gifSrc, x, y, 50, 50, 50, 0, 0, 0);
        }
    }

    /**
     * Centres bitmap 2 on the given point and clips it to mapPaintWin; a 20 by 10 bitmap at (100,
     * 50) is drawn from (90, 45).
     */
    protected static final void paintShadow(int screen_x, int screen_y) {
        BmpInfo bitmap = getBmpSt(2);
        bitmapShowDACinRectang(mapPaintWin, bitmap.pData, screen_x - (bitmap.width / 2), screen_y - (bitmap.height / 2), bitmap.width, bitmap.width, bitmap.height, 0, 0, 0);
    }

    protected static final void img_Draw_POT_BG(int x, int y) {
        // Builds a 108 by 106 panel from one 54 by 53 region of bitmap 25, drawn into the four
        // quadrants with transform values 0, 256, 512 and 1024.
        img_DrawTransMap(25, x, y, 54, 53, 0, 0, 0);
        img_DrawTransMap(25, x + 54, y, 54, 53, 256, 0, 0);
        img_DrawTransMap(25, x, y + 53, 54, 53, 512, 0, 0);
        img_DrawTransMap(25, x + 54, y + 53, 54, 53, 1024, 0, 0);
    }

    /**
     * Outline offsets: the first four pairs are the edge neighbours (up, right, left, down) and
     * the last four the diagonals, so looping 4 gives a plus-shaped outline and looping 8 a full
     * ring.
     */
    private static final int[] posx = {0, 1, -1, 0, 1, -1, 1, -1};
    private static final int[] posy = {-1, 0, 0, 1, -1, -1, 1, 1};

    protected static final void drawTextCenter5Rect(String pcText, int x, int y, Rect rect, int color, int fBGcolor) {
        // Centres by subtracting half the text width (integer division), draws the text four times
        // in the background colour shifted one pixel up, right, left and down, then once in the
        // text colour on top, all clipped to rect.
        x = x - (getTextWidth(pcText) / 2);
        for (int index = 0; index < 4; index++) {
            xy_drawTextLeftRect(pcText, posx[index] + x, posy[index] + y, rect, fBGcolor);
        }
        xy_drawTextLeftRect(pcText, x, y, rect, color);
    }

    protected static final void drawTextCenter5(String pcText, int x, int y, int color, int fBGcolor) {
        drawTextCenter5Rect(pcText, x, y, screenRect, color, fBGcolor);
    }

    /**
     * Eight-neighbour variant: the background copies also cover the diagonals, so the outline
     * fills the corners too.
     */
    protected static final void drawTextCenter9Rect(String text, int x, int y, Rect rect, int color, int fBGcolor) {
        x = x - (getTextWidth(text) / 2);
        for (int index = 0; index < 8; index++) {
            xy_drawTextLeftRect(text, posx[index] + x, posy[index] + y, rect, fBGcolor);
        }
        xy_drawTextLeftRect(text, x, y, rect, color);
    }

    /**
     * Same ring outline as drawTextCenter9Rect but drawn with xy_drawTextLeft, which takes no clip
     * rectangle.
     */
    protected static final void drawTextCenter9(String text, int x, int y, int color, int fBGcolor) {
        x = x - (getTextWidth(text) / 2);
        for (int index = 0; index < 8; index++) {
            xy_drawTextLeft(text, posx[index] + x, posy[index] + y, fBGcolor);
        }
        xy_drawTextLeft(text, x, y, color);
    }

    protected static final void draw_FX_Text(String text, int x, int y, Rect rect, int color, int fBGcolor) {
        // Adding half the width cancels the centring done in drawTextCenter9Rect, so the outlined
        // text ends up left-aligned at x: width 40 at x 10 becomes 30, then 30 - 20 = 10.
        x += getTextWidth(text) / 2;
        drawTextCenter9Rect(text, x, y, rect, color, fBGcolor);
    }

    protected static final void drawTextCenterRect(String pcText, int x, int y, Rect rect, int color) {
        // Centred without outline: a text 50 wide at x 120 starts at 95.
        x = x - (getTextWidth(pcText) / 2);
        xy_drawTextLeftRect(pcText, x, y, rect, color);
    }

    protected static final void drawTextCenter(String pcText, int x, int y, int color) {
        drawTextCenterRect(pcText, x, y, screenRect, color);
    }

    /**
     * Drop-shadow style: the background copy is drawn one pixel right and down first, so the main
     * copy lands over it.
     */
    protected static final void drawTextCenter2(String pcText, int x, int y, int color, int fBGcolor) {
        int textWidth = getTextWidth(pcText);
        xy_drawTextLeft(pcText, x - (textWidth / 2) + 1, y + 1, fBGcolor);
        xy_drawTextLeft(pcText, x - (textWidth / 2), y, color);
    }

    /**
     * Bold effect from drawing the same string twice, the second copy one pixel to the right, in
     * one colour.
     */
    protected static final void drawTextCenterB(String pcText, int x, int y, int color) {
        int textWidth = getTextWidth(pcText);
        x = x - (textWidth / 2);
        xy_drawTextLeft(pcText, x, y, color);
        xy_drawTextLeft(pcText, x + 1, y, color);
    }

    private static String getNumber2Str(int number) {
        return "" + number;
    }

    protected static final void drawNumberCenterB(int number, int x, int y, int color) {
        drawTextCenterB(getNumber2Str(number), x, y, color);
    }

    protected static final void drawNumberLeft(int number, int x, int y, int color) {
        xy_drawTextLeft(getNumber2Str(number), x, y, color);
    }

    protected static final void drawNumberLeftB(int number, int x, int y, int color) {
        String strNum = getNumber2Str(number);
        xy_drawTextLeft(strNum, x, y, color);
        xy_drawTextLeft(strNum, x + 1, y, color);
    }

    /**
     * Draws a number from a strip of digit images in which digit d sits at source x d * w. Bitmap
     * 13 uses 7 by 7 digits; any other ID is replaced by bitmap 77 with 8 by 9 digits.
     */
    protected static final void drawNumberImg(int number, int x, int y, int bmpID, int anchor) {
        int w = 7;
        int h = 7;
        String strNum = getNumber2Str(number);
        int length = strNum.length();

        //一大一小2种
        if (bmpID != 13) {
            bmpID = 77;
            w = 8;
            h = 9;
        }

        // Anchor 1 centres the number on x, 2 right-aligns it, other values left-align. For 305 on
        // bitmap 13 with anchor 1, x moves left by 21 / 2 = 10 and the digits 3, 0, 5 are cut from
        // source x 21, 0 and 35.
        switch (anchor) {
            case 1:
                x -= ((length * w) / 2);
                break;
            case 2:
                x -= (length * w);
                break;
            default:
                break;
        }
        for (int i = 0; i < length; i++) {
            img_DrawTransMap(bmpID, x + (i * w), y, w, h, 0, (strNum.charAt(i) - '0') * w, 0);
        }
    }

    /**
     * Colour table indexed by the type given to paintColorText; types 6 to 9 also get a shadow
     * colour from color_text69 and type 18 is drawn by a different routine.
     */
    private static final int[] color_text = {
            0x00ffffff,
            0x00000000,
            0x00ff0000,
            0x0000ff00,
            0x000000f0,
            0x00ffff00,
            0x00ffffff,
            0x00ffffff,
            0x00ffffff,
            0x00ffffff,
            0x00CCCCCC,
            0x00FF6464,
            0x0064FFF0,
            0x00FFAE00,
            0x0064FF64,
            0x00FF95F0,
            0x00FFFF64,
            0x00ffffff,
            0x00ffffff,
            0x00ffffff
    };
    /**
     * 为了兼容6 7 8 9 如果没有具体的颜色定义 可以使用其它的 没有任何颜色定义的颜色为白色
     */
    private static final int[] color_text69 = new int[]{
            0x00FF0000, // 0 "RED"	  //红色
            0x00009F00, // 1 "Green"  //绿色
            0x000000F0, // 2 "Blue"	  //蓝色
            0x00F0F000, // 3 "Yellow" //黄色
    };

    /**
     * Shared body of paintColorText and paintColorText1Line; isAutoNewLine selects flag 2 for
     * drawTextLeft, otherwise 0. Types outside 0 to 19 draw nothing and return 0; otherwise the
     * table colour is returned, e.g. type 2 returns 0x00ff0000.
     */
    private static int paintColorTextAll(String content, int type, int x, int y, Rect rect, boolean isAutoNewLine) {
        int flag = 0;
        if (isAutoNewLine) {
            flag = 2;
        }
        int i = 0;
        if (type >= 0 && type <= color_text.length - 1) {
        	// For types 6 to 9 a copy is first drawn one pixel right and down in color_text69[type
        	// - 6], so type 7 gets a 0x00009F00 shadow under the white main text.
        	if(type >= 6 && type <= 9 ){
                drawTextLeft(content, x + 1, y + 1, rect, color_text69[type - 6], flag, 0);
        	}
        	
            // Type 18 goes to xiyou_map_ui.drawTextLeft_with_BQ with a final false argument, and
            // the wrap flag computed above is not passed to it.
            if (type == 18) {
                xiyou_map_ui.drawTextLeft_with_BQ(content, x, y, rect, color_text[type], false);
            } else {
                drawTextLeft(content, x, y, rect, color_text[type], flag, 0);
            }
            i = color_text[type];
        }
        return i;
    }

    protected static final int paintColorText(String content, int type, int x, int y, Rect rect) {
        return paintColorTextAll(content, type, x, y, rect, true);
    }

    protected static final void paintColorText1Line(String content, int type, int x, int y, Rect rect) {
        paintColorTextAll(content, type, x, y, rect, false);
    }

    /**
     * Draws a strip h pixels tall across 2 * SCREEN_CENTRE_X using bitmap 4 from source (0, 9):
     * the left half as stored, the right half with transform 256.
     */
    protected static final void paintChatB_Line(int x, int y, int h) {
        //左边
        img_DrawTransMap(4, x, y, SCREEN_CENTRE_X, h, 0, 0, 9);
        //右边
        img_DrawTransMap(4, x + SCREEN_CENTRE_X, y, SCREEN_CENTRE_X, h, 256, 0, 9);
    }

    /**
     * Same two-half layout at full bitmap size, with the left half placed 160 pixels left of
     * centre.
     */
    protected static final void paintChatB(int y) {
        //左边
        img_Draw(4, SCREEN_CENTRE_X - 160, y, 0, 0, 0);
        //右
        img_Draw(4, SCREEN_CENTRE_X, y, 256, 0, 0);
    }

    /**
     * Bottom bar from bitmap 4 at source row 13, 22 pixels tall, with transforms 512 and 1024 for
     * the halves; then a dark and a light line at x 73 and 74, mirrored near the right edge, act
     * as separators.
     */
    protected static final void paintChatB_bottom(int y) {
        //左边
        img_DrawTransMap(4, 0, y, SCREEN_CENTRE_X, 22, 512, 0, 13);
        //右边
        img_DrawTransMap(4, SCREEN_CENTRE_X, y, SCREEN_CENTRE_X, 22, 1024, 0, 13);
        //上档线
        xy_drawLine(73, y - 1, 73, y + 21, 0x101C21);
        xy_drawLine(74, y, 74, y + 22, 0x657068);
        xy_drawLine(SCREEN_WIDTH - 73, y - 1, SCREEN_WIDTH - 73, y + 21, 0x101C21);
        xy_drawLine(SCREEN_WIDTH - 72, y, SCREEN_WIDTH - 72, y + 22, 0x657068);

    }

    protected static final void paintTIT_2(int x1, int x2, int y) {
        img_DrawTrans(9, x1, y, 512, 0, 0);
        img_DrawTrans(9, x2, y, 1024, 0, 0);
    }

    protected static final void paintTITLE_NAME(String tile, int y) {
        // The title plate is bitmap 28 drawn once 72 pixels (144 / 2) left of centre and once from
        // the centre with transform 256.
        img_DrawTrans(28, SCREEN_CENTRE_X - 144 / 2, y, 0, 0, 0);
        img_DrawTrans(28, SCREEN_CENTRE_X, y, 256, 0, 0);

        // The title is drawn bold in yellow, 5 pixels below the plate's top.
        drawTextCenterB(tile, SCREEN_CENTRE_X, y + 5, 0x00ffff00);
    }

    protected static final void paintTIT_4(int y) {
        // Bitmap 35 is drawn at the left edge with transform 256 and, as stored, starting 56
        // pixels in from the right edge.
        img_DrawTrans(35, 0, y, 256, 0, 0);
        img_DrawTrans(35, SCREEN_WIDTH - (56), y, 0, 0, 0);

    }

    protected static final void paintCLOUD_LINE(int x, int y, int dtype) {
        // Tiles bitmap 5 at an 86-pixel step; the extra tile covers the remainder, so a width of
        // 240 gives 240 / 86 + 1 = 3 tiles spanning 258 pixels.
        int sum = (SCREEN_WIDTH / 86) + 1;
        for (int i = 0; i < sum; i++) {
            img_Draw(5, x + (i * 86), y, dtype, 0, 0);
        }
    }

    protected static final void paintWUXING(int wx, int x, int y) {
        // Icons are 13 by 13 side by side in bitmap 6, so wx 3 is cut from source x 39; values
        // above 5 draw nothing.
        if (wx <= 5) {
            img_DrawTransMap(6, x, y, 13, 13, 0, wx * 13, 0);
        }
    }

    protected static final void paintDialogBg(int posy, int dialog_h) {
        // The top strip is at most 26 pixels; taller dialogs fill the rest with a solid rectangle,
        // and a 2-pixel strip closes at posy + dialog_h. For dialog_h 60: a 26-pixel strip, a
        // 34-pixel fill from posy + 26, and the closing strip at posy + 60.
        paintChatB_Line(0, posy, dialog_h > 26 ? 26 : dialog_h);
        if (dialog_h > 26) {
            xy_drawRect(0, posy + 26, SCREEN_WIDTH, dialog_h - 26, 0x202830);
        }
        paintChatB_Line(0, posy + dialog_h, 2);
    }

    protected static final void draw_PIC_But(String name, int x, int y, int is_sel, int color, int fBGcolor) {
        // A null name draws nothing. Bitmap 15 marks the selected state and 14 the normal one; the
        // right half is the same image with transform 256 at x + 33, and the label is centred on x
        // + 33 with a plus-shaped outline.
        if (name != null) {
            int img_id = (is_sel != 0) ? 15 : 14;
            img_Draw(img_id, x, y, 0, 0, 0);
            img_Draw(img_id, x + 33, y, 256, 0, 0);
            drawTextCenter5(name, x + 33, y + 2, color, fBGcolor);
        }
    }

    protected static final void drawButton(int x, int y, int w, int h, int butColor, boolean isSel, int bordure) {

        // Bevel colours: top and left are derived towards white, right and bottom towards black,
        // through getColorPercent at 75 and 50.
        int colorT = getColorPercent(butColor, 0x00ffffff, 75);
        int colorR = getColorPercent(butColor, 0x00000000, 50);
        int colorB = getColorPercent(butColor, 0x00000000, 75);
        int colorL = getColorPercent(butColor, 0x00ffffff, 50);
        // When selected, the fill is darkened first and all four edges are recomputed from that
        // darker fill with the light and dark sides swapped.
        if (isSel) {
            butColor = getColorPercent(butColor, 0x00000000, 75);
            colorT = getColorPercent(butColor, 0x00000000, 75);
            colorR = getColorPercent(butColor, 0x00ffffff, 50);
            colorB = getColorPercent(butColor, 0x00ffffff, 75);
            colorL = getColorPercent(butColor, 0x00000000, 50);
        }
        // 显示背景
        x -= 2;
        // x was moved two pixels left before this, so the fill and border sit 2 pixels left of the
        // given x.
        xy_drawRect(x, y, w, h, butColor);
        // 绘制边框
        for (int index = 0; index < bordure; index++) {
            // 上
            xy_drawLine(x, y, x + w, y, colorT);
            // 右
            xy_drawLine(x + w, y, x + w, y + h, colorR);
            // 下
            xy_drawLine(x, y + h, x + w, y + h, colorB);
            // 左
            xy_drawLine(x, y, x, y + h, colorL);

            //位移
            x++;
            // Each pass moves the border one pixel inward: x and y grow by one and w and h shrink
            // by two, so bordure 2 draws two nested outlines.
            y++;
            w -= 2;
            h -= 2;
        }
    }

    protected static final void drawButton2DCenter(String pText, int x, int y, int w, int h, int butColor, int txtColor,
                                                   boolean isSel) {
        // 获取标签长度
        if (w <= 0) {
            // A non-positive width means fit to the label: text width plus 4. Heights up to 16 are
            // raised to 16.
            w = getTextWidth(pText) + 4;
        }

        if (h <= 16) {
            h = 16;
        }

        if (isSel) {
            // Order matters: the text colour is derived from the button colour before that colour
            // is darkened for the fill.
            txtColor = getColorPercent(butColor, 0x00ffffff, 75);
            butColor = getColorPercent(butColor, 0x00000000, 75);
        }
        // 绘制按钮信息
        drawButton(x, y, w, h, butColor, isSel, 1);

        // The label is centred on the button middle, 2 pixels below its top, using the caller's x
        // without the 2-pixel shift applied inside drawButton.
        drawTextCenter(pText, (w / 2) + x, y + 2, txtColor);
    }

    /**
     * Two nested border lines instead of one; when selected the colour is darkened here and then
     * handed to drawButton, which applies its own selected colouring to it.
     */
    protected static final void drawButton3D(int x, int y, int w, int h, int butColor, boolean isSel) {
        if (isSel) {
            butColor = getColorPercent(butColor, 0x00000000, 75);
        }
        drawButton(x, y, w, h, butColor, isSel, 2);
    }

    protected static final int getSelect(int currSelect, int start, int end, int move) {
        // Adds move and clamps to 0..end: from 3, a move of -5 gives 0, and a move of 4 with end 5
        // gives 5.
        int i = currSelect + move;
        if (i < 0) {
            i = 0;
        } else if (i > end) {
            i = end;
        }
        return i;
    }

    /**
     * 显示信息框
     *
     * @param text
     * @param but_name
     * @param identifying
     */
    protected static final void showClientMsgBox(String text, String but_name, String cancel, int identifying) {
        // Resets xiyou_reFresh and any level-up box, then fills the shared msgBox. Type is 100
        // when a cancel label is given and 101 when cancel is null. Size is rows times (text
        // height + 1) plus 57, rows coming from unicodeTextRow with width argument 170: 3 rows of
        // height 12 give 3 * 13 + 57 = 96. draw_OK, h and net_cls start at 0 and time records the
        // opening uptime.
        xiyou_reFresh = 0;
        free_levelup_box();
        //文本框
        msgBox.text = text;
        msgBox.but_name = but_name;
        msgBox.but_cancel_name = cancel;
        msgBox.identifying = identifying;
        msgBox.type = 100;
        if (msgBox.but_cancel_name == null) {
            msgBox.type = 101;
        }
        msgBox.size = ((unicodeTextRow(text, 0, 170)) * (getTextHeight() + 1)) + 57;
        msgBox.draw_OK = 0;
        msgBox.h = 0;
        msgBox.net_cls = 0;
        msgBox.time = mrc_getUptime();
    }

    /**
     * Closes the box first, then routes the choice by the identifying code given to
     * showClientMsgBox: 702, 880, 800 and 900 go to other handlers, the remaining codes are
     * handled here, and unknown codes only close the box.
     */
    protected static final void closeClientMsgBox(int seleIndex) {
        close_MSG_Box();
        if (msgBox.identifying == 702) {
            file_closeClientMsgBox(seleIndex);
        } else if (msgBox.identifying == 880) {
            file_closeClientMsgBox880(seleIndex);
        } else
            if (msgBox.identifying == 800) {
                map_closeClientMsgBox(seleIndex);
            } else
                if (msgBox.identifying == 900) {
                    UserMod.closeClientMsgBox(seleIndex);
                } else
                //清理设备的所有数据
                if (msgBox.identifying == 920) {
                    // Code 920 resets xy_sel_index whatever the choice; index 0 removes the stored
                    // resources and opens a follow-up box with code 911.
                    xy_sel_index = 0;
                    if (seleIndex == 0) {
                        xiyou_Manager.getAbility_IOable().remove_RES_RMS();
                        showClientMsgBox(XIYOU_LOADSTR(284), XIYOU_LOADSTR(34), null, 911);
                    }
                    //退出游戏
                } else if (msgBox.identifying == 944) {
                    // Code 944 exits on any nonzero index, while 945 and 943 act only on index 1;
                    // 943 passes isExitGame_GoToURL to gotoURL where 945 passes false.
                    if (seleIndex != 0) {
                        exitXiyou();
                    }
                }
                else if (msgBox.identifying == 945) {
                    if (seleIndex == 1) {
                        gotoURL(more_game_URL, false);
                    }
                }
                //更多游戏
                else if (msgBox.identifying == 943) {
                    if (seleIndex == 1) {
                        gotoURL(more_game_URL, isExitGame_GoToURL);
                    }
                }
                else if (msgBox.identifying == 930) {
                }
    }

    /**
     * Counts decimal digits by dividing by ten until zero: 12345 gives 5, 0 and 7 give 1, -45
     * gives 2.
     */
    protected static final int getNumLength(int num) {
        int i;
        for (i = 1; i < 10; i++) {
            num /= 10;
            if (num == 0) {
                return i;
            }
        }
        i = 1;
        return i;
    }

    /**
     * Releases an animation by clearing every sequence, action, sprite and frame reference, then
     * the module table and image; null is ignored. The loops run to the stored counts, so
     * actActionCount and actFrameCount must not exceed their array lengths.
     */
    protected static final void act_destroy(ACT act) {
        if (act == null) {
            return;
        }
        int i, j;
        for (i = 0; i < act.actActionCount; i++) {
            if (act.actAction != null) {
                if (act.actAction[i].actSequence != null) {
                    for (j = 0; j < act.actAction[i].actSequence.length; j++) {
                        act.actAction[i].actSequence[j] = null;
                    }
                    act.actAction[i].actSequence = null;
                }
                act.actAction[i] = null;
            }
        }
        act.actAction = null;
        for (i = 0; i < act.actFrameCount; i++) {
            if (act.actFrame != null && act.actFrame[i].actSprite != null) {
                for (j = 0; j < act.actFrame[i].actSprite.length; j++) {
                    act.actFrame[i].actSprite[j] = null;
                }
                act.actFrame[i].actSprite = null;
            }
        }
        act.actFrame = null;
        act.actModule = null;
        act.bmpBuf = null;
    }

    /**
     * Parses a .xya animation file named by its ID into an ACT. Read in order: 8 skipped bytes,
     * 16-bit image width and height, then three tables, each after 5 skipped bytes and a one-byte
     * count: modules (4 unsigned bytes each), frames (a sprite count then 4 bytes per sprite) and
     * actions (a sequence count then 2 unsigned bytes per sequence). An optional margin and
     * key-frame block, 4 skipped bytes and the image data follow. Null when the file cannot be
     * read.
     */
    protected static final ACT creatAct(int fileID) {
        ACT act = new ACT();
        int fileRow = 0;
        int actModuleCount;
        int i;
        int actFrameCount;
        int spriteCount;
        int j;
        int actActionCount;
        int sequenceCount;
        boolean isCreateImgOk = false;
        int fileOff = 0;
        int bmpWidth;
        int bmpHeight;
        ACTModule[] actModule = null;
        ACTFrame[] actFrame = null;
        ACTAction[] actAction = null;
        ACTSprite[] actFrameSprite = null;
        ACTSequence[] actSequence = null;

        // fileRow is 0 when passed and only becomes the file length after a successful read; a
        // null result also covers the case where readFile has only requested a download.
        byte[] file = readFile(null, fileID, ".xya", fileRow);
        if (file == null) {
            return null;
        } else {
            fileRow = file.length;
        }
        fileOff += 8;

        //图片尺寸
        bmpWidth = get_uint16_H(file[fileOff], file[fileOff + 1]);
        fileOff += 2;
        bmpHeight = get_uint16_H(file[fileOff], file[fileOff + 1]);
        fileOff += 2;

        act.bmpWidth = bmpWidth;
        act.bmpHeight = bmpHeight;

        //模块数量
        fileOff += 5;
        // Every count is one unsigned byte, so each table holds at most 255 entries.
        actModuleCount = get_uint8_B(file[fileOff]);
        fileOff++;
        if (actModuleCount > 0) {
            actModule = new ACTModule[actModuleCount];
            for (i = 0; i < actModuleCount; i++) {
                actModule[i] = new ACTModule(get_uint8_B(file[fileOff]), get_uint8_B(file[fileOff + 1]), get_uint8_B(file[fileOff + 2]), get_uint8_B(file[fileOff + 3]));
                fileOff += 4;
            }
        }
        //精灵帧
        fileOff += 5;
        actFrameCount = get_uint8_B(file[fileOff]);
        fileOff++;
        if (actFrameCount > 0) {
            actFrame = new ACTFrame[actFrameCount];
            for (i = 0; i < actFrameCount; i++) {
                actFrame[i] = new ACTFrame();
                spriteCount = get_uint8_B(file[fileOff]);
                fileOff++;
                // A frame with no sprites keeps a null sprite array, which paintActKey checks
                // before drawing.
                if (spriteCount > 0) {
                    actFrameSprite = new ACTSprite[spriteCount];
                    for (j = 0; j < spriteCount; j++) {
                        // Each sprite is an unsigned module index followed by three bytes kept
                        // signed, in the range -128 to 127; a new array is made per frame so
                        // frames never share one.
                        actFrameSprite[j] = new ACTSprite(get_uint8_B(file[fileOff]), file[fileOff + 1], file[fileOff + 2], file[fileOff + 3]);
                        fileOff += 4;
                    }
                    actFrame[i].actSpriteCount = spriteCount;
                    actFrame[i].actSprite = actFrameSprite;
                }
            }
        }
        //动作信息
        fileOff += 5;
        actActionCount = get_uint8_B(file[fileOff]);
        fileOff++;
        if (actActionCount > 0) {
            actAction = new ACTAction[actActionCount];
            for (i = 0; i < actActionCount; i++) {
                actAction[i] = new ACTAction();
                sequenceCount = get_uint8_B(file[fileOff]);
                fileOff++;
                if (sequenceCount > 0) {
                    actSequence = new ACTSequence[sequenceCount];
                    for (j = 0; j < sequenceCount; j++) {
                        actSequence[j] = new ACTSequence(get_uint8_B(file[fileOff]), get_uint8_B(file[fileOff + 1]));
                        fileOff += 2;
                    }
                    actAction[i].sequenceCount = sequenceCount;
                    actAction[i].actSequence = actSequence;
                }
            }
        }
        // 拿到人物和武器的原点位置 为了兼容以前 所以要判断一下
        if (fileRow - fileOff > 4) {
            fileOff += 5;
            act.backGaugeTop = file[fileOff];
            fileOff++;
            act.backGaugeBottom = file[fileOff];
            fileOff++;
            act.backGaugeLeft = file[fileOff];
            fileOff++;
            act.backGaugeRight = file[fileOff];
            fileOff++;
            if (act.backGaugeTop == 0 && act.backGaugeBottom == 0 && act.backGaugeLeft == 0 && act.backGaugeRight == 0) {
                act.backGaugeTop = -16;
                act.backGaugeBottom = 0;
                act.backGaugeLeft = -8;
                act.backGaugeRight = 8;
            }
            fileOff += 5;
            // keyFramesSum is a signed byte and each key frame is written into the ACT's existing
            // keyFrames array; without the block a single key frame 0 is used.
            act.keyFramesSum = file[fileOff];
            fileOff++;
            for (i = 0; i < act.keyFramesSum; i++) {
                act.keyFrames[i] = file[fileOff];
                fileOff++;
            }
        } else {
            act.backGaugeTop = -16;
            act.backGaugeBottom = 0;
            act.backGaugeLeft = -8;
            act.backGaugeRight = 8;
            act.keyFramesSum = 1;
            act.keyFrames[0] = 0;
        }

        // 图片类型
        fileOff += 4;
        //判断这张图片是不是需要拉伸
        for (i = 0; i < ACT_SCALE_IMG.length; i++) {
            // IDs listed in ACT_SCALE_IMG take their image from a separate file named ID plus
            // ".xyp"; for all others the bytes left after the header are decoded as the image.
            if (fileID == ACT_SCALE_IMG[i]) {
                //创建图片
                act.bmpBuf = createImage(ACT_SCALE_IMG[i] + ".xyp");
                isCreateImgOk = true;
                break;
            }
        }

        if (!isCreateImgOk) {// 直接创建图片
            act.bmpBuf = createImage(file, fileOff, fileRow - fileOff);
        }
        // Each stored count matches the length of its array, or is 0 with a null array, which the
        // drawing loops rely on.
        act.actActionCount = actActionCount;
        act.actAction = actAction;
        act.actFrameCount = actFrameCount;
        act.actFrame = actFrame;
        act.actModuleCount = actModuleCount;
        act.actModule = actModule;
        return act;
    }

    /**
     * Maps each of the eight transform values to its partner for the other facing: 0 and 256 swap,
     * 512 and 1024 swap, 768 pairs with 1792 and 1280 with 1536. Any other value is logged and
     * returned unchanged; a sprite stored with 512 is drawn with 1024 when face_to is nonzero.
     */
    private static int ropORhori(int rop) {
        int[] MTRANS = {0, 256, 512, 768, 1024, 1280, 1536,
                1792};

        int[] OR_MTRANS = {256, 0, 1024, 1792, 512, 1536, 1280,
                768};
        for (int i = 0; i < 8; i++) {
            if (rop == MTRANS[i]) {
                rop = OR_MTRANS[i];
                return rop;
            }
        }

        printLog(" or mtrans is error! ");
        return rop;
    }

    /**
     * Returns sprite 0 of the frame the action shows at frame_counter, which paintWeaponAndPC uses
     * as the weapon anchor. The sequence index wraps: counter 7 over 3 sequences picks sequence 1.
     * Null when the animation is missing or actionID is out of range.
     */
    protected static final ACTSprite getActKeyModulePos(int actID, int actionID, int frame_counter, int face_to) {
        ACT act = getACTFormLStackSrc(actID);
        ACTSprite sprite;
        if (act != null) {
            if (actionID < (act.actActionCount)) {
                ACTAction actAction = act.actAction[actionID];
                int sequenceId = (frame_counter % (actAction.sequenceCount));
                ACTSequence actSequence = actAction.actSequence[sequenceId];
                int frameId = actSequence.frameId;
                ACTFrame actFrame = act.actFrame[frameId];
                sprite = actFrame.actSprite[0];
            } else {
                sprite = null;
            }
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * These four transform values swap drawn width and height, so callers use the module height
     * for horizontal extents.
     */
    private static final boolean isNeedChangeWH(int rop) {
        return (rop == 1536 || rop == 1792 || rop == 1280 || rop == 768);
    }

    /**
     * Draws the weapon animation relative to the anchor sprite: each module position is
     * transformed by the anchor's transform, shifted by the anchor's offset, then mirrored when
     * face_to is nonzero. The anchor's transform, not each weapon sprite's own, is applied to
     * every module; a null anchor or missing animation draws nothing.
     */
    private static void paintActKeySprite(int actID, int actionID, int frame_counter, int face_to, int screen_x, int screen_y, ACTSprite referenceSprite) {
        int actSpriteRop;
        ACTSprite actSprite;
        ACTFrame actFrame;
        ACT act = getACTFormLStackSrc(actID);
        if (act != null && referenceSprite != null) {
            if (actionID < (act.actActionCount)) {
                ACTAction actAction = act.actAction[actionID];
                int sequenceId = (frame_counter % (actAction.sequenceCount));
                ACTSequence actSequence = actAction.actSequence[sequenceId];
                int rop = 0;
                int frameId = actSequence.frameId;
                actFrame = act.actFrame[frameId];
                int i;
                for (i = 0; i < actFrame.actSpriteCount; i++) {
                    actSprite = actFrame.actSprite[i];
                    ACTModule ma_module = act.actModule[actSprite.moduleID];
                    actSpriteRop = referenceSprite.mtrans << 8;
                    int temp_x;
                    int temp_y;
                    int module_paint_x = actSprite.x;
                    int module_paint_y = actSprite.y;
                    // 按参考精灵的翻转方式换算模块位置
                    switch (actSpriteRop) {
                        // Each case moves a module's top-left to where it lands under the anchor
                        // transform; for 256 a module at x 2 that is 10 wide moves to x -12 and
                        // spans -12 to -2.
                        case 256:
                            temp_x = 0 + module_paint_x + ma_module.w;
                            temp_y = 0 + module_paint_y;
                            module_paint_x = -temp_x;
                            module_paint_y = temp_y;
                            break;
                        case 512:
                            temp_x = 0 + module_paint_x;
                            temp_y = 0 + module_paint_y + ma_module.h;
                            module_paint_x = temp_x;
                            module_paint_y = -temp_y;
                            break;
                        // For the transforms that swap sides, the x and y roles exchange: 768 sets
                        // x to -(y + h) and y to the old x.
                        case 768:
                            temp_x = 0 + module_paint_x;
                            temp_y = 0 + module_paint_y + ma_module.h;
                            module_paint_x = -temp_y;
                            module_paint_y = temp_x;
                            break;
                        case 1024:
                            temp_x = 0 + module_paint_x + ma_module.w;
                            temp_y = 0 + module_paint_y + ma_module.h;
                            module_paint_x = -temp_x;
                            module_paint_y = -temp_y;
                            break;
                        case 1280:
                            temp_x = 0 + module_paint_x + ma_module.w;
                            temp_y = 0 + module_paint_y;
                            module_paint_x = temp_y;
                            module_paint_y = -temp_x;
                            break;
                        case 1536:
                            temp_x = 0 + module_paint_x + ma_module.w;
                            temp_y = 0 + module_paint_y + ma_module.h;
                            module_paint_x = -temp_y;
                            module_paint_y = -temp_x;
                            break;
                        case 1792:
                            temp_x = 0 + module_paint_x;
                            temp_y = 0 + module_paint_y;
                            module_paint_x = temp_y;
                            module_paint_y = temp_x;
                            break;
                        default:
                            break;
                    }
                    module_paint_x += referenceSprite.x;
                    module_paint_y += referenceSprite.y;
                    // Mirroring flips about the origin: x becomes -(w + x), so a module at x 3
                    // that is 10 wide lands at -13 and ends at -3; the height is used instead when
                    // the transform swaps sides.
                    if (face_to != 0) {
                        actSpriteRop = ropORhori(actSpriteRop);
                        if (isNeedChangeWH(actSpriteRop)) {
                            module_paint_x = -(ma_module.h + module_paint_x);
                        } else {
                            module_paint_x = -(ma_module.w + module_paint_x);
                        }
                    }
                    // rop is 0 here, so the draw uses the computed transform alone, clipped to
                    // mapPaintWin.
                    bitmapShowDACinRectang(mapPaintWin, act.bmpBuf, screen_x + module_paint_x, screen_y + module_paint_y, act.bmpWidth, ma_module.w, ma_module.h, rop | actSpriteRop, ma_module.x, ma_module.y);
                }
            }
        }
    }

    /**
     * Draws one frame of an animation. actionID values past the last action are clamped to it, and
     * an action with no sequences draws nothing. With isAllPaint false, sprite 0, the weapon
     * anchor, is skipped. is_fs draws unclipped through bitmapShowDACTrans; otherwise drawing is
     * clipped to mapPaintWin.
     */
    private static void paintActKey(int actID, int actionID, int frame_counter, int face_to, int screen_x, int screen_y, boolean isAllPaint, boolean is_fs, int alpha) {
        int spriteIndex;
        ACTSprite actSprite;
        int rop = 0;
        ACT act = getACTFormLStackSrc(actID);
        if (act != null && act.actActionCount >= 1) {
            ACTAction actAction = act.actAction[actionID >= (act.actActionCount - 1) ? (act.actActionCount - 1) : actionID];
            if (actAction.sequenceCount != 0) {
                // frame_counter cycles through the sequences, and each sequence names the frame to
                // show.
                int sequenceId = (frame_counter % (actAction.sequenceCount));
                ACTSequence actSequence = actAction.actSequence[sequenceId];
                int frameId = actSequence.frameId;

                ACTFrame actFrame = act.actFrame[frameId];
                if (actFrame.actSprite != null) {
                    if (isAllPaint) {
                        spriteIndex = 0;
                    } else {
                        spriteIndex = 1;
                    }
                    for (; spriteIndex < actFrame.actSpriteCount; spriteIndex++) {
                        actSprite = actFrame.actSprite[spriteIndex];
                        ACTModule ma_module = act.actModule[actSprite.moduleID];
                        int actSpriteRop = actSprite.mtrans << 8;
                        int module_paint_x = actSprite.x;
                        // Unlike paintActKeySprite, only x is mirrored here; y keeps the sprite's
                        // own offset.
                        if (face_to != 0) {
                            actSpriteRop = ropORhori(actSpriteRop);
                            if (isNeedChangeWH(actSpriteRop)) {
                                module_paint_x = -(ma_module.h + module_paint_x);
                            } else {
                                module_paint_x = -(ma_module.w + module_paint_x);
                            }
                        }
                        if (is_fs) {
                            bitmapShowDACTrans(act.bmpBuf, screen_x + module_paint_x, actSprite.y + screen_y, act.bmpWidth, ma_module.w, ma_module.h, rop | actSpriteRop, ma_module.x, ma_module.y, 63519);
                        } else {
                            bitmapShowDACinRectang(mapPaintWin, act.bmpBuf, screen_x + module_paint_x, actSprite.y + screen_y, act.bmpWidth, ma_module.w, ma_module.h, rop | actSpriteRop, ma_module.x, ma_module.y);
                        }
                    }
                }
            }
        }

    }

    /**
     * Whole-frame draw; isFullScreen chooses the unclipped path.
     */
    protected static final void paintAction(int actID, int actionID, int frame_counter, int face_to, int screen_x, int screen_y, boolean isFullScreen) {
        paintActKey(actID, actionID, frame_counter, face_to, screen_x, screen_y, true, isFullScreen, 0);
    }

    /**
     * With no weapon the body is drawn whole and clipped. Otherwise the weapon, always its action
     * 0 at the same frame counter, is drawn first at the body's anchor sprite, and the body is
     * then drawn over it without that anchor; swapping the two calls would put the weapon on top.
     */
    protected static final void paintWeaponAndPC(int clothesID, int weaponID, int actionID, int frame_counter, int face_to, int screen_x, int screen_y) {
        // 武器
        if (weaponID == 0) {
            paintAction(clothesID, actionID, frame_counter, face_to, screen_x, screen_y, false);
        } else {
            //拿到人物的原点
            ACTSprite weaponSprite = getActKeyModulePos(clothesID, actionID, frame_counter, face_to);
            paintActKeySprite(weaponID, 0, frame_counter, face_to, screen_x, screen_y, weaponSprite);
            paintActKey(clothesID, actionID, frame_counter, face_to, screen_x, screen_y, false, false, 0);
        }
    }

    /**
     * Draws module 0 of the animation image centred on the point, unclipped, with the caller's
     * transform; nothing is drawn when the animation is unavailable.
     */
    protected static final void paintACTHeadPortrait(int clothesID, int screen_x, int screen_y, int rop) {
        ACT act = getACTFormLStackSrc(clothesID);
        ACTModule ma_module;
        if (act != null) {
            ma_module = act.actModule[0];
            bitmapShowDACTrans(act.bmpBuf, screen_x - (ma_module.w / 2), screen_y - (ma_module.h / 2), act.bmpWidth, ma_module.w, ma_module.h, rop | 0, ma_module.x, ma_module.y, 63519);
        }
    }

    /**
     * Number of sequences in the action, 0 when the animation is missing or actionID is out of
     * range; usable as the cycle length of frame_counter.
     */
    protected static final int getActFrameLength(int actID, int actionID) {
        ACT act = getACTFormLStackSrc(actID);
        return (act != null && actionID < act.actActionCount ? act.actAction[actionID].sequenceCount : 0);
    }

    //从本地读取文件
    private static final byte[] mrc_readAll(String filename) {
        return xiyou_Manager.getAbility_IOable().readFile(filename);
    }

    private static final byte[] readFileDB(String filename) {
        return xiyou_Manager.getAbility_IOable().readFileDB(filename);
    }

    //读取文件
    protected static final byte[] readFile(String _fileName, int fileID, String fileType, int len) {
        // The name comes from _fileName when given, otherwise from the numeric ID, so ID 1000123
        // with ".xya" gives "1000123.xya". A failed local read falls back to readFileDB when
        // mrc_fileState reports the file; otherwise file_download_1_file is asked for it and null
        // is returned.
        String fileName;
        if (_fileName != null) {
            fileName = _fileName + fileType;
        } else {
            fileName = fileID + fileType;
        }
        byte[] fileBuf = mrc_readAll(fileName);
        if (fileBuf == null) {
            if (!mrc_fileState(fileName)) {
                // 下载此文件
                file_download_1_file(fileName);
            } else {
                // 从数据库加载
                fileBuf = readFileDB(fileName);
            }
        }
        return fileBuf;
    }

    //*****************************************底层的底层 END*******************************************

    //判断当前点是否在窗口之内...
    protected static final boolean isInRectangle(Rect rect, int x, int y) {
        // Edges are inclusive on all sides: with x 0 and w 10, both 0 and 10 count as inside.
        return ((x >= rect.x) && (x <= rect.x + rect.w))
                && ((y >= rect.y) && (y <= rect.y + rect.h));
    }

    //判断XY W H 是否在rect1内
    protected static final boolean isXYWHInRectangle(Rect rect, int x, int y, int w, int h) {
        // Checks only the top-left and bottom-right points, which with the inclusive test covers
        // an axis-aligned box.
        boolean isIN = true;
        isIN &= isInRectangle(rect, x, y);
        return isIN &= isInRectangle(rect, x + w, y + h);
    }

    //判断2区域是否有重合点 rect2的四个点有没有落在rect1的区域里
    protected static final int isRectangleOverlap(Rect rect1, Rect rect2) {
        // Returns a bit mask of which corners of rect2 lie inside rect1: 0x01 top-left, 0x02
        // top-right, 0x04 bottom-right, 0x08 bottom-left. Only rect2's corners are tested, so a
        // rect2 that fully encloses rect1 gives 0.
        int pointInRect1 = 0;
        //point a;b;c;d;
        if (isInRectangle(rect1, rect2.x, rect2.y)) {
            //point a;
            pointInRect1 = pointInRect1 | 0x01;
        }
        if (isInRectangle(rect1, rect2.x + rect2.w, rect2.y)) {
            //point b;
            pointInRect1 = pointInRect1 | 0x02;
        }
        if (isInRectangle(rect1, rect2.x + rect2.w, rect2.y + rect2.h)) {
            //point c;
            pointInRect1 = pointInRect1 | 0x04;
        }
        if (isInRectangle(rect1, rect2.x, rect2.y + rect2.h)) {
            //point d;
            pointInRect1 = pointInRect1 | 0x08;
        }
        return pointInRect1;
    }

    //rect rect1 rect2的重合区
    private static final void set2RectangleCollectionRect(Rect rect, Rect rect1, Rect rect2) {
        // Intersection from the larger left and top edges and the smaller right and bottom edges:
        // rect1 (0,0,100,100) and rect2 (80,90,40,30) give (80,90,20,10). A negative width or
        // height sets both to zero.
        rect.setRect(0, 0, 0, 0);
        rect.x = Math.max(rect1.x, rect2.x);
        rect.y = Math.max(rect1.y, rect2.y);
        rect.w = Math.min(rect1.x + rect1.w, rect2.x + rect2.w) - rect.x;
        rect.h = Math.min(rect1.y + rect1.h, rect2.y + rect2.h) - rect.y;
        if (rect.x > rect.x + rect.w || rect.y > rect.y + rect.h) {
            //无效区域..视焦点区为无效
            rect.w = rect.h = 0;
        }
    }

    //rect1 是否与rect2有重合区域   rect为重合区 该方法的目的是希望出返回值外也要有rect 实际rect为2个矩形的重合区
    protected static final int get2RectangleCollection(Rect rect1, Rect rect2, Rect rect) {
        //初始化
        rect.setRect(rect2.x, rect2.y, 0, 0);
        //获取4点
        int pointInRect1 = isRectangleOverlap(rect1, rect2);
        /**
         * rect1和rect2有重合区的情况有
         * abcd 重合
         * 有2点在rect1内
         * 只有一个点在rect1内
         */
        if (pointInRect1 == 0) {
            // No corner of rect2 inside rect1 gives an empty result; the returned mask lets the
            // caller tell which sides of rect2 were cut.
            rect.setRect(0, 0, 0, 0);
        } else {
            //一个点在rect1里面
            switch (pointInRect1) {
                // Only the top-left corner is inside, so the overlap runs from that corner to
                // rect1's bottom-right: rect1 (0,0,100,100) and rect2 (80,90,40,30) give
                // (80,90,20,10).
                case 0x01: {
                    //a在里面
                    rect.setRect(rect2.x, rect2.y, rect1.x + rect1.w - rect2.x, rect1.y + rect1.h - rect2.y);
                }
                break;
                case 0x02: {
                    //b在里面
                    rect.setRect(rect1.x, rect2.y, rect2.x + rect2.w - rect1.x, rect1.y + rect1.h - rect2.y);//可用高是.b.y到右下点的y距离
                }
                break;
                case 0x04: {
                    //c在里面
                    rect.setRect(rect1.x, rect1.y, rect2.x + rect2.w - rect1.x, rect2.y + rect2.h - rect1.y);
                }
                break;
                case 0x08: {
                    //d在里面
                    rect.setRect(rect2.x, rect1.y, rect1.x + rect1.w - rect2.x, rect2.y + rect2.h - rect1.y);//可用宽是.d.x到右上点的x距离
                }
                break;

                //2个点在rect1里面
                case (0x01 | 0x02): {
                    //a b在里面
                    rect.setRect(rect2.x, rect2.y, rect2.w, rect1.y + rect1.h - rect2.y);
                }
                break;
                case (0x01 | 0x08): {
                    //a d在里面
                    rect.setRect(rect2.x, rect2.y, rect1.x + rect1.w - rect2.x, rect2.h);
                }
                break;
                case (0x02 | 0x04): {
                    //b c在里面
                    rect.setRect(rect1.x, rect2.y, rect2.x + rect2.w - rect1.x, rect2.h);//宽度是rect1.x到右边x距离
                }
                break;
                case (0x04 | 0x08): {
                    //c d在里面
                    rect.setRect(rect2.x, rect1.y, rect2.w, rect2.y + rect2.h - rect1.y);
                }
                break;

                //四点都在里面
                case (0x01 | 0x02 | 0x04 | 0x08): {
                    //重合区即是rect2的面积
                    rect.setRect(rect2.x, rect2.y, rect2.w, rect2.h);
                }
                break;
                // Masks not listed above fall back to the general edge-based intersection.
                default: {
                    //有2点及以上在rect1内,需要综合计算
                    set2RectangleCollectionRect(rect, rect1, rect2);
                }
                break;
            }
        }
        return pointInRect1;
    }

    private static boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    /**
     * Draws an image clipped to rect1; a null image draws a black w by h rectangle instead. The
     * on-screen box rect2 has width and height swapped for sideways transforms, its overlap with
     * rect1 is computed, and only that part is drawn, with the source offset advanced by the
     * amount cut from the side that maps to the start of the source.
     */
    protected static final void bitmapShowDACinRectang(Rect rect1, Object pData, int x, int y, int mw, int w, int h, int rop, int sx, int sy) {
        if (pData == null) {
            xy_drawRect(x, y, w, h, 0x00000000);
        } else {
            //rect为重合区
            Rect rect = new Rect(0, 0, 0, 0);
            //rect2为图片在屏幕上占的区域
            Rect rect2 = new Rect(0, 0, 0, 0);
            int newSx = 0;
            int newSy = 0;
            int rectW;
            int rectH;
            int pointInRect1;
            newSx = sx;
            newSy = sy;

            rect2.setRect(x, y, w, h);
            // Only bits 8 to 15 of rop select the clipping case; the full rop is still passed to
            // the draw.
            int _ROT90 = rop & (0x00ff << 8);
            if (isNeedChangeWH(_ROT90)) {
                rect2.setRect(x, y, h, w);
            }

            //求rect2与rect1的重合区
            pointInRect1 = get2RectangleCollection(rect1, rect2, rect);
            // A zero-size overlap or no corner inside draws nothing.
            if (rect.w > 0 && rect.h > 0 && pointInRect1 != 0) {
                //全图包含 直接显示
                if (pointInRect1 == (0x01 | 0x02 | 0x04 | 0x08)) {
                    // All four corners inside means no clipping, so the original size and offsets
                    // are used.
                    rectW = w;
                    rectH = h;
                    newSx = sx;
                    newSy = sy;
                    bitmapShowDACTrans(pData, x, y, mw, rectW, rectH, rop, newSx, newSy, 63519);
                } else {
                    //显示重合区
                    rectW = rect.w;
                    // A partial overlap is drawn at the overlap's top-left with its size, and the
                    // source offsets move by the clipped amount.
                    rectH = rect.h;
                    switch (_ROT90) {
                        case 0: {
                            // Untransformed: a right corner inside means the left side was cut, so
                            // sx advances by the cut width; a 20-wide image at x -5 with rect1
                            // starting at 0 keeps 15 pixels and starts 5 pixels into the source. A
                            // bottom corner inside likewise means the top was cut.
                            if (hasFlags(pointInRect1, 0x02) || hasFlags(pointInRect1, 0x04)) {
                                newSx = sx + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x08) || hasFlags(pointInRect1, 0x04)) {
                                newSy = sy + (rect2.h - rect.h);
                            }
                        }
                        break;
                        // Mirrored cases take the cut from the opposite side: for 256, left
                        // corners inside mean the right edge was cut, and that edge is the start
                        // of the flipped source.
                        case 256: {
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x08)) {
                                newSx = sx + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x08) || hasFlags(pointInRect1, 0x04)) {
                                newSy = sy + (rect2.h - rect.h);
                            }
                        }
                        break;
                        case 512: {
                            if (hasFlags(pointInRect1, 0x02) || hasFlags(pointInRect1, 0x04)) {
                                newSx = sx + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x02)) {
                                newSy = sy + (rect2.h - rect.h);
                            }
                        }
                        break;
                        case 768: {
                            // Sideways transforms swap the drawn size back to source orientation
                            // and cross the axes: a horizontal cut moves sy and a vertical cut
                            // moves sx.
                            rectW = rect.h;
                            rectH = rect.w;
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x08)) {
                                newSy = sy + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x08) || hasFlags(pointInRect1, 0x04)) {
                                newSx = sx + (rect2.h - rect.h);
                            }
                        }
                        break;
                        case 1024: {
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x08)) {
                                newSx = sx + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x02)) {
                                newSy = sy + (rect2.h - rect.h);
                            }
                        }
                        break;
                        case 1536: {
                            rectW = rect.h;
                            rectH = rect.w;
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x08)) {
                                newSy = sy + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x02)) {
                                newSx = sx + (rect2.h - rect.h);
                            }
                        }
                        break;
                        case 1792: {
                            rectW = rect.h;
                            rectH = rect.w;
                            if (hasFlags(pointInRect1, 0x02) || hasFlags(pointInRect1, 0x04)) {
                                newSy = sy + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x08) || hasFlags(pointInRect1, 0x04)) {
                                newSx = sx + (rect2.h - rect.h);
                            }
                        }
                        break;
                        case 1280: {
                            rectW = rect.h;
                            rectH = rect.w;
                            if (hasFlags(pointInRect1, 0x02) || hasFlags(pointInRect1, 0x04)) {
                                newSy = sy + (rect2.w - rect.w);
                            }
                            if (hasFlags(pointInRect1, 0x01) || hasFlags(pointInRect1, 0x02)) {
                                newSx = sx + (rect2.h - rect.h);
                            }
                        }
                        break;
                        default:
                            // Any other transform fills the overlap with black before the draw
                            // below.
                            xy_drawRect(rect.x, rect.y, rect.w, rect.h, 0x00000000);
                            break;
                    }
                    bitmapShowDACTrans(pData, rect.x, rect.y, mw, rectW, rectH, rop, newSx, newSy, 63519);
                }
            }
        }
    }


    //*****************************************资源管理*********************************************

    private static StackSrc[] stackSrc = StackSrc.createBeanArray(64);
    /**
     * 64-slot animation cache: ID 0 marks a free slot, time counts lookups since the slot was
     * assigned, pData holds the parsed ACT and isDefSrc marks a failed load. LStackSrcIndex is the
     * slot last chosen by putIntoLStackSrc.
     */
    private static int LStackSrcIndex = 0;

    private static void initLStackSrc() {
        LStackSrcIndex = 0;
    }

    /**
     * Gives the slot to ID with a zero hit count and no data; indexes past the end are ignored.
     */
    private static void setStackSrc(int ID, int index) {
        if (index < stackSrc.length) {
            stackSrc[index].ID = ID;
            stackSrc[index].time = 0;
            stackSrc[index].pData = null;
        }
    }

    /**
     * Does nothing if ID already has a slot. Otherwise the first free slot is taken; when none is
     * free, the slot with the fewest hits below 65535 is reused, the first one on a tie.
     */
    private static void putIntoLStackSrc(int ID) {
        //最少出现的
        int i;
        int min_time = 65535;

        for (i = 0; i < stackSrc.length; i++) {
            if (stackSrc[i].ID == ID) {
                return;
            }
        }
        for (i = 0; i < stackSrc.length; i++) {
            if (stackSrc[i].ID == 0) {
                setStackSrc(ID, i);
                LStackSrcIndex = i;
                return;
            }
        }
        for (i = 0; i < stackSrc.length; i++) {
            if (stackSrc[i].time < min_time) {
                min_time = stackSrc[i].time;
                LStackSrcIndex = i;
            }
        }
        setStackSrc(ID, LStackSrcIndex);
    }

    /**
     * ID 小于1000000 时返回 null
     */
    protected static final ACT getACTFormLStackSrc(int ID) {
        // IDs below 1000000 return null without touching the cache.
        if (!(ID >= 1000000)) {
            return null;
        }

        int i;
        for (i = 0; i < stackSrc.length; i++) {
            if (stackSrc[i].ID == ID) {
                //有
                stackSrc[i].time++;
                if (stackSrc[i].pData == null) {
                    // After a failed load the file is not re-read on every lookup: retries happen
                    // only when time % 50 is 49, i.e. on the 49th, 99th, 149th lookup of that
                    // slot.
                    if (stackSrc[i].isDefSrc) {
                        if ((stackSrc[i].time % 50) == 50 - 1) {
                            stackSrc[i].pData = creatAct(ID);
                        }
                    } else {
                        stackSrc[i].pData = creatAct(ID);
                    }
                    stackSrc[i].isDefSrc = false;
                }
                if (stackSrc[i].pData == null) {
                    stackSrc[i].isDefSrc = true;
                    // While the real resource is missing, the shared resource CLIENT_ACT_DEFAULT
                    // (2000000) is drawn in its place, and nothing while that one is missing too.
                    // That ID passes the >= 1000000 test and is loaded through this same cache.
                    return ID == CLIENT_ACT_DEFAULT ? null : getACTFormLStackSrc(CLIENT_ACT_DEFAULT);
                }

                return stackSrc[i].pData;
            }
        }
        // On a miss a slot is assigned and the lookup runs again to load into it.
        putIntoLStackSrc(ID);
        return getACTFormLStackSrc(ID);
    }

    /**
     * Destroys the slot's animation, then frees the slot by setting its ID to 0.
     */
    private static void deleteLStackSrcIndex(int index) {
        act_destroy(stackSrc[index].pData);
        setStackSrc(0, index);
    }

    protected static final boolean deleteLStackSrc(int ID) {
        //只有ID不小于1300000的资源才会被释放
        if (ID >= 1300000) {
            for (int i = 0; i < stackSrc.length; i++) {
                if (stackSrc[i].ID == ID) {
                    deleteLStackSrcIndex(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears all 64 slots, free ones included, since act_destroy ignores null, then resets the
     * index.
     */
    protected static final void destroyLStackSrc() {
        for (int i = 0; i < stackSrc.length; i++) {
            deleteLStackSrcIndex(i);
        }
        initLStackSrc();
    }

    /**
     * backGaugeType 0 to 3 selects the top, bottom, left or right margin read by creatAct; other
     * types or a missing animation give 0. With the defaults, type 2 gives -8.
     */
    protected static final int getActBackGauge(int actID, int backGaugeType) {
        int backGauge = 0;
        ACT act = getACTFormLStackSrc(actID);
        if (act != null) {
            switch (backGaugeType) {
                case 0: {
                    backGauge = act.backGaugeTop;
                }
                break;
                case 1: {
                    backGauge = act.backGaugeBottom;
                }
                break;
                case 2: {
                    backGauge = act.backGaugeLeft;
                }
                break;
                case 3: {
                    backGauge = act.backGaugeRight;
                }
                break;
                default:
                    break;
            }
        }
        return backGauge;
    }

    //*****************************************Gif资源管理**********************************************

    private static GifDB[] gifDBs = new GifDB[32];
    /**
     * 32-slot cache of decoded .xyp images, run like the animation cache: ID 0 is a free slot and
     * time counts hits.
     */
    private static int gifDBIndex = 0;

    private static void initGifDB() {
        gifDBIndex = 0;
        // Replaces every slot with a new GifDB, which also drops all image data.
        for (int i = 0; i < gifDBs.length; i++) {
            gifDBs[i] = new GifDB();
        }
    }

    private static void setGifDB(int ID, int index) {
        if (index < gifDBs.length) {
            // Slots can still be null before initGifDB runs, so a missing one is created here.
            if (gifDBs[index] == null) {
                gifDBs[index] = new GifDB();
            }
            gifDBs[index].ID = ID;
            gifDBs[index].time = 0;
            gifDBs[index].pData = null;
        }
    }

    /**
     * IDs already present are left alone; ties in hit count go to the first slot.
     */
    private static void putIntoGifDB(int ID) {
        //拿未命中的..和未装载的作比较..未装载的优先被干掉,没有就干掉命中率低的..
        int i;
        int min_time = 65535;

        for (i = 0; i < gifDBs.length; i++) {
            if (gifDBs[i].ID == ID) {
                return;
            }
        }

        for (i = 0; i < gifDBs.length; i++) {
            if (gifDBs[i].ID == 0) {
                setGifDB(ID, i);
                gifDBIndex = i;
                return;
            }
        }

        for (i = 0; i < gifDBs.length; i++) {
            if (gifDBs[i].time < min_time) {
                min_time = gifDBs[i].time;
                gifDBIndex = i;
            }
        }
        setGifDB(ID, gifDBIndex);
    }

    /**
     * 取不到图片时, 50x50 的请求按ID返回默认图片
     */
    protected static final Object getDataFormGifDB(int ID, int width, int height) {
        // Loads ID plus ".xyp" on first use; IDs of 0 or less give null. A missing or undecodable
        // file yields a default only for 50 by 50 requests, bitmap 20 for IDs 110000 to 119999 and
        // bitmap 21 otherwise; other sizes get null. A failed load is retried on every lookup.
        Object o = null;
        if (ID > 0) {
            for (int i = 0; i < gifDBs.length; i++) {
                // Slots are also created lazily here, so lookups work before initGifDB has run.
                if (gifDBs[i] == null) {
                    gifDBs[i] = new GifDB();
                }
                if (gifDBs[i].ID == ID) {
                    //有
                    gifDBs[i].time++;
                    if (gifDBs[i].pData == null) {
                        byte[] file = readFile(null, ID, ".xyp", 0);
                        if (file != null) {
                            gifDBs[i].pData = createImage(file, 0, file.length);
                        }
                        if (gifDBs[i].pData == null) {
                            if (width == 50 && height == 50) {
                                BmpInfo ResPkInfo;
                                if (110000 <= ID && ID <= 119999) {
                                    ResPkInfo = getBmpSt(20);
                                } else {
                                    ResPkInfo = getBmpSt(21);
                                }
                                o = ResPkInfo.pData;
                            }
                            return o;
                        }
                    }
                    return gifDBs[i].pData;
                }
            }
            putIntoGifDB(ID);
            // After a slot is assigned the lookup repeats to perform the load.
            return getDataFormGifDB(ID, width, height);
        }
        return o;
    }

    private static void deleteGifDBIndex(int index) {
        if (gifDBs[index] != null) {
            gifDBs[index].pData = null;
        }
        setGifDB(0, index);
    }

    protected static final boolean deleteGifDB(int ID) {
        // Searches all 32 slots for ID and returns false when it is not cached.
        for (int i = 0; i < 32; i++) {
            if (gifDBs[i].ID == ID) {
                deleteGifDBIndex(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Frees every slot, then initGifDB replaces each with a new object.
     */
    protected static final void destroyGifDB() {
        for (int i = 0; i < gifDBs.length; i++) {
            deleteGifDBIndex(i);
        }
        initGifDB();
    }

    /**
     * Resets only the animation cache index; cached animations and the image cache are left as
     * they are.
     */
    protected static final void tool_init() {
        initLStackSrc();
    }

}
