/*
 * Lays out, draws and handles input for a tabbed panel screen whose data sits in the shared
 * gln_page. Each tab is either a list of rows (types 2 and 5, where type 5 adds a picture column
 * on the right) or a free layout of widgets (type 1: text, buttons, links, edit boxes, pictures
 * and number selectors). gln_init sizes the tab strip and panel rectangles, selects defTabID and
 * runs setRowData to give every item a position and size. gln_paint then follows xiyou_reFresh: 0
 * plays the entry animation, 100 redraws everything and moves to 202, 202 repaints only the
 * focused item each frame, and 200 rebuilds the screen after text input. gln_WinKeyHandler turns
 * key and touch events into focus moves, scrolling, tab switches and actWidget actions that send
 * data. Shared state is held in the static rectangles, tabRectH and paintStep, and in each TAB's
 * offy, focus, option and height.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.Xy_Menu;
import com.dranoto.yxol.core.model.GLN_ITEM;
import com.dranoto.yxol.core.model.ROW_DATA;
import com.dranoto.yxol.core.model.ROW_ITEM;
import com.dranoto.yxol.core.model.Rect;
import com.dranoto.yxol.core.model.TAB;

/**
 * TAB 界面
 */

public class xiyou_GLN extends SuperMethod {
    /**
     * Bit flags kept in TAB.option; drawBottomUiRect shows the next-page arrow, previous-page
     * arrow and select label only while the matching bit is set.
     */
    private static final int OPTION_NEXT_PAGE = 0x08;
    private static final int OPTION_PREV_PAGE = 0x04;
    private static final int OPTION_SELECT = 0x02;
    /**
     * Outer frame of the tab body; gln_init places it below the tab strip and the top bar.
     */
    private static Rect bordureRectSt = new Rect();
    /**
     * Gets the same bounds as panelRect in gln_init, but is only passed as the clip rectangle to
     * the text drawing calls.
     */
    private static Rect panelRectSt = new Rect();
    /**
     * Scrollable content area, used for visibility tests, scroll limits and hit testing; item
     * coordinates from setRowData are relative to it plus the tab's offy.
     */
    private static Rect panelRect = new Rect();
    /**
     * Frame counter for the entry animation in paintIntoScene; gln_init starts it at 1, or at 13
     * to skip the first two phases.
     */
    private static int paintStep = 0;
    /**
     * Height of the tab strip: 17 pixels for each row of up to three tabs, and 0 when there is
     * only one tab.
     */
    private static int tabRectH;
    /**
     * Width of the right-hand picture column in type 5 tabs; rows, hit areas and scroll bar
     * positions are reduced by it.
     */
    private static final int picListWidth = 80;//列表图片区域宽度
    /**
     * Background colour per TAB.bg_color; every lookup uses bg_color modulo the table length, so
     * any non-negative value selects an entry.
     */
    private static final int[] pageBGcolors = new int[]{0x000000, 0x2A2A2A, 0x000236, 0x340034, 0x053B00, 0x07373A, 0x522B00, 0x5A0909, 0x6C6B06, 0x052628};
    /**
     * Stripe colour for odd list rows, chosen with the same modulo index as the background.
     */
    private static final int[] pageLNcolors = new int[]{ //行背景颜色
            0x404040, 0x5F5F5F, 0x1F2154, 0x664067, 0x446C3D, 0x45696B, 0x7D6040, 0x834747, 0x919044, 0x445C5E,
    };
    /**
     * Passed to draw_rect_color_roll_update for the focused row, chosen with the same modulo
     * index.
     */
    private static final int[] pageSeleColors = new int[]{ //行选中颜色
            0x010000, 0x010001, 0x010001, 0x010100, 0x010100, 0x000101, 0x010100, 0x010001, 0x010100, 0x000101,
    };
    //文字按钮的 文字颜色
    private static final int color_text[] =  //
            {
                    0X000000, 0X000000, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0X5E0F5E,
                    0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF, 0XFFFFFF,
            };

    //文字按钮边框黑底色
    private static final int color_btn_bottom[] =  //
            {
                    0X000000, 0XF0F0F0, 0X141414, 0XF00000, 0X00F000, 0X0000F0, 0XD1A400,
                    0XB521B9, 0XAF0000, 0X000093, 0X960096, 0X3F524D, 0X6A70F0, 0X008000, 0XB7B937, 0XD55102, 0X0A9A87, 0X878787,
            };

    /**
     * Releases every tab's content by type: type 1 tabs own itemDatas, types 2 and 5 own rowDatas,
     * and the other types only have their title cleared. It then clears gln_page through memset
     * and frees the GIF and stack resources. Callers that switch state assign gln_page.whereFrom
     * after this returns. The loop runs up to pageSum, so it relies on subTabs holding that many
     * non-null entries.
     */
    protected static final void gln_destroy() {
        for (int j = 0; j < gln_page.pageSum; j++) {
            TAB currTab = gln_page.subTabs[j];
            // Type 1 keeps free widgets in itemDatas, while list tabs keep rows, each with its own
            // item array.
            if (currTab.type == 1) {
                for (int i = 0; i < currTab.itemSum; i++) {
                    currTab.itemDatas[i].content = null;
                    currTab.itemDatas[i].subSendData = null;
                }
                currTab.itemDatas = null;
            } else if (currTab.type == 2 || currTab.type == 5) {
                for (int i = 0; i < currTab.itemSum; i++) {
                    for (int k = 0; k < currTab.rowDatas[i].itemSum; k++) {
                        currTab.rowDatas[i].itemDatas[k].content = null;
                    }
                    currTab.rowDatas[i].name = null;
                    currTab.rowDatas[i].descr = null;
                    currTab.rowDatas[i].optionDatas = null;
                    currTab.rowDatas[i].itemDatas = null;
                }
                currTab.rowDatas = null;
            }
            currTab.title = null;
        }
        // The tab array and the number-selector value array are dropped before the page record is
        // reset.
        gln_page.subTabs = null;
        gln_page.NumSLTDatas = null;
        memset(gln_page);
        destroyGifDB();
        destroyLStackSrc();
    }

    /**
     * For type 5 tabs, releases the resources of the currently focused row before the focus moves
     * away. It matches srcID against the ranges 100000..399999 (GIF store) and 2000001..2299999
     * (stack source), and icon against 400001..499999 (GIF store). Other tab types release
     * nothing.
     */
    private static void freePicListSrc() {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        if (currTab == null) return;
        if (currTab.type == 5) {
            ROW_DATA rowData = currTab.rowDatas[currTab.focus];
            if (rowData.srcID >= 100000 && rowData.srcID < 400000) {
                deleteGifDB(rowData.srcID);
            } else if (rowData.srcID > 2000000 && rowData.srcID <= 2299999) {
                deleteLStackSrc(rowData.srcID);
            }
            if (rowData.icon > 400000 && rowData.icon < 500000) {
                deleteGifDB(rowData.icon);
            }
        }
    }


    /**
     * Draws a vertical scroll bar at x offx. y is the scrolled distance (-offy) and h is the full
     * content height; the only call passes a height larger than panelRect.h, so h is positive. The
     * track is panelRect.h minus 4 minus two 13-pixel end caps. Example: panelRect.h = 200, h =
     * 400, y = 100 gives a track of 170, a thumb offset of 100*170/400 = 42 and a thumb height of
     * 200*170/400 = 85.
     */
    private static void paintScrollBar(int offx, int y, int h)  //绘制滚动条
    {
        int scrX, scrY, scrW, scrH;
        int rock = 13;
        int scrollBarHeight = panelRect.h - 4 - rock - rock;
        int scrollRockY = y * scrollBarHeight / h;
        int scrollRockHeight = panelRect.h * scrollBarHeight / h;
        scrX = offx;
        scrY = panelRect.y + rock + scrollRockY + 2;
        scrW = 9;
        scrH = scrollRockHeight;
        xy_drawRect(scrX, panelRect.y + 2, scrW, panelRect.h - rock - 4, 0);
        img_DrawMap(34, scrX, panelRect.y + 2, scrW, rock, 0, 0, 0);
        img_DrawMap(34, scrX, panelRect.y + panelRect.h - rock - 4, scrW, rock, 512, 0, 0);
        // A thumb taller than 44 pixels is drawn as two 22-pixel caps with 5-pixel slices tiled
        // between them. For the 85-pixel example, H = 41, so 41/5+1 = 9 slices are drawn.
        if (scrH > 44) {
            int H = scrH - 44;
            for (int i = 0; i < (H / 5 + 1); i++) {
                img_DrawMap(34, scrX, scrY + 22 + i * 5, scrW, 5, 0, 0, 18 + 12);
            }
            img_DrawMap(34, scrX, scrY, scrW, 22, 0, 0, rock);
            img_DrawMap(34, scrX, scrY + scrH - 22, scrW, 22, 512, 0, rock);
        } else {
            img_DrawMap(34, scrX, scrY, scrW, scrH / 2, 0, 0, rock);
            img_DrawMap(34, scrX, scrY + scrH - 22, scrW, scrH / 2, 512, 0, rock);
        }
    }

    /**
     * Gives each tab image a position in rows of three with a 72-pixel pitch. Row 0 sits lowest,
     * at tabRectH+9, and each further row is 17 pixels higher. A partly filled last row is shifted
     * 36 pixels right. Example: pageSum = 5 gives 2 rows and tabRectH = 34; tabs 0..2 get y = 43,
     * and tabs 3 and 4 get y = 26 with the extra offset. With one tab nothing is set.
     */
    private static void setTabNamePos(int pageSum, int currTab, TAB[] subTab) {
        int offx = screen_offx + 10;
        int row = pageSum / 3, y = tabRectH + 26 - 17;
        if (pageSum > 1) {
            if (pageSum % 3 != 0)
                row++;
            for (int j = 0; j < row; j++, y -= 17) {
                if ((j == row - 1) && ((pageSum % 3) != 0))
                    offx += 18 * 2;
                // The bound j*3+i < pageSum stops the last row early when pageSum is not a
                // multiple of three.
                for (int i = 0; (j * 3 + i < pageSum) && (i < 3); i++) {
                    int x = i * (66 + 6) + offx + 2;
                    int index = i + j * 3;
                    if (subTab[index] != null) {
                        subTab[index].tabImgPosX = x;
                        subTab[index].tabImgPosY = y;
                    }
                }
            }
        }
    }

    /**
     * Draws the tab strip only when there are at least two tabs. It first clears the area below
     * the top bar. The current tab uses the top 17-pixel half of image 66 and drawTextCenter9; the
     * other tabs use the lower half and a text baseline one pixel lower.
     */
    private static void drawTABName() {
        if (gln_page.pageSum > 1) {
            xy_drawRect(0, 26, SCREEN_WIDTH, SCREEN_HEIGHT - 26 - 22, 0x212B30);
            int img_w = 72;
            int img_h = 17;
            for (int i = 0; i < gln_page.pageSum; i++) {
                if (gln_page.currTab == i) {
                    img_DrawMap(66, gln_page.subTabs[i].tabImgPosX, gln_page.subTabs[i].tabImgPosY, img_w, img_h, 0, 0, 0);
                    drawTextCenter9(gln_page.subTabs[i].title, gln_page.subTabs[i].tabImgPosX + img_w / 2, gln_page.subTabs[i].tabImgPosY + 4, 0xFFFFFF, 0);
                } else {
                    img_DrawMap(66, gln_page.subTabs[i].tabImgPosX, gln_page.subTabs[i].tabImgPosY, img_w, img_h, 0, 0, img_h);
                    drawTextCenter(gln_page.subTabs[i].title, gln_page.subTabs[i].tabImgPosX + img_w / 2, gln_page.subTabs[i].tabImgPosY + 5, 0xFFFFFF);
                }
            }
        }
    }


    /**
     * Sets or clears an option bit on the current tab. The bottom bar is redrawn only when the
     * bits actually change, so calling this every frame costs nothing extra.
     */
    private static void setCurrTabOption(int option, boolean isCanDo) {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        int option_bak = currTab.option;
        if (isCanDo)
            currTab.option |= option;
        else
            currTab.option &= ~option;
        if (option_bak != currTab.option) {
            drawBottomUiRect();
        }
    }

    /**
     * Sets the previous-page bit while the content is scrolled below its top (offy < 0). Sets the
     * next-page bit while the visible bottom, -offy + panelRect.h, is above the content height.
     * Example: height 500, panel 200, offy -300 gives 300 + 200 = 500, which is not below 500, so
     * next is cleared.
     */
    private static void setPageTurning() {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        if (currTab.offy < 0) {
            setCurrTabOption(OPTION_PREV_PAGE, true);
        } else {
            setCurrTabOption(OPTION_PREV_PAGE, false);
        }
        if (-currTab.offy + panelRect.h < currTab.height) {
            setCurrTabOption(OPTION_NEXT_PAGE, true);
        } else {
            setCurrTabOption(OPTION_NEXT_PAGE, false);
        }
    }

    /**
     * Draws a text button. The colour index is type-50, and negative values draw nothing. The
     * index is capped at 17 because both colour tables have 18 entries, so types 67..69 share the
     * last colours.
     */
    protected static final void paintGLNItemButton(GLN_ITEM gln_item, int x, int y) { //绘制文字按钮
        int temp = (gln_item.type - 50);
        if (temp < 0) return;
        if (temp >= 17) {
            temp = 17;
        }
        drawButton3D(x - 1, y - 2, gln_item.w + 4, gln_item.h + 4, color_btn_bottom[temp], gln_item.isAction);
        // While isAction is set, the text alternates colour on odd and even frames. The flag is
        // cleared on the first frame with no network wait, so the blinking lasts only while the
        // request is pending.
        if (!gln_item.isAction) {
            xy_drawTextLeft(gln_item.content, x + 1, y + 1, color_text[temp]);
        } else {
            if (!xiyou_net_wait)
                gln_item.isAction = false;
            xy_drawTextLeft(gln_item.content, x + 1, y + 1, xiyou_update % 2 != 0 ? 0XFFFFFF : 0X777777);
        }
    }

    /**
     * Draws an underlined link. Its width is limited by getText_W to the space before the panel's
     * right edge, and drawing is skipped unless the text plus a 2-pixel underline fits inside
     * panelRect.
     */
    private static void paintGLNItemURL(GLN_ITEM gln_item, int x, int y) {
        int w = getText_W(gln_item.content, x, false);
        int h = getTextHeight();
        if (isXYWHInRectangle(panelRect, x, y, w, h + 2)) {
            // type-70 selects the text colour. An active link overrides it with index 0 or 10 on
            // alternating frames, and paintColorText returns the colour used so the underline
            // matches it.
            int type = gln_item.type - 70;
            if (gln_item.isAction) {
                if (!xiyou_net_wait)
                    gln_item.isAction = false;
                if (xiyou_update % 2 == 0) {
                    type = 0;
                } else {
                    type = 10;
                }
            }
            int textColor = paintColorText(gln_item.content, type, x, y, panelRectSt);
            xy_drawLine(x, y + h, x + w, y + h, textColor);
        }
    }


    /**
     * Draws a white edit box with a grey border when it lies fully in the panel. charsetIndex 0
     * means the content has not yet been replaced by user input (gln_getInputData sets 1), and the
     * two states are drawn with different text routines.
     */
    private static void paintGLNItemEdit(GLN_ITEM gln_item, int x, int y) {
        int w = gln_item.w;
        int h = gln_item.h;
        if (isXYWHInRectangle(panelRect, x, y, w, h)) {
            xy_drawRect(x - 2, y - 2, w + 4, h + 4, 0x969696);
            xy_drawRect(x, y, w, h, 0xFFFFFF);
            if (gln_item.charsetIndex == 0) {
                drawTextLeft(gln_item.content, x + 2, y + 2, panelRectSt, 0, 2, 0);
            } else {
                drawString(gln_item.content, x + 2, y + 2, panelRectSt, 0, 2);
            }
        }
    }

    /**
     * The item content is parsed as an integer picture ID for the GIF store, so non-numeric
     * content throws NumberFormatException. The size comes from w and h as set by setRowData.
     */
    private static void paintGLNItemPic(GLN_ITEM gln_item, int x, int y) {
        bitmapShowDACinRectang(panelRect, getDataFormGifDB(Integer.parseInt(gln_item.content), gln_item.w, gln_item.h),
                x, y, gln_item.w, gln_item.w, gln_item.h, 0, 0, 0);
    }

    /**
     * Draws a number selector: the label, a 24-pixel arrow, a white value box and a second arrow,
     * with the value subSendData.p3 right-aligned in the box. Example: label width 30 and w 120
     * leave 90, so the box is 90-48 = 42 pixels wide and starts 54 pixels right of x.
     */
    private static void paintGLNItemNumSelect(GLN_ITEM gln_item, int x, int y) {
        int picw = 24;
        int pich = 16;
        int w = gln_item.w;
        int h = gln_item.h;
        if (isXYWHInRectangle(panelRect, x, y, w, h)) {
            xy_drawTextLeft(gln_item.content, x, y + 2, 0xFFFFFF);
            int textWidth = getTextWidth(gln_item.content);
            int i = x + textWidth;
            w = gln_item.w - textWidth;//总宽
            xy_drawRect(i + picw, y, w - picw * 2, h, 0xFFFFFF);
            drawTextRight("" + gln_item.subSendData.p3, i + w - picw - 2, y + 2, 0);
            img_DrawTransMap(26, i + w - picw, y, picw, pich, 0, picw, pich);
            img_DrawTransMap(26, i, y, picw, pich, 0, 0, pich);
        }
    }

    /**
     * Entry animation phase 1: a centred rectangle that grows by 20 pixels on each side per step.
     * Step 3 gives posx = centre-60 and width 120. Step 6 always fills the whole screen, whatever
     * the screen width.
     */
    private static void piantBgColorMove(int step) {
        int posx = SCREEN_CENTRE_X - (step * 20);
        int width = (SCREEN_CENTRE_X - posx) * 2;
        if (step == 6) {
            posx = 0;
            width = SCREEN_WIDTH;
        }
        xy_drawRect(posx, 0, width, SCREEN_HEIGHT, 0x212B30);
    }

    /**
     * The bottom bar slides by 4 pixels per step: step 7 draws it at SCREEN_HEIGHT-4 and step 12
     * at SCREEN_HEIGHT-24, which is the resting place drawBottomUiRect uses.
     */
    private static void paintBottomUiMove(int step) {
        int move = (step - 6) * 4;
        paintChatB_bottom(SCREEN_HEIGHT - move);
    }

    /**
     * The top bar slides down in step with the bottom bar: step 7 puts it at y = -20 and step 12
     * at y = 0, the same place drawTitleBG uses.
     */
    private static void paintBgUiMove(int step) {
        int move = (step - 6) * 4;
        paintChatB_Line(0, 0 + move - 24, 26);
        paintBottomUiMove(step);
    }

    private static void drawTitleBG() {
        paintChatB_Line(0, 0, 26);/*绘制顶部长条*/
        paintTIT_2(-12, SCREEN_WIDTH - 20, 0);
    }

    /**
     * The title enters during steps 13..18: (step-12)*4-24 gives -20 at step 13 and 0 at step 18,
     * its resting place.
     */
    private static void paintTitleMove(int step) {
        int move = (step - 6 - 6) * 4;
        paintTITLE_NAME(gln_page.title, 0 + move - 24);
    }

    /**
     * Redraws the bottom bar at its final place, then adds the labels and arrows the current tab's
     * option bits allow. The back label appears only when isHasBack is set. setCurrTabOption calls
     * this whenever the bits change.
     */
    private static void drawBottomUiRect() {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        paintBottomUiMove(12);
        if ((currTab.option & OPTION_SELECT) == OPTION_SELECT) {
            drawTextCenter9(XIYOU_LOADSTR(34), 32, SCREEN_HEIGHT - 20, 0xFFFFFF, 0);
        }
        if (gln_page.isHasBack) {
            drawTextCenter9(XIYOU_LOADSTR(35), SCREEN_WIDTH - 32, SCREEN_HEIGHT - 20, 0xFFFFFF, 0);
        }
        if ((currTab.option & OPTION_PREV_PAGE) == OPTION_PREV_PAGE) {
            img_DrawTransMap(32, SCREEN_CENTRE_X - 32 - 2, SCREEN_HEIGHT - 30 + 8 + 4, 32, 10, 0, 0, 10);
        }
        if ((currTab.option & OPTION_NEXT_PAGE) == OPTION_NEXT_PAGE) {
            img_DrawTransMap(32, SCREEN_CENTRE_X + 2, SCREEN_HEIGHT - 30 + 8 + 4, 32, 10, 1024, 0, 10);
        }
    }


    /**
     * Dispatches one widget to its painter by type range and offsets its y by the tab scroll.
     * Types outside the listed ranges draw nothing. Buttons are culled here, while links, edits
     * and number selectors test visibility inside their own painters.
     */
    private static void paintGlnItem(GLN_ITEM item, int offy) {
        if (item == null) {
            return;
        }
        int x = item.x;
        int y = item.y + offy;

        // Text types 10..29 map to colour indices 0..19 and are clipped by panelRectSt instead of
        // being culled.
        if (item.type >= 10 && item.type <= 29)/*绘制文字*/ {
            paintColorText(item.content, item.type - 10, x, y, panelRectSt);
        } else if (item.type >= 50 && item.type <= 69)/*绘制按钮*/ {
            if (!isXYWHInRectangle(panelRect, x, y, item.w, item.h)) {
                return;
            }
            paintGLNItemButton(item, x, y);
        } else if (item.type >= 70 && item.type <= 79)/*绘制URL*/ {
            paintGLNItemURL(item, x, y);
        } else if (item.type == 30 || item.type == 35)/*绘制文本框，多行文本框*/ {
            paintGLNItemEdit(item, x, y);
        } else if (item.type == 80 || item.type == 82) {
            paintGLNItemPic(item, x, y);
        } else if (item.type == 86) {
            paintGLNItemNumSelect(item, x, y);
        }
    }

    /**
     * Paints the current tab. With isPaintAll it redraws the background, the border, every visible
     * row or widget and the scroll bar. Without it, only the focused row or widget is repainted;
     * state 202 calls it that way every frame to animate the focus highlight. For lists it also
     * sets the select bit when the focused row has options.
     */
    private static void paintCurrTab(boolean isPaintAll) {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        int bg_color = pageBGcolors[currTab.bg_color % pageBGcolors.length];
        if (isPaintAll) {
            //绘制背景
            xy_drawRect(bordureRectSt.x, bordureRectSt.y, bordureRectSt.w, bordureRectSt.h, bg_color);
            if (currTab.type == 5) {
                xy_drawRect(bordureRectSt.x + bordureRectSt.w - picListWidth, bordureRectSt.y + 2, picListWidth, bordureRectSt.h - 4, 0);
            }
            //绘制边框
            paintRectBorder(bordureRectSt.x, bordureRectSt.y, bordureRectSt.w, bordureRectSt.h);
        }
        //绘制列表格式
        int i;
        if (currTab.type == 2 || currTab.type == 5) {
            int ln_color = pageLNcolors[currTab.bg_color % pageLNcolors.length];
            int sele_color = pageSeleColors[currTab.bg_color % pageSeleColors.length];
            for (i = 0; i < currTab.itemSum; i++) {
                ROW_DATA rowData = currTab.rowDatas[i];
                // The row band reaches 12 pixels past the row on each side and 3 pixels above it,
                // 4 pixels taller than the row. It is 9 pixels narrower when a scroll bar is shown
                // so it does not cover the bar.
                int x = rowData.x - 16 + 4;
                int y = rowData.y + currTab.offy - 6 + 3;
                int w = rowData.w + (16 - 4) * 2;
                int h = rowData.h + 4;
                if (currTab.height > panelRect.h) {
                    w -= 9;
                }
                currTab.itemFirstIndex = 0;
                currTab.itemLastIndex = 0;
                // Rows are only drawn when fully inside panelRect at the current scroll.
                if (isXYWHInRectangle(panelRect, rowData.x, rowData.y + currTab.offy, rowData.w, rowData.h)) {//在可视区域
                    if (isPaintAll) {
                        // Odd rows get a stripe, except the focused row, whose animated highlight
                        // replaces the stripe.
                        if (i % 2 == 1 && i != currTab.focus) {
                            xy_drawRect(x, y, w, h, ln_color);
                        }
                    }
                    //绘制焦点指向的项目
                    if (currTab.focus == i) {

                        // Rows without options never get a highlight, and the select bit is only
                        // updated here when a focused visible row has options.
                        if (rowData.optionSum > 0) {
                            draw_rect_color_roll_update(x, y, w, h, sele_color, xiyou_update);
                            setCurrTabOption(OPTION_SELECT, (rowData.optionSum > 0));
                            img_DrawTrans(24, x + 4, y + 5, 0, 0, 0);
                        }
                    }
                    //绘制行显示内容
                    if (isPaintAll || (currTab.focus == i)) {
                        for (int j = 0; j < rowData.itemSum; j++) {
                            ROW_ITEM item = rowData.itemDatas[j];
                            if (item != null) {
                                paintColorText(item.content, item.type - 10, item.x, item.y + currTab.offy, panelRectSt);
                            }
                        }
                    }
                }
            }
            //绘制图片
            if (currTab.type == 5) {
                ROW_DATA rowData = currTab.rowDatas[currTab.focus];

                // The picture column layout is fixed: x is its left edge, x_c its centre and y =
                // frame top + 100 the baseline for the name band. The picture area is 90 pixels
                // above that line and the description area is below it.
                final int x = bordureRectSt.x + bordureRectSt.w - picListWidth, x_c = bordureRectSt.x + bordureRectSt.w - picListWidth / 2, y = bordureRectSt.y + 100;
                xy_drawLine(x + 2, bordureRectSt.y + 6, x + 2 + picListWidth - 5, bordureRectSt.y + 6, 0x1C3C3E);
                xy_drawRect(x + 2, y - 90, 75, 90, 0);
                //渐变色
                draw_rect_color_V(x + 2, y - 50, 75, 50, 0, rowData.color);
                // The picture is drawn only once 20 frames have passed since the focus last moved
                // (setCurrTabFocusMove stores moveTime). Until then a nonzero srcID shows the same
                // action 9900011 that gln_paint uses while waiting for the network.
                if (xiyou_update - gln_page.moveTime > 20)/*延时绘制*/ {
                    if (rowData.srcID >= 100000 && rowData.srcID < 400000) {
                        bitmapShowDAC_GIF_ID(rowData.srcID, x_c - 50 / 2, y - 70);

                    } else if ((rowData.srcID >= 2000000 && rowData.srcID <= 2299999)) {
                        paintAction(rowData.srcID, 0, xiyou_update, 0x01, x_c, y - 16, true);
                    }
                    //绘制图标
                    if (rowData.icon >= 1 && rowData.icon <= 3) {
                        // Icons 1..3 select one of three 25-pixel-tall strips of image 27.
                        img_DrawTransMap(27, x + 6, bordureRectSt.y + 10, 48, 25, 0, 0, (rowData.icon - 1) * 25);
                    } else if (rowData.icon > 400000 && rowData.icon < 500000) //绘制gif帧动画
                    {
                        bitmapShowDAC(getDataFormGifDB(rowData.icon, 50, 25), x + 6, bordureRectSt.y + 10, 50, 50, 25, 0, 0, 0);
                    }
                } else if (rowData.srcID != 0) {
                    paintAction(9900011, 0, xiyou_update, 0, x_c, y - 50, true);
                }
                //绘制名称
                if (isPaintAll) {
                    // The name band, description and footer are full-paint only; the partial
                    // repaint in state 202 leaves them untouched.
                    draw_rect_color_roll_update(x + 2, y, 75 + 1, 18, 0x00FFFF, 7);
                    paint_double_line(x + 2, y, x + 2 + picListWidth - 5, y, 19, 0x1C3C3E, 0x173C3E);

                    drawTextCenter5(rowData.name, x_c, y + 4, 0xFFFF00, 0);
                    //绘制描述
                    if (rowData.descr != null) {
                        int offy = y + 30;
                        // The description is wrapped and clipped to a 74x84 box starting 30 pixels
                        // below the name band.
                        Rect rect = new Rect(x + 2, offy, 74, 84);
                        drawTextLeft(rowData.descr, x + 2, offy, rect, 0xFFFFFF, 2, 0);
                    }
                    //绘制底部信息
                    if (bordureRectSt.y + bordureRectSt.h > y + 30 + 88 + 2 + 4) {
                        // The footer band is drawn only when the frame extends more than 124
                        // pixels below y, and it fills the remaining height minus 4.
                        int fy = y + 30 + 88 + 2;
                        int fh = bordureRectSt.y + bordureRectSt.h - fy - 4;
                        xy_drawLine(x + 2, fy - 1, x + 2 + picListWidth - 5, fy - 1, 0x1C3C3E);
                        draw_rect_color_roll_update(x + 2, fy, 75 + 1, fh, 0x00FFFF, 7);
                    }
                }
            }
        } else if (currTab.type == 1) {
            // A full paint draws every widget and updates the select bit from the focused widget.
            // The bit is set only if that widget is fully visible and focusable, so the select
            // label disappears when the focus scrolls out of view.
            if (isPaintAll) {
                for (i = 0; i < currTab.itemSum; i++) {
                    GLN_ITEM item = currTab.itemDatas[i];
                    paintGlnItem(item, currTab.offy);
                    if (currTab.focus == i) {
                        if (isXYWHInRectangle(panelRect, item.x, item.y + currTab.offy, item.w, item.h)) {
                            if (isCanFocus(item.type)) {
                                setCurrTabOption(OPTION_SELECT, true);
                            } else {
                                setCurrTabOption(OPTION_SELECT, false);
                            }
                        } else {
                            setCurrTabOption(OPTION_SELECT, false);
                        }
                    }
                }
            } else {
                // A partial paint redraws only the focused widget and a pulsing frame 3 pixels
                // outside it.
                for (i = 0; i < currTab.itemSum; i++) {
                    GLN_ITEM item = currTab.itemDatas[i];
                    if (currTab.focus == i) {
                        paintGlnItem(item, currTab.offy);
                        if (isXYWHInRectangle(panelRect, item.x, item.y + currTab.offy, item.w, item.h)) {
                            if (isCanFocus(item.type)) {
                                //绘制变换颜色的焦点
                                int rock = 3;
                                // xiyou_update%20 is folded into a 0..10..0 triangle. Example:
                                // frame 27 gives 7 and frame 35 gives 15, which becomes 5. At 10
                                // the green part reaches 0x37+200 = 255 and blue reaches 90.
                                int tmp_c = xiyou_update % 20;
                                if (tmp_c > 10) {
                                    tmp_c = 20 - tmp_c;
                                }
                                drawRectangle(item.x - rock, item.y - rock + currTab.offy, item.w + rock * 2, item.h + rock * 2,
                                        RGB2PIXEL565(0xFF, 0x37 + tmp_c * 20, 0x00 + tmp_c * 9));
                            }
                        }
                    }
                }
            }
        }
        //绘制滚动条
        if (isPaintAll) {
            // The scroll bar x starts at the frame's right edge, moves left of the picture column
            // on type 5, then 2 more pixels, then 7 more for a scrolling type 5 tab or 10 more for
            // other types. For type 1 this gives bordure x + w - 12.
            int x = bordureRectSt.x + bordureRectSt.w;
            if (currTab.type == 5) x -= picListWidth;
            x -= 2;
            if (currTab.type == 5 && currTab.height > panelRect.h) {
                x -= 7;
            }
            if (currTab.type != 5) {
                x -= 10;
            }
            if (currTab.height > panelRect.h) {
                paintScrollBar(x, -currTab.offy, currTab.height);
            } else if (currTab.type == 5) {
                xy_drawLine(x, panelRect.y, x, panelRect.y + panelRect.h, 0x303030);
                xy_drawLine(x + 1, panelRect.y, x + 1, panelRect.y + panelRect.h, 0x404040);
            }
        }
    }

    /**
     * Runs the entry animation, one step per frame. Steps 1..6 grow the background, 7..12 slide in
     * the top and bottom bars, and 13 draws the title background, tabs, bottom bar and tab content
     * once. Steps 13..18 slide in the title. At step 18 the state moves to 100 without advancing,
     * so the last frame is not repeated.
     */
    private static void paintIntoScene() {
        if (paintStep <= 6) {
            piantBgColorMove(paintStep);
            paintStep++;
        } else if (paintStep <= 12) {
            paintBgUiMove(paintStep);
            paintStep++;
        } else if (paintStep <= 18) {
            if (paintStep == 13) {
                drawTitleBG();
                drawTABName();
                drawBottomUiRect();
                paintCurrTab(true);
            }
            paintTitleMove(paintStep);
            if (paintStep == 18)
                xiyou_reFresh = 100;
            else
                paintStep++;
        }
    }

    /**
     * Per-frame paint driven by xiyou_reFresh. 100 does a full redraw, repaints the focus, updates
     * the page arrows and moves to 202, where only the focus is repainted. 200, set by
     * gln_getInputData, clears the action blink and redraws every fixed part at its final place
     * before returning to 100.
     */
    protected static final void gln_paint() {
        switch (xiyou_reFresh) {
            case 0:
                paintIntoScene();
                break;
            case 100:
                drawTABName();
                paintCurrTab(true);
                paintCurrTab(false);
                setPageTurning();
                drawBottomUiRect();
                xiyou_reFresh = 202;
                break;
            case 200:
                if (gln_page.action_item != null) {
                    gln_page.action_item.isAction = false;
                }
                piantBgColorMove(6);
                paintBgUiMove(12);
                drawTitleBG();
                drawTABName();
                // Focus move 0 keeps a valid focus or picks the first focusable item after the
                // relayout done by gln_getInputData.
                setCurrTabFocusMove(0);
                drawBottomUiRect();
                paintTitleMove(18);
                changCurrTab(0, false);
                xiyou_reFresh = 100;
                break;
            case 202:
                paintCurrTab(false);
                break;
        }
        // Pages with IDs 8000..8500 send sendXiyouNullData with their ID once every 110 frames,
        // independently of the repaint state.
        if (gln_page.ID >= 8000 && gln_page.ID <= 8500) {
            if (xiyou_update % 110 == 0) {
                sendXiyouNullData(gln_page.ID, false);
            }
        }
        //绘制加载中
        if (xiyou_net_wait) {
            paintCurrTab(true);
            paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, SCREEN_HEIGHT - 45, true);
        }
    }


    /**
     * Types 50..79 (buttons and links), 30 and 35 (edit boxes) and 86 (number selectors) can take
     * focus. Text and pictures are skipped by focus moves and taps.
     */
    private static boolean isCanFocus(int type) {
        return ((type >= 50 && type <= 79) ||
                (type == 30) ||
                (type == 35) ||
                (type == 86));
    }

    /**
     * Stores in itemFirstIndex the first row or widget from the top that has options or can take
     * focus and is not wholly above the panel top, or -1 if there is none. ChangCurrTabOffy uses
     * it for paging up.
     */
    private static void getCurrTabFirstItemIndex() {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        currTab.itemFirstIndex = -1;
        if (currTab.type == 2 || currTab.type == 5) {
            for (int i = 0; i < currTab.itemSum; i++) {
                ROW_DATA rowData = currTab.rowDatas[i];
                if (rowData.y + currTab.offy >= panelRect.y || rowData.y + currTab.offy + rowData.h >= panelRect.y) {
                    if ((rowData.optionSum > 0) && (currTab.itemFirstIndex == -1)) {
                        currTab.itemFirstIndex = i;
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < currTab.itemSum; i++) {
                GLN_ITEM itemData = currTab.itemDatas[i];
                if (itemData.y + currTab.offy >= panelRect.y || itemData.y + currTab.offy + itemData.h >= panelRect.y) {
                    if (isCanFocus(itemData.type) && currTab.itemFirstIndex == -1) {
                        currTab.itemFirstIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Mirror of getCurrTabFirstItemIndex: scans upward from the last item for one that has options
     * or can take focus and is not wholly below the panel bottom, storing it in itemLastIndex or
     * -1.
     */
    private static void getCurrTabLastItemIndex() {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        currTab.itemLastIndex = -1;
        if (currTab.type == 2 || currTab.type == 5) {
            for (int i = currTab.itemSum - 1; i >= 0; i--) {
                ROW_DATA rowData = currTab.rowDatas[i];
                if (rowData.y + currTab.offy <= panelRect.y + panelRect.h || rowData.y + currTab.offy + rowData.h <= panelRect.y + panelRect.h) {/*在可视区域上*/
                    if ((rowData.optionSum > 0) && (currTab.itemLastIndex == -1)) {
                        currTab.itemLastIndex = i;
                        break;
                    }
                }
            }
        } else {
            for (int i = currTab.itemSum - 1; i >= 0; i--) {
                GLN_ITEM itemData = currTab.itemDatas[i];
                if (itemData.y + currTab.offy <= panelRect.y + panelRect.h || itemData.y + currTab.offy + itemData.h <= panelRect.y + panelRect.h) {
                    if (isCanFocus(itemData.type) && currTab.itemLastIndex == -1) {
                        currTab.itemLastIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clamps offy to the range -(height-panelRect.h)..0, and forces 0 when the content fits.
     * Example: height 500 and panel 200 allow -300..0.
     */
    private static void checkCurrTabOffy(TAB currTab) {
        if (currTab.height > panelRect.h) {
            if (currTab.offy > 0) {
                currTab.offy = 0;
            } else if (currTab.offy < -(currTab.height - panelRect.h)) {
                currTab.offy = -(currTab.height - panelRect.h);
            }
        } else {
            currTab.offy = 0;
        }
    }

    /**
     * Pages the current tab by one screen. Direction 13 pages down and any other value pages up.
     * Lists move focus to the last or first selectable visible row and scroll it to the top or
     * bottom edge. Type 1 moves focus the same way and scrolls by the panel height minus 12,
     * leaving a 12-pixel overlap. Both end with the clamp.
     */
    private static void ChangCurrTabOffy(int direction) {
        TAB currTab = gln_page.subTabs[gln_page.currTab];

        if (currTab.type == 2 || currTab.type == 5)/*列表*/ {
            freePicListSrc();
            if (direction == 13) { //下
                getCurrTabLastItemIndex();
                // setFocusList turns an index of -1 (no row found) into 0.
                setFocusList(currTab, currTab.itemLastIndex);
                ROW_DATA rowData = currTab.rowDatas[currTab.focus];
                currTab.offy = (panelRect.y - rowData.y); //把行放在顶部
            } else {
                getCurrTabFirstItemIndex();
                setFocusList(currTab, currTab.itemFirstIndex);
                ROW_DATA rowData = currTab.rowDatas[currTab.focus];
                currTab.offy = (panelRect.y + panelRect.h) - (rowData.y + rowData.h);//把行放在底部
            }
        } else if (currTab.type == 1) {
            if (direction == 13) { //下
                getCurrTabLastItemIndex();//计算一列中最最下的行索引
                if (currTab.itemLastIndex != -1)
                    currTab.focus = currTab.itemLastIndex;
                currTab.offy -= (panelRect.h - 12);
            } else {
                getCurrTabFirstItemIndex();//计算一列中最最上的行索引
                if (currTab.itemFirstIndex != -1)
                    currTab.focus = currTab.itemFirstIndex;
                currTab.offy += (panelRect.h - 12);
            }
        }
        checkCurrTabOffy(currTab);
    }


    /**
     * Stores focus clamped into 0..itemSum-1; negative input gives 0.
     */
    private static void setFocusList(TAB currTab, int focus) {
        currTab.focus = focus;
        if (currTab.focus < 0) {
            currTab.focus = 0;
        }
        if (currTab.focus >= currTab.itemSum - 1) {
            currTab.focus = currTab.itemSum - 1;
        }
    }

    /**
     * A list row can take focus only when it has at least one option.
     */
    private static boolean isCanFocusList(TAB currTab, int focus) {
        ROW_DATA rowData = currTab.rowDatas[focus];
        return (rowData.optionSum > 0);
    }

    /**
     * Moves the focus: a negative value moves back, a positive one forward, and 0 keeps a valid
     * focus or picks the first focusable item. Lists search outward from focus+focusIndex and
     * leave the focus unchanged when no row qualifies. Type 1 pages instead when the focus cannot
     * move. Afterwards the view scrolls so the focus is visible, and the scroll is clamped and the
     * page arrows updated. Tabs of other types return without changes.
     */
    private static void setCurrTabFocusMove(int focusIndex) //-1:move prev; 1:next move;
    {

        TAB currTab = gln_page.subTabs[gln_page.currTab];
        int offy_bak = currTab.offy;
        int focus_bak = currTab.focus;
        if (currTab.type == 2 || currTab.type == 5)/*列表*/ {
            freePicListSrc();
            if (focusIndex >= 0) {
                // Starting at focus+0 lets a 0 move keep the current row when it has options; a
                // start past the end runs no iterations.
                for (int i = currTab.focus + focusIndex; i < currTab.itemSum; i++) {
                    if (isCanFocusList(currTab, i)) {
                        setFocusList(currTab, i);
                        break;
                    }
                }
            } else {
                // With focus 0 and a move of -1 the start index is -1, so the loop does not run
                // and the focus stays.
                for (int i = currTab.focus + focusIndex; i >= 0; i--) {
                    if (isCanFocusList(currTab, i)) {
                        setFocusList(currTab, i);
                        break;
                    }
                }
            }
            //移动滚动条------------------------------------------------------------------
            ROW_DATA rowData = currTab.rowDatas[currTab.focus];
            // Scrolls just enough to show the focused row with a 6-pixel margin, pinning its
            // bottom or top to the panel edge.
            if (rowData.y + rowData.h + currTab.offy > panelRect.y + panelRect.h) {
                //下
                currTab.offy = (panelRect.y + panelRect.h) - rowData.y - rowData.h;
                currTab.offy -= 6;
            } else if (rowData.y + currTab.offy < panelRect.y) {
                //上
                currTab.offy = panelRect.y - rowData.y;
                currTab.offy += 6;
            }
            // Resets the delay that paintCurrTab waits before drawing the type 5 picture of the
            // newly focused row.
            gln_page.moveTime = xiyou_update;
        } else if (currTab.type == 1) {

            if (focusIndex < 0) {
                //上
                for (int i = currTab.itemSum - 1; i >= 0; i--) {
                    // Scanning down from the end and keeping the first focusable index below the
                    // focus finds the nearest focusable widget above it.
                    GLN_ITEM gln_item = currTab.itemDatas[i];
                    if (isCanFocus(gln_item.type) && i < currTab.focus) {
                        currTab.focus = i;
                        break;
                    }
                }
            } else {
                //下
                for (int i = 0; i < currTab.itemSum; i++) {
                    // For a 0 move, the first focusable widget is taken only when focus is 0 or
                    // less; otherwise the current focus is kept.
                    GLN_ITEM gln_item = currTab.itemDatas[i];
                    if (isCanFocus(gln_item.type)) {
                        if (focusIndex == 0) {
                            if (currTab.focus <= 0) {
                                currTab.focus = i;
                            }
                            break;
                        } else if (focusIndex > 0) {
                            if (i > currTab.focus) {
                                currTab.focus = i;
                                break;
                            }
                        }
                    }
                }
            }
            // When the focus did not move in a nonzero direction, the tab pages a screen in that
            // direction instead, so scrolling continues through widgets that cannot take focus.
            if (focus_bak == currTab.focus) {
                if (focusIndex < 0) {
                    ChangCurrTabOffy(12);
                } else if (focusIndex > 0) {
                    ChangCurrTabOffy(13);
                }
            } else {
                GLN_ITEM itemData = currTab.itemDatas[currTab.focus];
                if (itemData.y + currTab.offy + itemData.h > panelRect.y + panelRect.h) {
                    currTab.offy = (panelRect.y - itemData.y) + (panelRect.h - itemData.h);/*相对移动*/
                    currTab.offy -= 6;
                } else if (itemData.y + currTab.offy < panelRect.y) {
                    currTab.offy = (panelRect.y - itemData.y);
                    currTab.offy += 6;
                }
            }
            // Limits any single move to one panel height, capping it at panelRect.h-12 when the
            // jump would exceed a full screen.
            if (currTab.offy - offy_bak > panelRect.h) {
                currTab.offy = offy_bak + (panelRect.h - 12);
            } else if (currTab.offy - offy_bak < -panelRect.h) {
                currTab.offy = offy_bak - (panelRect.h - 12);
            }
        } else {
            return;
        }
        checkCurrTabOffy(currTab);
        setPageTurning();
    }

    /**
     * Stores the widget in input_item so gln_getInputData can write the result back, then opens
     * local input with the given mode and length. An item still at charsetIndex 0 starts empty
     * instead of showing its initial content.
     */
    private static void showLocalInput(String title, GLN_ITEM gln_item, int type, int len) {
        gln_page.input_item = gln_item;
        if (gln_item.charsetIndex == 0)
        {
            xiyou_showLocalInput(title, "", type, len);
        } else {
            xiyou_showLocalInput(title, gln_item.content, type, len);
        }
    }

    /**
     * Receives text from local input. The text replaces the content of input_item, and
     * charsetIndex 1 marks the item as edited, which changes how paintGLNItemEdit draws it and
     * enables ps1 for action 5400. All tabs are then laid out again and state 200 rebuilds the
     * screen.
     */
    protected static final void gln_getInputData(String pText) {
        xiyou_reFresh = 200;
        if (gln_page.input_item != null) {
            gln_page.input_item.content = null;
            gln_page.input_item.content = pText;
            gln_page.input_item.charsetIndex = 1;
        }
        setRowData();
    }

    /**
     * Sends a widget action. With a null item it sends the page's own glnSendData, which the back
     * key uses. Otherwise it gathers the number selector values into NumSLTDatas and ps1, fills
     * ps1, ps2 and ps3 in order from the edit box contents, and sends the item's subSendData with
     * those strings.
     */
    private static void sendWidgetEvent(GLN_ITEM gln_item) {
        String ps1 = "", ps2 = "", ps3 = "", msg = "";
        int intIndex = 0;
        if (gln_item == null)/*返回*/ {
            sendXiyouData(gln_page.glnSendData.actID, gln_page.glnSendData.p1, gln_page.glnSendData.p2, gln_page.glnSendData.p3, gln_page.glnSendData.p4, gln_page.glnSendData.p5, ps1, ps2, ps3, true);
        } else {
            if (gln_page.NumSLTSum > 0) {
                //修改value
                for (int j = 0; j < gln_page.pageSum; j++) {
                    // Only tabs outside the list types are scanned for selectors. Values are
                    // joined with commas in tab and item order, so selectors holding 3 and 10 give
                    // ps1 = "3,10", and at most NumSLTSum values are taken.
                    TAB currTab = gln_page.subTabs[j];
                    if (currTab.type != 2 && currTab.type != 5)
                        for (int i = 0; i < currTab.itemSum; i++) {
                            GLN_ITEM item = currTab.itemDatas[i];
                            if (item.type == 86/*选择框*/) {
                                if (intIndex < gln_page.NumSLTSum) {
                                    gln_page.NumSLTDatas[intIndex] = item.subSendData.p3;
                                    if (intIndex == 0) {
                                        msg = item.subSendData.p3 + "";
                                    } else {
                                        msg += "," + item.subSendData.p3;
                                    }
                                    intIndex++;
                                }
                            }
                        }
                }
                ps1 = msg;
            }
            //获取文本
            for (int j = 0; j < gln_page.pageSum; j++) {
                TAB currTab = gln_page.subTabs[j];
                // Edit texts take the string slots left after the selector string. Once all three
                // are filled, the scan of that tab stops and later tabs are still visited.
                if (currTab.type != 2 || currTab.type == 5)
                    if (currTab.itemDatas != null)
                        for (int i = 0; i < currTab.itemSum; i++) {
                            GLN_ITEM item = currTab.itemDatas[i];
                            if (item.type == 30 || item.type == 35) {
                                if (ps1 == "") {
                                    ps1 = item.content;
                                } else if (ps2 == "") {
                                    ps2 = item.content;
                                } else if (ps3 == "") {
                                    ps3 = item.content;
                                } else {
                                    break;
                                }
                            }
                        }
            }
            // For action 5400, ps1 is sent empty unless the input item was actually edited through
            // local input.
            if (gln_item.subSendData.actID == 5400 && ((gln_page.input_item == null) || (gln_page.input_item.charsetIndex != 1))) {
                ps1 = "";
            }
            sendXiyouData(gln_item.subSendData.actID, gln_item.subSendData.p1, gln_item.subSendData.p2, gln_item.subSendData.p3, gln_item.subSendData.p4, gln_item.subSendData.p5, ps1, ps2, ps3, true);
        }
    }

    /**
     * Opens the popup menu at (x, y) with the first entry selected and 28 pixels per entry plus 5.
     * When it would reach within 30 pixels of the bottom, it opens above the anchor. Example: 3
     * entries give h = 89; at y = 200 on a 240-pixel screen, 289 > 210, so y becomes 111.
     */
    private static void show_Popup_MENU(int x, int y, int count, Xy_Menu menus[]) {
        xyPopup.menus = menus;
        xyPopup.count = count;
        xyPopup.x = x;
        xyPopup.y = y;
        xyPopup.selected = 0;
        xyPopup.h = xyPopup.count * 28 + 5;//行高28
        xyPopup.state = 1;
        if (xyPopup.y + xyPopup.h > SCREEN_HEIGHT - 30) {
            xyPopup.y -= xyPopup.h;
        }
    }

    /**
     * Runs the key p1 on the focused row or widget and returns true when handled, so keys 14 and
     * 15 switch tabs only when the widget ignores them. On lists, confirm (17 or 20) sends a
     * single option directly or opens a popup for several, and returns true even for rows without
     * options. Other keys on lists, and every key on other tab types, return false.
     */
    private static boolean actWidget(int p1) {
        TAB currTab = gln_page.subTabs[gln_page.currTab];

        if (currTab.type == 2 || currTab.type == 5)/*列表*/ {
            switch (p1) {
                case 17:case 20:/*确认*/ {
                    ROW_DATA rowData = currTab.rowDatas[currTab.focus];
                    if (rowData.optionSum == 1) {
                        sendXiyouSendData(rowData.optionDatas[0].sendData, true);
                    } else if (rowData.optionSum > 1) {
                        // The popup opens at three fifths of the screen width, moved 80 pixels
                        // left on type 5 so it avoids the picture column, and is centred
                        // vertically on the row.
                        int offx = SCREEN_WIDTH / 5 * 3;
                        if (currTab.type == 5) {
                            offx -= 80;
                        }
                        show_Popup_MENU(offx, currTab.offy + rowData.y + rowData.h / 2, rowData.optionSum, rowData.optionDatas);
                    }
                    return true;
                }

            }
        } else if (currTab.type == 1) {
            GLN_ITEM gln_item = currTab.itemDatas[currTab.focus];
            switch (p1) {
                case 14://--
                    // The selector value is kept within p1..p2 by the two keys. Example: p1 = 1
                    // and p3 = 2, then two presses of 14 leave p3 at 1.
                    if (gln_item.type == 86/*选择框*/) {
                        gln_item.subSendData.p3--;
                        if (gln_item.subSendData.p3 <= gln_item.subSendData.p1)
                            gln_item.subSendData.p3 = gln_item.subSendData.p1;
                        return true;
                    }
                    break;
                case 15://++
                    if (gln_item.type == 86/*选择框*/) {
                        gln_item.subSendData.p3++;
                        if (gln_item.subSendData.p3 >= gln_item.subSendData.p2)
                            gln_item.subSendData.p3 = gln_item.subSendData.p2;
                        return true;
                    }
                    break;
                case 17:
                case 20://回车
                    // Confirm on a selector steps it up the same way as key 15, stopping at p2.
                    if (gln_item.type == 86/*选择框*/) {
                        gln_item.subSendData.p3++;
                        if (gln_item.subSendData.p3 >= gln_item.subSendData.p2)
                            gln_item.subSendData.p3 = gln_item.subSendData.p2;
                        return true;
                    } else if (gln_item.type == 30) {
                        //---单行输入---发送的时候是item.content
                        showLocalInput(currTab.title, gln_item, 0, gln_item.subSendData.p1/*长度*/);
                        return true;
                    } else if (gln_item.type == 35) {
                        //---多行输入
                        showLocalInput(currTab.title, gln_item, 1, gln_item.subSendData.p1/*长度*/);
                        return true;
                    } else if (gln_item.type >= 50 && gln_item.type <= 79) {
                        // When the page was opened from state 10, a button or link stores its p1
                        // with arena_setSelectID and returns to that state instead of sending.
                        // whereFrom is set to 10 for the state change and to 7 afterwards, the
                        // same sequence the back key uses.
                        if (gln_page.whereFrom == 10) {
                            arena_setSelectID(gln_item.subSendData.p1);
                            gln_destroy();
                            gln_page.whereFrom = 10;
                            change_GameState(10);
                            gln_page.whereFrom = 7;
                        } else {
                            // The widget blinks as active until the sent request completes, and
                            // gln_paint state 200 clears the flag.
                            sendWidgetEvent(gln_item);
                            gln_item.isAction = true;
                            gln_page.action_item = gln_item;
                        }
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * Handles a tap at (p1, p2). A tap in the tab strip switches to the tapped tab. A tap inside
     * the panel, excluding the type 5 picture column, focuses or activates the row or widget under
     * it. A tap that hits nothing falls through to the bottom bar quarters and the right-edge
     * strips, which become the back, page-up and page-down keys.
     */
    private static void clickWidget(int p1, int p2) {
        TAB currTab = gln_page.subTabs[gln_page.currTab];
        int i;
        if (p2 < tabRectH + 26) {
            if (gln_page.pageSum <= 1) {
                return;
            }
            for (i = 0; i < gln_page.pageSum; i++) {
                if (gln_page.currTab != i) {
                    // Tab hit boxes use the same 72x17 size as the images drawn by drawTABName,
                    // and the current tab is ignored.
                    if (isInRectangle(getRectTemp(gln_page.subTabs[i].tabImgPosX, gln_page.subTabs[i].tabImgPosY, 72, 17), p1, p2)) {
                        gln_page.currTab = i;
                        changCurrTab(0, true);
                        return;
                    }
                }
            }
        } else {
            Rect rectWidget = getRectTemp(panelRect.x, panelRect.y, panelRect.w, panelRect.h);
            if (currTab.type == 5) {
                rectWidget = getRectTemp(panelRect.x, panelRect.y, panelRect.w - picListWidth, panelRect.h);
            } //排除图片区域点击效果
            if (isInRectangle(rectWidget, p1, p2)) {
                // Turns the screen y into content coordinates, the space in which setRowData
                // stores positions.
                p2 = p2 - currTab.offy;
                if (currTab.type == 2 || currTab.type == 5) {
                    for (i = 0; i < currTab.itemSum; i++) {
                        ROW_DATA rowData = currTab.rowDatas[i];
                        if (isInRectangle(getRectTemp(rowData.x, rowData.y, rowData.w, rowData.h), p1, p2)) {
                            if (rowData.optionSum > 0) {
                                // A first tap on a selectable row only moves focus, and a second
                                // tap on it activates it. A hit row returns even when it has no
                                // options, so the edge zones below are not checked.
                                if (currTab.focus == i) {
                                    gln_paint();
                                    actWidget(20);
                                } else {
                                    freePicListSrc();
                                    currTab.focus = i;
                                    gln_paint();
                                }
                            }
                            return;
                        }
                    }
                } else {
                    for (i = 0; i < currTab.itemSum; i++) {
                        GLN_ITEM gln_item = currTab.itemDatas[i];
                        if (isCanFocus(gln_item.type)) {
                            // Widgets are matched in array order, and the first focusable one
                            // containing the point is focused and activated in one tap.
                            if (isInRectangle(getRectTemp(gln_item.x, gln_item.y, gln_item.w, gln_item.h), p1, p2)) {
                                currTab.focus = i;
                                actWidget(20);
                                return;
                            }
                        }
                    }
                }
            }
        }


        Rect rectUp0 = getRect(SCREEN_WIDTH / 4 * 1, SCREEN_HEIGHT - 30, SCREEN_WIDTH / 4, 30);
        Rect rectDown0 = getRect(SCREEN_WIDTH / 4 * 2, SCREEN_HEIGHT - 30, SCREEN_WIDTH / 4, 30);
        Rect rectUp1 = getRect(SCREEN_WIDTH - 20, panelRect.y, 20, panelRect.h / 2);
        Rect rectDown1 = getRect(SCREEN_WIDTH - 20, panelRect.y + panelRect.h / 2, 20, panelRect.h / 2);
        if (currTab.type == 5) {
            rectUp1 = getRect(panelRect.x + panelRect.w - picListWidth - 4, panelRect.y, 20, panelRect.h / 2);
            rectDown1 = getRect(panelRect.x + panelRect.w - picListWidth - 4, panelRect.y + panelRect.h / 2, 20, panelRect.h / 2);
        }
        // The rightmost quarter of the bottom bar acts as the back key 0x12. The second and third
        // quarters, and the upper and lower halves of the 20-pixel strip at the right edge, act as
        // page keys 1 and 7. On type 5 that strip sits just left of the picture column.
        if (isInRectangle(getRectTemp(SCREEN_WIDTH / 4 * 3, SCREEN_HEIGHT - 30, SCREEN_WIDTH / 4, 30), p1, p2)) {
            gln_WinKeyHandler(0, 0, 0x12, 0);
        } else if (isInRectangle(rectUp0, p1, p2)
                || isInRectangle(rectUp1, p1, p2)) {
            gln_WinKeyHandler(0, 0, 1, 0);
        } else if (isInRectangle(rectDown0, p1, p2)
                || isInRectangle(rectDown1, p1, p2)) {
            gln_WinKeyHandler(0, 0, 7, 0);
        }
    }


    /**
     * Moves the current tab by tabMove with wrap-around. Example: with 3 tabs, 2+1 becomes 0 and
     * 0-1 becomes 2. A key-driven switch to a type 3 tab sends that tab's sendData instead of
     * moving focus; otherwise focus move 0 picks a valid focus on the new tab.
     */
    private static void changCurrTab(int tabMove, boolean isKeyDown) {
        if (gln_page.pageSum <= 1) {
            gln_page.currTab = 0;
        }
        gln_page.currTab = gln_page.currTab + tabMove;
        if (gln_page.currTab < 0) {
            gln_page.currTab = gln_page.pageSum - 1;
        }
        if (gln_page.currTab >= gln_page.pageSum) {
            gln_page.currTab = 0;
        }
        //激活TAB页
        if (isKeyDown && gln_page.subTabs[gln_page.currTab].type == 3) {
            sendXiyouSendData(gln_page.subTabs[gln_page.currTab].sendData, true);
        } else {
            setCurrTabFocusMove(0);
        }
    }

    /**
     * Entry point for input. type selects the event: 3 release, 2 press, 12 move, 0 key. For key
     * events p1 is the key code, and for touch events p1 and p2 are screen coordinates. All input
     * is ignored while a request is pending or the entry animation is still running (state 0).
     */
    protected static final void gln_WinKeyHandler(int data, int type, int p1/*key*/, int p2)
    {
        if (!xiyou_net_wait && xiyou_reFresh != 0) {

            if (type == 3)/*抬起*/ {
                // A release counts as a tap only when it stays within 16 pixels of the press on
                // both axes. A tap in the leftmost quarter of the bottom bar acts as the confirm
                // key 20.
                if (Math.abs(p2 - mouse_down_y) < 16 && Math.abs(p1 - mouse_down_x) < 16) {
                    xiyou_reFresh = 100;
                    if (isInRectangle(getRectTemp(0, SCREEN_HEIGHT - 30, SCREEN_WIDTH / 4, 30), p1, p2)) {
                        gln_WinKeyHandler(0, 0, 20, 0);
                    } else {
                        clickWidget(p1, p2);
                    }
                }
            } else if (type == 2)/*按下*/ {
                mouse_down_x = p1;
                mouse_down_y = p2;

                // Stores the scroll at the start of a drag so move events can set offy from the
                // drag distance.
                TAB currTab = gln_page.subTabs[gln_page.currTab];
                paint_offy = currTab.offy;
            } else if (type == 12)/*移动*/ {
                TAB currTab = gln_page.subTabs[gln_page.currTab];
                if (currTab.height > panelRect.h) {
                    // Dragging scrolls by the vertical distance from the press, clamped to the
                    // same range as checkCurrTabOffy, and only for tabs taller than the panel.
                    currTab.offy = paint_offy + (p2 - mouse_down_y);
                    int max_offy = currTab.height - panelRect.h;
                    if (currTab.offy < -max_offy) {
                        currTab.offy = -max_offy;
                    } else if (currTab.offy > 0) {
                        currTab.offy = 0;
                    }
                }
                // A horizontal drag beyond 32 pixels moves the focus. mouse_down_x is not updated
                // here, so each further move event past the threshold moves the focus again.
                if ((p1 - mouse_down_x) > 32) {
                    setCurrTabFocusMove(1);
                } else if ((p1 - mouse_down_x) < -32) {
                    setCurrTabFocusMove(-1);
                }
                xiyou_reFresh = 100;
            } else if (type == 0)/*按键*/ {
                switch (p1) {
                    // Keys 1 and 7 page up and down, 12 and 13 move the focus, and 14 and 15 act
                    // on the widget or switch tabs.
                    case 1:
                        ChangCurrTabOffy(12);
                        break;
                    case 7:
                        ChangCurrTabOffy(13);
                        break;
                    case 12:
                        setCurrTabFocusMove(-1);
                        break;
                    case 13:
                        setCurrTabFocusMove(1);
                        break;
                    case 14:
                        if (!actWidget(p1)) {
                            changCurrTab(-1, true);
                        }
                        break;
                    case 15:
                        if (!actWidget(p1)) {
                            changCurrTab(1, true);
                        }
                        break;
                    case 17:
                    case 20:
                    case 30:
                        // Confirm keys return right away, without setting state 100, so a popup,
                        // local input or request started by actWidget is not followed by a redraw
                        // here.
                        actWidget(p1);
                        return;
                    // The back key does nothing on pages without a back label (ID 5400 and
                    // 8000..8500). Pages opened from state 10 return there directly. Pages with no
                    // glnSendData action and isNeedSendData other than 1 are destroyed and return
                    // to state 7 after sending null data 310. All others send their own
                    // glnSendData.
                    case 0x12:case 31://返回
                        if (gln_page.isHasBack) {
                            if (gln_page.whereFrom == 10) {
                                gln_destroy();
                                gln_page.whereFrom = 10;
                                change_GameState(10);
                                gln_page.whereFrom = 7;
                                return;
                            }
                            if (gln_page.glnSendData.actID == 0 && gln_page.isNeedSendData != 1) {
                                gln_destroy();
                                gln_page.whereFrom = 7;
                                sendXiyouNullData(310, false);
                                change_GameState(7);
                                return;
                            }
                            sendWidgetEvent(null);
                        }
                        return;
                }
                xiyou_reFresh = 100;
            }
        }
    }

    /**
     * Returns the text width limited to the space from itemPosOffx to the panel's right edge.
     * Example: panel x 19 and width 200, with an item at x 100, allow at most 119. isClnFont
     * measures with getStringWidth instead of getTextWidth.
     */
    private static int getText_W(String text, int itemPosOffx, boolean isClnFont) {
        int width = panelRect.x + panelRect.w - itemPosOffx;
        int itemWidth = getTextWidth(text, 0);
        if (isClnFont)
            itemWidth = getStringWidth(text);
        if (itemWidth > width) {
            itemWidth = width;
        }
        return itemWidth;
    }

    /**
     * Height is the wrapped row count times the line height, with at least one line even for empty
     * text. The default font adds one pixel of spacing per line.
     */
    private static int getText_H(String text, int itemPosOffx, int itemWidth, boolean isClnFont) {
        int row = unicodeTextRow(text, 0, itemWidth);
        int h = getTextHeight() + 1;
        if (isClnFont) {
            row = getStringRow(text, itemWidth);
            h = getStringHeight();
        }
        int itemHeight = row * (h);
        if (itemHeight < h) {
            itemHeight = h;
        }
        return itemHeight;
    }

    /**
     * Lays out every tab. Items run left to right from the panel's top-left, shifted by the tab's
     * offy, with 8-pixel horizontal and 12-pixel vertical gaps. is_newLine 1 or 3 starts a new
     * line and 2 jumps to the screen centre. Types that are not measured reuse the previous width
     * and height, starting at 36 by the text height. Each tab's height is the content height
     * without the scroll. NumSLTDatas is allocated once for all number selectors.
     */
    private static void setRowData() /*设置Item位置和大小*/ {
        int gap_x = 8;
        int gap_y = 12;
        for (int j = 0; j < gln_page.pageSum; j++) {
            TAB currTab = gln_page.subTabs[j];
            final int gln_type1FontWidth = 12;
            int lineHeight = 0;//一行中最高数据的高度
            int itemWidth = gln_type1FontWidth * 3;
            int itemHeight = getTextHeight();
            Rect itemPos = rectTemp;
            itemPos.x = panelRect.x;
            itemPos.y = panelRect.y + currTab.offy;

            if (currTab.type == 2 || currTab.type == 5) {
                for (int i = 0; i < currTab.itemSum; i++) {
                    ROW_DATA rowData = currTab.rowDatas[i];
                    for (int k = 0; k < rowData.itemSum; k++) {
                        ROW_ITEM itemData = rowData.itemDatas[k];
                        // A null item ends that row's item list.
                        if (itemData == null) {
                            break;
                        }
                        if (itemData.is_newLine == 1 || itemData.is_newLine == 3) {
                            itemPos.x = panelRect.x;
                            itemPos.y += lineHeight + gap_y;
                            lineHeight = 0;
                        } else if (itemData.is_newLine == 2) {
                            itemPos.x = SCREEN_CENTRE_X;
                        }
                        if (itemData.type >= 10 && itemData.type <= 29) {
                            itemWidth = getText_W(itemData.content, itemPos.x, false);
                            itemHeight = getText_H(itemData.content, itemPos.x, itemWidth, false);
                        }
                        itemData.x = itemPos.x;
                        itemData.y = itemPos.y;
                        itemData.w = itemWidth;
                        itemData.h = itemHeight;
                        itemPos.x += itemData.w + gap_x;//下一个item
                        if (itemData.h > lineHeight) {
                            lineHeight = itemData.h;
                        }
                    }
                    // The row rectangle takes the y of the line holding its last item and the
                    // current line height. It spans the panel width, less the picture column on
                    // type 5, and clickWidget and paintCurrTab test against it.
                    currTab.rowDatas[i].x = panelRect.x;
                    currTab.rowDatas[i].y = itemPos.y;
                    currTab.rowDatas[i].w = panelRect.w;
                    currTab.rowDatas[i].h = lineHeight;
                    if (currTab.type == 5) {
                        currTab.rowDatas[i].w -= picListWidth;
                    }
                }
            } else {
                for (int i = 0; i < currTab.itemSum; i++) {
                    GLN_ITEM gln_item = currTab.itemDatas[i];
                    if (gln_item.is_newLine == 1 || gln_item.is_newLine == 3) {
                        itemPos.x = panelRect.x;
                        itemPos.y += lineHeight + gap_y;
                        lineHeight = 0;

                    } else if (gln_item.is_newLine == 2) {
                        itemPos.x = SCREEN_CENTRE_X;
                    }
                    if (gln_item.type >= 10 && gln_item.type <= 29) {
                        itemWidth = getText_W(gln_item.content, itemPos.x, false);
                        itemHeight = getText_H(gln_item.content, itemPos.x, itemWidth, false);
                    } else if (gln_item.type == 30 || gln_item.type == 35) {
                        // Edit boxes are measured with the font used by drawString and are at
                        // least 40 pixels wide, so an empty box can still be tapped.
                        itemWidth = getText_W(gln_item.content, itemPos.x, true);
                        itemHeight = getText_H(gln_item.content, itemPos.x, itemWidth, true);
                        if (itemWidth < 40)
                            itemWidth = 40;
                    } else if (gln_item.type >= 50 && gln_item.type <= 69) {
                        itemWidth = getTextWidth(gln_item.content);
                        itemHeight = getTextHeight();
                        itemWidth += 2;
                        // A button that would pass the panel's right edge wraps to a new line at
                        // the panel's left edge.
                        if (itemPos.x + itemWidth > panelRect.x + panelRect.w) {
                            itemPos.x = panelRect.x;
                            itemPos.y += lineHeight + gap_y;
                            lineHeight = itemHeight;
                        }
                    } else if (gln_item.type >= 70 && gln_item.type <= 79) {
                        itemWidth = getTextWidth(gln_item.content);
                        itemHeight = getTextHeight();
                        // A link that does not fit gets double height to allow for wrapping, and
                        // this raises the line height.
                        if (itemPos.x + itemWidth > panelRect.x + panelRect.w) {
                            itemHeight *= 2;
                            lineHeight = itemHeight;
                        }
                    } else if (gln_item.type == 80) {

                        itemWidth = 50;
                        itemHeight = 50;

                    } else if (gln_item.type == 82) {
                        // Type 82 pictures take their size from subSendData p4 and p5, and type 80
                        // is always 50x50.
                        itemWidth = gln_item.subSendData.p4;
                        itemHeight = gln_item.subSendData.p5;
                    } else if (gln_item.type == 86) {
                        // Counts number selectors for sendWidgetEvent. Width is label plus 14
                        // pixels per digit of the maximum p2 plus two 24-pixel arrows; p2 = 100
                        // with a 30-pixel label gives 30+42+48 = 120.
                        gln_page.NumSLTSum++;
                        itemWidth = getTextWidth(gln_item.content);
                        itemWidth += getNumLength(gln_item.subSendData.p2) * 14 + 24 * 2;//箭头+数字长度
                        itemHeight = 16;
                    }
                    gln_item.x = itemPos.x;
                    gln_item.y = itemPos.y;
                    gln_item.w = itemWidth;
                    gln_item.h = itemHeight;
                    itemPos.x += gln_item.w + gap_x;//下一个item
                    if (gln_item.h > lineHeight) {
                        lineHeight = gln_item.h;
                    }
                }
            }
            // Bottom of the last line minus the panel top, with offy removed so the height does
            // not depend on the scroll, plus a 4-pixel margin. Example: panel y 60, offy 0, last
            // line at y 300 and 20 pixels tall gives 264.
            currTab.height = itemPos.y + lineHeight - panelRect.y - currTab.offy + 4;
        }
        // Allocated only while null, so a later relayout keeps the existing array.
        if ((gln_page.NumSLTDatas == null) && (gln_page.NumSLTSum > 0)) {
            gln_page.NumSLTDatas = new int[gln_page.NumSLTSum];
        }
    }

    /**
     * Prepares the page before its first paint: resets the GIF array, chooses where the entry
     * animation starts, sizes the tab strip and panel rectangles, decides whether a back action
     * exists, selects the default tab and lays out all items. State 0 then makes gln_paint play
     * the entry animation.
     */
    protected static final void gln_init() {//初始化gln
        /*资源申请*/
        gif_initArray();
        paintStep = 1;
        if (gln_page.whereFrom == 15) {
            paintStep = 13;
        }
        if (gln_page.pageSum > 1) {
            // Tab strip height is 17 pixels per row of three, rounded up: 4 tabs give 34 and 3
            // tabs give 17.
            tabRectH = gln_page.pageSum / 3 * 17;
            if (gln_page.pageSum % 3 != 0) {
                tabRectH += 17;
            }
        } else {
            tabRectH = 0;
        }
        // Pages with ID 5400 or IDs 8000..8500 get no back label, and gln_WinKeyHandler ignores
        // the back key for them.
        if (gln_page.ID == 5400)
        {
            gln_page.isHasBack = false;
        } else if (gln_page.ID >= 8000 && gln_page.ID <= 8500) {
            gln_page.isHasBack = false;
        } else {
            gln_page.isHasBack = true;
        }
        //绘制界面
        SET_RECT(bordureRectSt, 3, tabRectH + 26, SCREEN_WIDTH - 3 * 2, SCREEN_HEIGHT - tabRectH - 26 - 22 - 3 * 2);
        // The frame runs from just below the tab strip to 28 pixels above the bottom. The panel is
        // inset 16 pixels from the frame's left edge and 6 from its top and bottom. Example: a
        // 240x320 screen with one tab row gives a frame of (3, 43, 234, 249) and a panel of (19,
        // 49, 200, 237).
        SET_RECT(panelRectSt, bordureRectSt.x + 8 * 2, bordureRectSt.y + 6, SCREEN_WIDTH - 8 * 5, bordureRectSt.h - 6 * 2);
        SET_RECT(panelRect, bordureRectSt.x + 8 * 2, bordureRectSt.y + 6, SCREEN_WIDTH - 8 * 5, bordureRectSt.h - 6 * 2);
        // The current tab must be set before setTabNamePos and changCurrTab, which read it.
        gln_page.currTab = gln_page.defTabID;
        // Tab image positions are computed once here and reused by drawTABName and the tab hit
        // test in clickWidget.
        setTabNamePos(gln_page.pageSum, gln_page.currTab, gln_page.subTabs);
        // A tabMove of 0 keeps defTabID as the current tab. isKeyDown false means a type 3 tab
        // sends no request here.
        changCurrTab(0, false);
        // Positions are computed after the tab change; gln_getInputData later repeats this when an
        // edit changes an item's size.
        setRowData();
        // State 0 starts the entry animation at the paintStep chosen above, and input stays
        // ignored until it finishes.
        xiyou_reFresh = 0;
    }


}
