/*
 * Tracks progress over a multi-file download: the file names, the current file and its index out
 * of fileSum, a loading percentage, a link counter, and finish flags for one file and for all
 * files. init() resets all of these.
 */
package com.dranoto.yxol.core.beans;

/**
 * 项目类: 下载文件的进度实体
 *
 */
public final class DownloadPercent implements SuperBean{
	public int linkCounter;
	public int currLoadingPercent;
	public int percentFileCount;
	public boolean isNeedUtoC;
	public boolean isFinish;
	public boolean isAllFinish;
	public int fileIndex;
	public int fileSum;
	public String fileNameArray[] = null;
	public String currFileName;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		linkCounter = 0;
		currLoadingPercent = 0;
		percentFileCount = 0;
		isNeedUtoC = false;
		isFinish = false;
		isAllFinish = false;
		fileIndex = 0;
		fileSum = 0;
		fileNameArray = null;
		currFileName = null;
	}
	
}
