/*
 * Downloads game files one at a time or as a batch of map files, and runs a screen that lists maps
 * and shows which are already stored locally. A batch starts in downloadFile_init, which calls
 * setDownloadNfiles, then download_N_files, then download_1_file. Each frame, downloadFile_paint
 * calls goonDownloadFiles, which moves to the next file once downloadFileOk has marked the current
 * one finished. It ends the batch with change_GameState(18). Timeouts retry the same file, then
 * ask the user through message box 702. The map screen keeps its state in stamp and redraws
 * according to xiyou_reFresh.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.beans.DownloadPercent;
import com.dranoto.yxol.core.model.Rect;

public class xiyou_file extends SuperMethod {

	/**
	 * Timer length passed to startTimer at each download attempt, and again when the user chooses
	 * to retry from the timeout box.
	 */
	private static final int downloadCountDown = 60000;

	/**
	 * Set while a request is in flight, so download_1_file never starts a second one; disconnect
	 * and reconnect clear it.
	 */
	private static boolean downloading = false;
	/**
	 * Shared progress of the current single file or batch; setDownloadNfiles wipes it with memset,
	 * which also resets linkCounter.
	 */
	private static DownloadPercent downloadPercent = new DownloadPercent();
	/**
	 * Screen area below a 32-pixel top strip; its width also scales the progress bar.
	 */
	private static Rect rect = new Rect(0, 32, SCREEN_WIDTH, SCREEN_HEIGHT - 32);

	/**
	 * Builds the name from _fileName, or from the numeric fileID when the name is null, then
	 * appends fileType. For example, fileID 1000005 with ".xym" gives "1000005.xym". Callers treat
	 * a true result as the file already being present.
	 */
	protected final static boolean file_checkFile(String _fileName, int fileID,
			String fileType) {
		String fileName;
		if (_fileName != null) {
			fileName = _fileName + fileType;
		} else {
			fileName = fileID + fileType;
		}
		return mrc_fileState(fileName);
	}

	/**
	 * Each start in download_1_file increments linkCounter, so after the first attempt (1)
	 * timeouts retry at 1, 2 and 3. Once the counter reaches 4, the fourth timeout opens box 702
	 * instead, after four attempts in total.
	 */
	private static void monitorTimeOutMSG() {
		if (isTimeOut()) {
			if (downloadPercent.linkCounter < 4) {
				reconnect();
			} else {
				showClientMsgBox(XIYOU_LOADSTR(209), XIYOU_LOADSTR(210),
						XIYOU_LOADSTR(211), 702);
			}
		}
	}

	/**
	 * Runs every frame from downloadFile_paint. When the index has passed the last file, it drops
	 * the name arrays, frees cached GIF and stack resources and leaves the download state. When
	 * only the current file is done, it advances. Both paths still check for a timeout.
	 */
	private static void goonDownloadFiles() {
		if (downloadPercent.fileIndex >= downloadPercent.fileSum) {
			downloadFile.mapNameArray = null;
			downloadPercent.fileNameArray = null;
			destroyGifDB();
			destroyLStackSrc();
			change_GameState(18);
		} else if (downloadPercent.isFinish
				&& downloadPercent.fileIndex < downloadPercent.fileSum) {
			dload_allload_end();
		}
		monitorTimeOutMSG();
	}

	protected final static void file_paintDownloadFailed() {
		xy_drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x212B30);
		drawTextCenter5(XIYOU_LOADSTR(14), SCREEN_CENTRE_X, 160, 0xFFFF00,
				0xFF0000);
	}

	/**
	 * Resets the finished flag before deciding, so the per-frame loop waits until this file is
	 * marked done again.
	 */
	private static void download_1_file(String fileName) {
		printLog(" download_1_file:" + fileName);
		downloadPercent.isFinish = false;
		downloadPercent.currLoadingPercent = 0;
		// Names under 5 characters, or files already present, count as finished at once at 100%
		// with no network request.
		if (mrc_strlen(fileName) < 5
				|| file_checkFile(fileName, 0, "") == true) {
			downloadPercent.isFinish = true;
			downloadPercent.currLoadingPercent = 100;
		} else {
			// If a request is already in flight, nothing starts, and the file stays unfinished
			// until that request reports back.
			if (!downloading) {
				startTimer(downloadCountDown);
				downloadPercent.linkCounter++;
				downloadFile(fileName);
				downloading = true;
				downloadPercent.isAllFinish = false;
			}
		}
	}

	/**
	 * Single-file entry point; ignored while a request runs or a batch name array is set.
	 * backState 0 marks this as the non-batch path.
	 */
	protected final static void file_download_1_file(String fileName) {
		if (downloading || downloadFile.mapNameArray != null) {
			return;
		}
		downloadFile.backState = 0;
		downloadPercent.currFileName = fileName;
		download_1_file(fileName);
	}

	/**
	 * Picks the name at fileIndex; does nothing with no array or when the index is already past
	 * the end.
	 */
	private static void download_N_files() {
		if (downloadPercent.fileNameArray == null
				|| downloadPercent.fileIndex >= downloadPercent.fileSum) {
			return;
		}
		downloadPercent.currFileName = downloadPercent.fileNameArray[downloadPercent.fileIndex];
		download_1_file(downloadPercent.currFileName);
	}

	/**
	 * memset must run first so counters from an earlier batch cannot leak in. The first file is
	 * requested immediately.
	 */
	private static void setDownloadNfiles(int fileSum, int fileIndex,
			String[] fileNameArray, boolean isNeedUtoC) {
		memset(downloadPercent);
		downloadPercent.fileSum = fileSum;
		downloadPercent.fileIndex = fileIndex;
		downloadPercent.fileNameArray = fileNameArray;
		downloadPercent.isNeedUtoC = isNeedUtoC;
		download_N_files();
	}

	/**
	 * A fileSum of 0 is raised to 1 so the percentage division cannot divide by zero. With fileSum
	 * 4, moving fileIndex from 0 to 1 gives 25%, and from 3 to 4 gives 100%. At that point
	 * download_N_files returns and the next goonDownloadFiles ends the batch.
	 */
	private static void dload_allload_end() {
		downloadPercent.isAllFinish = false;
		if (downloadPercent.fileSum == 0) {
			downloadPercent.fileSum = 1;
		}
		downloadPercent.fileIndex++;
		if (downloadPercent.fileIndex >= downloadPercent.fileSum) {
			downloadPercent.fileIndex = downloadPercent.fileSum;
		}
		downloadPercent.percentFileCount = downloadPercent.fileIndex * 100
				/ downloadPercent.fileSum;
		downloadPercent.isFinish = false;
		download_N_files();
	}

	protected static void disconnect() {
		downloading = false;
	}

	/**
	 * Status 0, which file_closeClientMsgBox also passes after cancelling, ends the current file.
	 * A .xym file with any status other than 200 ends it and shows box 880. Status 404 on other
	 * files ends it too, so the batch skips that file. Every other status, including 200, is only
	 * logged and leaves downloading set, so the timeout check decides what happens next.
	 */
	protected final static void downloadFileOk(String fileName,
			int downloadState) {
		if (downloadState == 0) {
			disconnect();
			downloadPercent.isFinish = true;
			downloadPercent.isAllFinish = true;
		} else if (downloadState != 200 && fileName.endsWith(".xym")) {
			disconnect();
			downloadPercent.isFinish = true;
			downloadPercent.isAllFinish = true;
			showClientMsgBox(XIYOU_LOADSTR(287), XIYOU_LOADSTR(286),
					XIYOU_LOADSTR(35), 880);
		} else if (downloadState == 404) {
			disconnect();
			downloadPercent.isFinish = true;
			downloadPercent.isAllFinish = true;
		} else {
			printLog(" filename=" + fileName);
			printLog("downloadState=" + downloadState);
		}
	}

	/**
	 * Clearing the flag lets download_1_file request currFileName again; that call also increments
	 * linkCounter and restarts the timer.
	 */
	private static void reconnect() {
		downloading = false;
		disconnect();
		download_1_file(downloadPercent.currFileName);
	}

	/**
	 * Answer to box 702. Choice 1 cancels the network transfer and marks the file finished, so a
	 * batch moves on to its next file. Any other choice resets linkCounter, giving four fresh
	 * attempts, and retries.
	 */
	protected final static void file_closeClientMsgBox(int seleIndex) {
		if (seleIndex == 1) {
			xiyou_Manager.getAbility_Netable().cutDownloadFile(
					downloadPercent.currFileName);
			downloadFileOk(downloadPercent.currFileName, 0);
		} else {
			downloadPercent.linkCounter = 0;
			reconnect();
			startTimer(downloadCountDown);
		}
	}

	protected final static void file_closeClientMsgBox880(int seleIndex) {
		if (seleIndex == 1) {
			// The failed batch is dropped, so the next map download starts its own files.
			downloadFile.mapNameArray = null;
			goToChangAnMap();
		}
	}

	// 横轴滚动条
	private static void paintScrollBarHorizontal() {
		int x = screen_offx + 22;
		int y = screen_offy + 235;
		int w = 196;
		int currSelect = stamp.select;
		int sum = stamp.mapInfoSum;
		int rock = 13;
		int start = x + rock;
		int end = x + w - rock;
		// The 170-pixel track is split into sum+2 slots, and the thumb moves one slot per
		// selection. With 10 maps and select 3, butWidth is 14 and start is x+13+42.
		int butWidth = 170 / (sum + 2);
		int blankWidth = 0;
		start += currSelect * 170 / (sum + 2);

		xy_drawRect(x, y, w, 9, 0x404040);
		img_DrawMap(34, x - 1, y, 9, rock, 1792, 0, 0);
		img_DrawMap(34, end + 1, y, 9, rock, 768, 0, 0);

		// The thumb is two 11-pixel end caps. Only when a slot is wider than 22 pixels is a middle
		// strip of butWidth-22 drawn between them.
		if (butWidth > 22) {
			blankWidth = butWidth - 22;
			xy_drawRect(start + 11, y, blankWidth, 8, 0x000000);
			paint_double_line(start + 11, y, start + 11 + blankWidth, y, 8,
					0xE5D6D3, 0x89877E);
		}

		img_DrawMap(34, start, y, 9, 11, 1792, 0, rock);
		img_DrawMap(34, start + 11 + blankWidth, y, 9, 11, 768, 0,
				rock);
	}

	// 地图选择背景框
	private static void paintSelectBg(int index) {
		// Columns are 64 pixels apart from x=27, matching the map hit boxes at 27, 91 and 155 in
		// stamp_WinKeyHandler.
		int x = 27 + index * 64 + screen_offx;
		int y = 90 + screen_offy;
		int w = 58;
		xy_drawRect(x, y + 50, w, 40, 0xFFF77A);
		draw_rect_color_V(x, y, w, 50, 0xD7B865, 0xFFF77A);
		draw_rect_color_V(x, y + 90, w, 50, 0xFFF77A, 0xD7B865);
	}

	// 背景
	private static void paintBg() {
		xy_drawRect(rect.x, rect.y, rect.w, rect.h, 0xD7B865);
		// 上下渐变线
		for (int i = 0; i < 33; i++) {
			// The blend step grows by 3 per line moving inward from both the top and bottom edges,
			// giving a 33-line fade.
			int color = getColorPercent(0x000000, 0xD7B865, 3 * i);
			xy_drawLine(rect.x, rect.y + i, rect.w, rect.y + i, color);
			xy_drawLine(rect.x, rect.y + rect.h - i, rect.w, rect.y + rect.h
					- i, color);
		}
	}

	// 标题
	private static void paintTitle() {
		paintChatB_Line(0, rect.y, 2);
		paintTITLE_NAME(XIYOU_LOADSTR(200), rect.y);
	}

	// 百分进度
	private static void paintProgress() {
		// Checks one map per call for its file, mapID + 1000000 with ".xym". With 3 of 12 maps
		// found, finishPercent is 25.
		if (stamp.mapInfoIndex < stamp.mapInfoSum) {
			if (file_checkFile(
					null,
					stamp.mapInfoArray[stamp.mapInfoIndex].mapID + 1000000,
					".xym")) {
				stamp.mapInfoArray[stamp.mapInfoIndex].isFinish = true;
				stamp.finishSum++;
			}
			stamp.finishPercent = stamp.finishSum * 100 / stamp.mapInfoSum;
			stamp.mapInfoIndex++;
			// Requests a full repaint on the next frame, which checks the next map, so the scan of
			// all maps is spread over frames.
			xiyou_reFresh = 200;
		}
		drawButton(rect.x, screen_offy + rect.y + 28, rect.w, 20, 0xCFEAF7,
				false, 1);
		xy_drawRect(rect.x, screen_offy + rect.y + 29, rect.w
				* stamp.finishPercent / 100, 18, 0xFF9494);
		String temp = uni_sprintf(XIYOU_LOADSTR(201), stamp.finishPercent);
		xy_drawTextLeft(temp, rect.x + 10, screen_offy + rect.y + 32, 0x777777);
		temp = uni_sprintf(XIYOU_LOADSTR(202), stamp.finishSum,
				stamp.mapInfoSum);
		drawTextRight(temp, rect.w - 10, screen_offy + rect.y + 32, 0x777777);
	}

	// 图标
	private static void paintMapIcon() {
		// Draws the three visible columns j = select + i. The selected column is raised 6 pixels
		// and, if its map is missing, gets a download button.
		boolean isCanShow = true;
		xy_drawRect(screen_offx + 0, 86 + screen_offy, SCREEN_WIDTH, 14,
				0xD7B865);
		for (int i = 0; i < 3; i++) {
			int y = 0;
			int j = i + stamp.select;
			int x = i * 64 + 56 + screen_offx;
			if (i == stamp.selectSub) {
				paintSelectBg(stamp.selectSub);
				y = -6;
				if (!stamp.mapInfoArray[j].isFinish) {
					draw_GLN_But_size(XIYOU_LOADSTR(207), x - 25,
							170 + screen_offy, 50, stamp.selectKey == 2,
							0xFFFFFF, 0x000000);
				}
			} else {
				xy_drawRect(x - 30, 86 + screen_offy, 60, 140, 0xD7B865);
			}
			// 每次只新显示一个图标
			if (isCanShow && stamp.update % 20 == 19
					&& stamp.mapInfoArray[j].isShowIcon == false) {
				stamp.mapInfoArray[j].isShowIcon = true;
				isCanShow = false;
			}
			if (stamp.mapInfoArray[j].isShowIcon) {
				// The icon GIF id is mapID + 1160000, the same id that freeIcon and the back key
				// delete.
				bitmapShowDAC_GIF_ID(stamp.mapInfoArray[j].mapID + 1160000,
						x - 25, y + 120 + screen_offy);
			} else {
				img_Draw(21, x - 25, y + 120 + screen_offy, 0, 0, 0);
			}

			if (stamp.mapInfoArray[j].isFinish) {
				drawTextCenter(stamp.mapInfoArray[j].mapName, x, 86
						+ screen_offy, 0x000000);
				drawTextCenter(XIYOU_LOADSTR(203), x, 200 + screen_offy,
						0x000000);
				img_DrawTrans(71, x, y + 145 + screen_offy, 0, 0, 0);
			} else {
				drawTextCenter(stamp.mapInfoArray[j].mapName, x, 86
						+ screen_offy, 0x777777);
				drawTextCenter(XIYOU_LOADSTR(204), x, 200 + screen_offy,
						0x777777);
			}
		}
	}

	private static void paint4Line() {
		for (int i = 0; i < 4; i++) {
			xy_drawLine(24 + i * 64 + screen_offx, 100 + screen_offy, 24 + i
					* 64 + screen_offx, 216 + screen_offy, 0xB09753);
		}
	}

	// 左右箭头
	private static void paintArrows() {
		// The x offset flips by 1 pixel as xiyou_update cycles through 10, making the arrows bob.
		// selectKey 1 or 3 picks the pressed frame at source offset 0.
		int offx = (xiyou_update % 10 > 5 ? 0 : 1) + (24 + screen_offx) / 2;
		xy_drawRect(offx - 6 - 4, SCREEN_CENTRE_Y - 5, 16, 32, 0xD7B865);
		xy_drawRect(rect.w - offx - 6 - 4, SCREEN_CENTRE_Y - 5, 16, 32, 0xD7B865);
		img_DrawTransMap(32, offx - 6, SCREEN_CENTRE_Y - 5, 32, 10, 1792,
				0, stamp.selectKey == 1 ? 0 : 10);
		img_DrawTransMap(32, rect.w - offx - 6, SCREEN_CENTRE_Y - 5, 32, 10,
				768, 0, stamp.selectKey == 3 ? 0 : 10);
	}

	private static void stamp_reFreshAll() {
		paintBg();
		paintTitle();
		paintProgress();
		paint4Line();
		paintArrows();
		paintMapIcon();
		paintScrollBarHorizontal();
		drawButton2DCenter(XIYOU_LOADSTR(205), 24 + screen_offx, 250
				+ screen_offy, 0, 0, 0xF0E072, 0, stamp.selectKey == 4);
		drawButton2DCenter(XIYOU_LOADSTR(206), 168 + screen_offx, 250
				+ screen_offy, 0, 0, 0xF0E072, 0, stamp.selectKey == 6);
		xy_drawTextLeft(stamp.info_main, 20, SCREEN_HEIGHT - 48, 0xB70000);
		xy_drawTextLeft(stamp.info_minor, 20, SCREEN_HEIGHT - 32, 0x212B30);
		drawTextCenter9(XIYOU_LOADSTR(35), SCREEN_WIDTH - 32,
				SCREEN_HEIGHT - 20, 0xFFFFFF, 0x000000);
	}

	protected final static void stamp_paint() {
		stamp.update++;
		// 0 and 200 repaint everything. 202 repaints the scroll bar and page buttons and has no
		// break, so it falls into 100, which redraws icons, pending progress and arrows.
		switch (xiyou_reFresh) {
		case 0:
		case 200:
			stamp_reFreshAll();
			xiyou_reFresh = 100;
			break;
		case 202:
			paintScrollBarHorizontal();
			drawButton2DCenter(XIYOU_LOADSTR(205), 24 + screen_offx, 250
					+ screen_offy, 0, 0, 0xF0E072, 0, stamp.selectKey == 4);
			drawButton2DCenter(XIYOU_LOADSTR(206), 168 + screen_offx, 250
					+ screen_offy, 0, 0, 0xF0E072, 0, stamp.selectKey == 6);
			xiyou_reFresh = 100;
		case 100:
			paintMapIcon();
			if (stamp.mapInfoIndex < stamp.mapInfoSum) {
				paintProgress();
			}
			paintArrows();
			break;
		}
	}

	private static void doDownload() {
		// The list index is the window start plus the cursor column. Request 702 carries the
		// mapID, and backState 16 marks a map download.
		int index = stamp.select + stamp.selectSub;
		if (!stamp.mapInfoArray[index].isFinish) {
			stamp.selectKey = 2;
			sendData.p1 = stamp.mapInfoArray[index].mapID;
			downloadFile.backState = 16;
			sendXiyou(702);
		}
	}

	private static void freeIcon(int mapInfoIndex) {
		if (stamp.mapInfoArray[mapInfoIndex].isShowIcon) {
			deleteGifDB(stamp.mapInfoArray[mapInfoIndex].mapID + 1160000);
			stamp.mapInfoArray[mapInfoIndex].isShowIcon = false;
		}
	}

	private static void setSelectSub(int index) {
		// The first tap on a column selects it; a second tap on the same column starts its
		// download.
		if (stamp.selectSub == index) {
			doDownload();
		} else if (index >= 0 && index <= 3) {
			stamp.selectSub = index;
		}
	}

	private static void setSelectKey(int key) {
		stamp.selectKey = key;
		xiyou_reFresh = 202;
	}

	protected final static void stamp_WinKeyHandler(int data, int type, int p1,
			int p2) {
		// Type 3 is touch up, 2 touch down, 0 key down and 1 key up. Touch-up hits are turned into
		// key-up codes by calling this method again with type 1.
		Rect rectLeftArrows = getRect(0, SCREEN_CENTRE_Y - 50, 24 + screen_offx, 100);
		Rect rectRightArrows = getRect(rect.w - screen_offx - 24, SCREEN_CENTRE_Y - 50, 24
				+ screen_offx, 100);
		Rect rectKey4 = getRect(24 + screen_offx, 250 + screen_offy, 48, 14);
		Rect rectKey6 = getRect(168 + screen_offx, 250 + screen_offy, 48, 14);
		// Cleared first, so a button shows pressed only while a touch-down or key-down sets it
		// again.
		stamp.selectKey = 0;

		if (type == 3) {// 鼠标抬起
			xiyou_reFresh = 202;
			if (isInRectangle(getRectTemp(SCREEN_WIDTH / 4 * 3, SCREEN_HEIGHT - 20, SCREEN_WIDTH/4,30), p1, p2)) {// 返回
				stamp_WinKeyHandler(0, 1, 18, 0);
			} else if (isInRectangle(getRectTemp(22 + screen_offx, 232 + screen_offy,
					98, 14), p1, p2)) {// 上一页
				stamp_WinKeyHandler(0, 1, 14, 0);
			} else if (isInRectangle(getRectTemp(120 + screen_offx, 232 + screen_offy,
					98, 14), p1, p2)) {// 下一页
				stamp_WinKeyHandler(0, 1, 15, 0);
			} else if (isInRectangle(rectLeftArrows, p1, p2)) {// 向左箭头
				stamp_WinKeyHandler(0, 1, 14, 0);
			} else if (isInRectangle(rectRightArrows, p1, p2)) {// 向右箭头
				stamp_WinKeyHandler(0, 1, 15, 0);
			} else if (isInRectangle(rectKey4, p1, p2)) {
				stamp_WinKeyHandler(0, 1, 4, 0);
			} else if (isInRectangle(rectKey6, p1, p2)) {
				stamp_WinKeyHandler(0, 1, 6, 0);
			} else if (isInRectangle(getRectTemp(27 + screen_offx, 90 + screen_offy,
					58, 140), p1, p2)) {// 地图1
				setSelectSub(0);
			} else if (isInRectangle(getRectTemp(91 + screen_offx, 90 + screen_offy,
					58, 140), p1, p2)) {// 地图2
				setSelectSub(1);
			} else if (isInRectangle(getRectTemp(155 + screen_offx, 90 + screen_offy,
					58, 140), p1, p2)) {// 地图3
				setSelectSub(2);
			}
		} else if (type == 2) {// 鼠标按下
			xiyou_reFresh = 202;
			if (isInRectangle(rectKey4, p1, p2)) {
				stamp_WinKeyHandler(0, 0, 4, 0);
			} else if (isInRectangle(rectKey6, p1, p2)) {
				stamp_WinKeyHandler(0, 0, 6, 0);
			} else if (isInRectangle(rectLeftArrows, p1, p2)) {
				setSelectKey(1);
			} else if (isInRectangle(rectRightArrows, p1, p2)) {
				setSelectKey(3);
			}
		} else if (type == 0) {// 键盘按下
			switch (p1) {
			case 4:
				setSelectKey(4);
				break;
			case 6:
				setSelectKey(6);
				break;
			}
		} else if (type == 1) {// 键盘抬起
			int select = stamp.select;
			stamp.update = 0;
			xiyou_reFresh = 202;
			switch (p1) {
			case 4:
				// Keys 4 and 6 move the window by three maps, within 0 to mapInfoSum-3.
				stamp.select = getSelect(stamp.select, 0,
						stamp.mapInfoSum - 3, -3);
				break;
			case 6:
				stamp.select = getSelect(stamp.select, 0,
						stamp.mapInfoSum - 3, 3);
				break;
			case 14:
				// Left moves the cursor inside the three columns and scrolls the window only when
				// the cursor is already at the left edge; right works the same way at the right
				// edge.
				if (stamp.selectSub == 0) {
					stamp.select = getSelect(stamp.select, 0,
							stamp.mapInfoSum - 3, -1);
				} else {
					stamp.selectSub = getSelect(stamp.selectSub, 0, 2, -1);
				}
				break;
			case 15:
				if (stamp.selectSub >= 2) {
					stamp.selectSub = 2;
					stamp.select = getSelect(stamp.select, 0,
							stamp.mapInfoSum - 3, 1);
				} else {
					stamp.selectSub = getSelect(stamp.selectSub, 0, 2, 1);
				}
				break;
			case 18:
			case 31:
				// Back sends request 792 with the count of stored maps, deletes the three visible
				// icons, clears stamp and leaves the screen.
				sendXiyouIntData(792, stamp.finishSum, 0, 0, 0, 0, false);
				for (int i = 0; i < 3; i++) {
					deleteGifDB(stamp.mapInfoArray[stamp.select + i].mapID + 1160000);
				}
				stamp_destroy();
				change_GameState(7);
				return;
			case 20:
				doDownload();
				return;
			}
			// 释放移出可见范围的图标
			if (select != stamp.select) {
				int off = stamp.select - select;
				if (off == -1) {
					freeIcon(select + 2);
				} else {
					if (off < 0) {
						off = -off;
					}
					for (int i = 0; i < off; i++) {
						freeIcon(select + i);
					}
				}
			}
		}
	}

	protected final static void stamp_destroy() {
		memset(stamp);
	}

	protected final static void stamp_init() {
		// Resetting these restarts the one-map-per-frame scan, and a xiyou_reFresh of 0 makes the
		// first paint a full one.
		stamp.finishSum = 0;
		stamp.mapInfoIndex = 0;
		xiyou_reFresh = 0;
	}

	// 下载文件共用函数//
	protected final static void downloadFile_paint() {
		// Without a batch it shows only an animation. With a batch, the 162-pixel bar is scaled by
		// percentFileCount, so 50% gives 81 pixels, and goonDownloadFiles is driven from here only
		// when fileSum is nonzero.
		final int msgBox_h = 140;
		final int box_y = 90;
		xiyou_reFresh = 100;
		paintDialogBg(box_y, msgBox_h);
		drawTextCenter(XIYOU_LOADSTR(208), SCREEN_CENTRE_X, 212, 0xB4B0B0);
		if (downloadFile.mapNameArray == null) {
			paintAction(9900011, 0, xiyou_update, 0, SCREEN_CENTRE_X, 160, true);
		} else {
			drawTextCenter(downloadFile.mapName, SCREEN_CENTRE_X, 106,
					(xiyou_update % 10 / 5 == 0) ? 0xFFFFFF : 0xFFE6A2);
			SET_RECT(rectTemp, SCREEN_CENTRE_X + 20 - 120, 126, 144, 52);
			drawTextLeft(downloadFile.info, rectTemp.x, rectTemp.y, rectTemp,
					0xFFFFFF, 2, 0);
			if (downloadFile.fileSum != 0) {
				drawRectBordure_V(rectTemp.x, 184, 162, 8,
						downloadPercent.percentFileCount * 162 / 100, 0x66EBFF,
						0x66, 0xFFFFFF);
				bitmapShowDAC_GIF_ID(downloadFile.iconID,
						rectTemp.x + 156, 120);
				String waitInfo = uni_sprintf(XIYOU_LOADSTR(212),
						downloadPercent.percentFileCount);
				drawTextRight(waitInfo, rectTemp.x + 200, 184, 0xFFC52A);
				goonDownloadFiles();
			}
		}
	}

	protected final static void downloadFile_init() {
		xiyou_reFresh = 0;
		// Only a set name array starts a batch. Cached graphics are freed first, and downloading
		// starts from index 0.
		if (downloadFile.mapNameArray != null) {
			destroyGifDB();
			destroyLStackSrc();
			setDownloadNfiles(downloadFile.fileSum, 0,
					downloadFile.mapNameArray, true);
		}
	}

}
