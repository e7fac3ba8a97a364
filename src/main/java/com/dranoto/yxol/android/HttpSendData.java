/*
 * One queued game request: type 0 sends act_id, p1 to p5 and ps1 to ps3 in a body, type 1 sends
 * FD_CMD as headers; act_id 0 marks it empty.
 */
package com.dranoto.yxol.android;

public class HttpSendData {

	public int type=0;
	public int act_id = 0;
	public int p1 = 0;
	public int p2 = 0;
	public int p3 = 0;
	public int p4 = 0;
	public int p5 = 0;
	public String ps1 = "";
	public String ps2 = "";
	public String ps3 = "";
	public boolean isNeedWait = false;

	public int SendDataSum = 0;
	public int[] FD_CMD = null;
	
	public void init() {

		type=0;
		act_id = 0;
		p1 = 0;
		p2 = 0;
		p3 = 0;
		p4 = 0;
		p5 = 0;
		ps1 = "";
		ps2 = "";
		ps3 = "";
		isNeedWait = false;
		SendDataSum = 0;
		FD_CMD = null;
	}
}
