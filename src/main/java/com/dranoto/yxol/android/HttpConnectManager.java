/*
 * Sends queued game requests as HTTP POSTs and downloads resource files by GET, all on one worker
 * thread. Game code calls sendXiyouData or sendFighterData to put an HttpSendData into the shared
 * two-slot hsda queue and wake the worker. The worker's run loop sends the current slot through
 * send_HttpConnect; a good reply goes to GameParser.setReadData and the slot is then cleared. When
 * no send is pending, run takes one name per pass from dl_File_list, saves the download with
 * RmsDb.saveFile and reports it to xiyou_Manager.downloadFileOk. stopHttp closes the shared
 * connection fields and may run on another thread to abort a request in flight.
 */
package com.dranoto.yxol.android;

import android.util.Log;

import com.dranoto.yxol.core.ability.Netable;
import com.dranoto.yxol.core.cGame.GameParser;
import com.dranoto.yxol.core.cGame.xiyou_Manager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.Vector;

public class HttpConnectManager implements Runnable, Netable {

	private long time_jm = 0, time_net = 0, time_jx = 0;
	// The game URL, the resource URL and the proxy tried after a failed first request are settings
	// (Java system properties), with these defaults.
	private static final String net_SMOD_dst_URL = System.getProperty("yxol.game.url", "http://game.example/xiyou_main/Start_java");
	private static final String net_download_URL = System.getProperty("yxol.res.url", "http://res.example/res/240320png/");
	private static final String net_proxy_host = System.getProperty("yxol.proxy", "10.0.0.172");
	private static HttpSendDataArray hsda = new HttpSendDataArray();
	public static final String cid = "266";
	private static Random rnd = new Random();
	private static int user_id;
	private static String net_SMOD_dst_ID = null;
	private int connect_times = 0;// 联网尝试次数
	/**
	 * hasCON_Save turns true on the first good game reply and from then on stops the proxy toggle;
	 * isUseProxy picks the proxy route; changeConnectType allows toggling at all. initNetable
	 * resets all three.
	 */
	private static boolean hasCON_Save = false, isUseProxy = false,
			changeConnectType = true;

	private boolean isPause = false;
	private boolean isHTTP_OK = false;

	private void HTTP_OK() {
		connect_times = 0;
		isHTTP_OK = true;
	}

	/**
	 * Loops forever, and a pending send has priority over downloads, so each pass runs at most one
	 * request or one download and then sleeps Connect_Sleep milliseconds.
	 */
	public void run() {

		while (true) {

			if (hasWaitLC && !isPause) {
				long current_time = System.currentTimeMillis();
				do_Connect();
				long utr = System.currentTimeMillis() - current_time;
				// An entry still filled after the send sets hasWaitLC again and the 500 ms sleep,
				// so it is sent again on the next pass.
				if (hsda.isNeedSend()) {
					startHttp();
				}
			} else if (dl_File_list.size() > 0) {
				do_Connect_download();
			}
			try {
				Thread.sleep(Connect_Sleep);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}// while(true)
	}// public void run()

	private static int net_c_c = 0;
	private static String sid = "";

	public void setSID(String _sid) {

		sid = _sid;
		Game_Canvas.instent.printLog(" sid set");
	}

	public void setUserID(int _user_id) {
		user_id = _user_id;
		Game_Canvas.instent.printLog(" user_id=" + user_id);
	}

	public void set_net_SMOD_dst_ID(String _net_SMOD_dst_ID) {
		net_SMOD_dst_ID = _net_SMOD_dst_ID;
		Game_Canvas.instent.printLog(" net_SMOD_dst_ID=" + net_SMOD_dst_ID);
	}

	private int Connect_Sleep = 1000;
	private boolean hasWaitLC = false;
	private Vector<String> dl_File_list = new Vector<String>();
	/**
	 * 增加下载文件
	 */
	public void downloadFile(String fileName) {
		// Duplicates are ignored. A name stays in the list until its download has finished, so
		// asking for the same file during that download adds nothing.
		if (!dl_File_list.contains(fileName))
			dl_File_list.addElement(fileName);
	}
	/**
	 * 取消下载文件
	 */
	public void cutDownloadFile(String fileName){
		if (dl_File_list.contains(fileName))
			dl_File_list.removeElement(fileName);
	}

	private void do_Connect() {

		Game_Canvas.instent.printLog("net_SMOD_dst_ID=" + net_SMOD_dst_ID);
		Game_Canvas.instent.printLog("net_SMOD_dst_URL=" + net_SMOD_dst_URL);
		if (net_SMOD_dst_ID != null) {
			send_HttpConnect(net_SMOD_dst_ID);
		} else {
			send_HttpConnect(net_SMOD_dst_URL);
		}
		Connect_Sleep = 1000;
	}

	private void do_Connect_download() {
		String filename = dl_File_list.elementAt(0);
		send_HttpDownloadConnect(filename, net_download_URL);

		dl_File_list.removeElementAt(0);
		Connect_Sleep = 1000;

	}

	private Thread thread;

	/**
	 * Sets hasWaitLC so that the next pass of run sends, and shortens the sleep to 500 ms; the
	 * thread is started only when it is not alive yet.
	 */
	private void startHttp() {
		hasWaitLC = true;
		Connect_Sleep = 500;
		if (!thread.isAlive())
			thread.start();
	}

	/**
	 * Closes output, input and connection, nulling each field so a repeat call does nothing. It is
	 * not synchronized, so another thread can run it while send_HttpConnect holds the lock and
	 * close that request's connection.
	 */
	public void stopHttp() {

		try {

			if (dos != null) {
				dos.close();
				dos = null;
			}
			if (dis != null) {
				dis.close();
				dis = null;
			}
			if (connect != null) {
				connect.disconnect();
				connect = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs stopHttp on a throwaway thread so the caller doesn't block while sockets close.
	 */
	public void stopHttpInThread() {

		isHTTP_OK = false;
		new Thread() {
			public void run() {
				stopHttp();
			}
		}.start();
	}

	public HttpConnectManager() {

		if (thread == null)
			thread = new Thread(this);
	}

	private HttpURLConnection connect = null;
	private DataInputStream dis = null;
	private DataOutputStream dos = null;

	/**
	 * _FD_CMD needs at least 20 values, since they are logged here and sent as headers. The
	 * request always waits for a reply, so it aborts the one in flight, and HttpSendDataArray.add
	 * keeps it even when both slots are busy.
	 */
	public void sendFighterData(int[] _FD_CMD, int _SendDataSum) {
		isPause = false;
		HttpSendData hsd = new HttpSendData();
		hsd.type = 1;
		hsd.FD_CMD = _FD_CMD;
		hsd.SendDataSum = _SendDataSum;
		Game_Canvas.instent.printLog("sendFighterData>> 1. "+hsd.FD_CMD[0]+"|"+hsd.FD_CMD[1]+"|"+hsd.FD_CMD[2]+"|"+hsd.FD_CMD[3]+"|"+hsd.FD_CMD[4]);
		Game_Canvas.instent.printLog("sendFighterData>> 2. "+hsd.FD_CMD[5]+"|"+hsd.FD_CMD[6]+"|"+hsd.FD_CMD[7]+"|"+hsd.FD_CMD[8]+"|"+hsd.FD_CMD[9]);
		Game_Canvas.instent.printLog("sendFighterData>> 3. "+hsd.FD_CMD[10]+"|"+hsd.FD_CMD[11]+"|"+hsd.FD_CMD[12]+"|"+hsd.FD_CMD[13]+"|"+hsd.FD_CMD[14]);
		Game_Canvas.instent.printLog("sendFighterData>> 4. "+hsd.FD_CMD[15]+"|"+hsd.FD_CMD[16]+"|"+hsd.FD_CMD[17]+"|"+hsd.FD_CMD[18]+"|"+hsd.FD_CMD[19]);
		
		hsd.act_id = 508;
		hsd.p1 = 0;
		hsd.p2 = 0;
		hsd.p3 = 0;
		hsd.p4 = 0;
		hsd.p5 = 0;
		hsd.ps1 = "";
		hsd.ps2 = "";
		hsd.ps3 = "";
		hsd.isNeedWait = true;// 等待回复
		stopHttpInThread();
		hsda.add(hsd);
		startHttp();
	}

	/**
	 * Always returns 0. A request with isNeedWait aborts the one in flight and always gets a slot;
	 * one without it is dropped by HttpSendDataArray.add unless both slots are empty.
	 */
	public int sendXiyouData(int act_id, int p1, int p2, int p3, int p4, int p5,
			String ps1, String ps2, String ps3, boolean isNeedWait) {
		isPause = false;
		Game_Canvas.instent.printLog("sendXiyouData>> act_id:" + act_id + " "
				+ isNeedWait + " p:" + p1 + "|" + p2 + "|" + p3 + "|" + p4 + "|"
				+ p5 + " ps=" + ps1 + "," + ps2 + "," + ps3);
		HttpSendData hsd = new HttpSendData();
		hsd.type = 0;
		hsd.act_id = act_id;
		hsd.p1 = p1;
		hsd.p2 = p2;
		hsd.p3 = p3;
		hsd.p4 = p4;
		hsd.p5 = p5;
		hsd.ps1 = ps1;
		hsd.ps2 = ps2;
		hsd.ps3 = ps3;
		hsd.isNeedWait = isNeedWait;// 等待回复
		if (isNeedWait) {

			stopHttpInThread();
		}
		hsda.add(hsd);
		startHttp();
		return 0;
	}

	public void removeSend() {
		stopHttpInThread();
		hsda.removeAll();
	}

	public int getCurrSendActId() {

		HttpSendData hsd = hsda.getCurrData();
		if (hsd != null)
			return hsd.act_id;
		else
			return 0;
	}

	@Override
	public void initNetable() {
		hasCON_Save = false;
		isUseProxy = false;
		changeConnectType = true;
		net_c_c = 0;
	}

	/**
	 * Synchronized on this instance, so a send and a download never overlap on the shared connect,
	 * dis and dos fields.
	 */
	private synchronized void send_HttpConnect(String http_url_str) {
		long time = 0;
		boolean connect_succeed = false;
		boolean need_reconnect = false;
		byte[] data = null;
		int actId = 0;
		int responseCode;

		try {
			stopHttp();
			// Five random digits from 0 to 9, e.g. {3,0,7,1,9}, give passw_s "30719" for the
			// Content-Size header and choose the byte swaps in the body below.
			byte[] passw = new byte[5];
			String passw_s = "";
			for (int i = 0; i < passw.length; i++) {
				passw[i] = (byte) rnd.nextInt(10);
				passw_s += passw[i];
			}

			final long first_time = System.currentTimeMillis();
			time = first_time;
			time_jm = System.currentTimeMillis() - time;
			time = System.currentTimeMillis();
			try {
				String add1 = "";
				String add2 = "";
				Log.e("send_HttpConnect","http_url_str:"+http_url_str);
				if (http_url_str != null) {
					add1 = http_url_str.substring(7, http_url_str.indexOf("/",
							10));
					add2 = http_url_str.substring(http_url_str.indexOf("/", 10) + 1);
				}

				URL url;
				// The proxy route keeps the path but goes to the proxy host on port 80; add1
				// travels in X-Online-Host either way.
				if (isUseProxy) {
					url = new URL("http://" + net_proxy_host + ":" + 80 + "/"
							+ add2);
				} else {
					url = new URL("http://" + add1 + "/" + add2);
				}

				Game_Canvas.instent.printLog("connect.getURL() =" + url.toString());
				connect = (HttpURLConnection) url.openConnection();
				connect.setRequestProperty("X-Online-Host", add1);
				connect.setDoOutput(true);
				connect.setUseCaches(false);
				connect.setRequestProperty("Connection", "Keep-Alive");
				connect.setRequestMethod("POST");
				connect.setRequestProperty("User-Agent",
						"Profile/MIDP-1.0 Configuration/CLDC-1.0");
				connect.setRequestProperty("Content-Type",
						"text/xml; charset=utf-8");

				connect.setRequestProperty("user_id", user_id + "");

				HttpSendData hsd = hsda.getCurrData();
				connect.setRequestProperty("type", hsd.type + "");

				connect.setRequestProperty("act_id", hsd.act_id + "");
				connect.setRequestProperty("cid", cid);

				connect.setRequestProperty("Content-Size", passw_s);
				connect.setRequestProperty("https-session", sid);
				connect.setRequestProperty("https-s", first_time + "");
				connect.setRequestProperty("cln_ver", "" + 125);

				Game_Canvas.instent.printLog(">>> act_id=" + hsd.act_id);
				actId = hsd.act_id;
				// Type 0 sends everything in a scrambled POST body; type 1 sends only headers and
				// writes no body.
				if (hsd.type != 1) {
					String con_str = user_id + "," + sid + "," + hsd.act_id
							+ "," + hsd.p1 + "," + hsd.p2 + "," + hsd.p3 + ","
							+ hsd.p4 + "," + hsd.p5 + "," + hsd.ps1.length()
							+ "," + hsd.ps2.length() + "," + hsd.ps3.length()
							+ ",";

					// Holds the character length of the comma list before the strings are
					// appended. For example, user 5, sid "ab", act 12, every p 0, ps1 "x" and
					// empty ps2 and ps3 give "5,ab,12,0,0,0,0,0,1,0,0,", which has length 24.
					connect.setRequestProperty("Content-Sizes",
							con_str.length() + "");

					con_str = con_str + hsd.ps1 + hsd.ps2 + hsd.ps3;

					// scramble: invert and swap byte pairs, then shuffle each 10-byte block by passw
					byte[] con_str_b = con_str.getBytes("utf-8");
					byte temp;
					// Each pair starting at an even j is swapped and inverted, e.g. 0x35,0x2C
					// become 0xD3,0xCA; a last odd byte stays as it is.
					for (int j = 0; j + 1 < con_str_b.length; j++) {
						temp = (byte) (255 - con_str_b[j]);
						con_str_b[j] = (byte) (255 - con_str_b[j + 1]);
						con_str_b[j + 1] = temp;
						j++;
					}
					// In each 10-byte block that has more bytes after it, the block's first byte
					// is swapped with the byte at offset passw[c] for each nonzero digit in turn;
					// {3,0,7} swaps 0 with 3, then 0 with 7. A trailing run of at most 10 bytes is
					// left unshuffled.
					for (int j = 0; j + passw.length * 2 < con_str_b.length; j += passw.length * 2) {
						for (int c = 0; c < passw.length; c++) {
							if (passw[c] != 0) {
								temp = con_str_b[j];
								con_str_b[j] = con_str_b[passw[c] + j];
								con_str_b[passw[c] + j] = temp;
							}
						}
					}

					dos = new DataOutputStream(connect.getOutputStream());
					if (dos != null) {
						try {
							dos.write(con_str_b);
							dos.flush();
						} catch (Exception ex1) {
							ex1.printStackTrace();
						}
					}
				} else {

					connect.setRequestProperty("sid", "" + sid);
					connect.setRequestProperty("count", "" + hsd.SendDataSum);
					connect
							.setRequestProperty("FD1_p1", ""
									+ hsd.FD_CMD[0]);
					connect
							.setRequestProperty("FD1_p2", ""
									+ hsd.FD_CMD[1]);
					connect.setRequestProperty("FD1_p3", ""
							+ hsd.FD_CMD[2]);
					connect.setRequestProperty("FD1_p4", ""
							+ hsd.FD_CMD[3]);
					connect.setRequestProperty("FD1_p5", ""
							+ hsd.FD_CMD[4]);
					connect
							.setRequestProperty("FD2_p1", ""
									+ hsd.FD_CMD[5]);
					connect
							.setRequestProperty("FD2_p2", ""
									+ hsd.FD_CMD[6]);
					connect
							.setRequestProperty("FD2_p3", ""
									+ hsd.FD_CMD[7]);
					connect
							.setRequestProperty("FD2_p4", ""
									+ hsd.FD_CMD[8]);
					connect
							.setRequestProperty("FD2_p5", ""
									+ hsd.FD_CMD[9]);
					connect.setRequestProperty("FD3_p1", ""
							+ hsd.FD_CMD[10]);
					connect.setRequestProperty("FD3_p2", ""
							+ hsd.FD_CMD[11]);
					connect.setRequestProperty("FD3_p3", ""
							+ hsd.FD_CMD[12]);
					connect.setRequestProperty("FD3_p4", ""
							+ hsd.FD_CMD[13]);
					connect.setRequestProperty("FD3_p5", ""
							+ hsd.FD_CMD[14]);
					connect.setRequestProperty("FD4_p1", ""
							+ hsd.FD_CMD[15]);
					connect.setRequestProperty("FD4_p2", ""
							+ hsd.FD_CMD[16]);
					connect.setRequestProperty("FD4_p3", ""
							+ hsd.FD_CMD[17]);
					connect.setRequestProperty("FD4_p4", ""
							+ hsd.FD_CMD[18]);
					connect.setRequestProperty("FD4_p5", ""
							+ hsd.FD_CMD[19]);
				}

				time = System.currentTimeMillis();
				Game_Canvas.instent.printLog(" connect.getResponseCode() time = " + time);
				responseCode = connect.getResponseCode();
				time_net = System.currentTimeMillis() - time;
				Game_Canvas.instent.printLog(" time_net = " + time_net);

				time = System.currentTimeMillis();
				if (responseCode == 200) {

					dis = new DataInputStream(connect.getInputStream());
					data = getByteByInputStrean(dis);
					
					// A 200 reply that starts with "<?xml" counts as an error page: it sets
					// need_reconnect and throws into the catch, so the proxy toggle runs as well.
					if (data[0] == '<' && data[1] == '?' && data[2] == 'x'
							&& data[3] == 'm' && data[4] == 'l') {
						
						need_reconnect = true;
						throw new Exception("ERROR PAGE !!!");
					} else {
						connect_succeed = true;
						if (!hasCON_Save)
							hasCON_Save = true;
					}

				} else if (responseCode / 100 == 3) {

					need_reconnect = false;
				} else {
					// Any code other than 200 or 3xx stops sending and resets the current entry
					// unless it waits for a reply, then throws into the catch; a 3xx code takes
					// neither path and ends as a plain failure.
					hasWaitLC = false;
					connect_times = 0;

					HttpSendData hsd2 = hsda.getCurrData();
					if (!hsd2.isNeedWait)
						hsd2.init();

					throw new Exception("Other Response Code !!!"
							+ connect.getResponseCode());
				}
				System.gc();
			} catch (Exception ex) {
				// Until a first good reply sets hasCON_Save, every failure flips between the
				// direct and proxy routes, so attempts alternate; once a route has worked it is
				// kept.
				if (changeConnectType && !hasCON_Save)
					isUseProxy = !isUseProxy;
				ex.printStackTrace();
				
			} finally {
				stopHttp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The entry stays in its slot, so run's isNeedSend check sends it again.
		if (need_reconnect) {
			hasWaitLC = false;
			connect_times = 3;
			Game_Canvas.instent.printLog(" need_reconnect = " + need_reconnect);
		} else {
			if (!connect_succeed) {

				// Clears the entry that was read, not the slot: a removeSend and a new send on the
				// game thread may have put a new entry there in between.
				HttpSendData hsd = hsda.getCurrData();
				if (hsd != null && !hsd.isNeedWait)
					hsd.init();
				
				Game_Canvas.instent.printLog("联网出现异常 ！！！connect_times="
						+ connect_times);
			}
			hasWaitLC = false;

			if (connect_succeed) {

				int parser_r = 1;
				GameParser.setReadData(data, actId);
				if (parser_r == -7 && net_c_c == 0) {

					hasWaitLC = false;
					net_c_c++;

				} else {

					// Clears the current slot so isNeedSend moves to the other slot or lets run
					// fall back to downloads; HTTP_OK resets connect_times.
					hsda.send_OK();
					HTTP_OK();
				}
			}
			System.gc();
			time_jx = System.currentTimeMillis() - time;
			Game_Canvas.instent.printLog(" time_jx = " + time_jx);
			time = System.currentTimeMillis();
		}
		Game_Canvas.instent.printLog("c_s: connect_succeed = " + connect_succeed);
	}

	/**
	 * Always returns 1, with the outcome reported through xiyou_Manager.downloadFileOk instead. It
	 * splits the URL and picks the route like send_HttpConnect, but never flips isUseProxy on
	 * failure.
	 */
	private synchronized int send_HttpDownloadConnect(String filename,String http_url_str) {

		try {
			stopHttp();
			try {
				String add1 = "";
				String add2 = "";
				Game_Canvas.instent.printLog("......http_url_str:" + http_url_str+filename);
				if (http_url_str != null) {
					add1 = http_url_str.substring(7, http_url_str.indexOf("/",
							10));
					add2 = http_url_str.substring(http_url_str.indexOf("/", 10) + 1);
				}
				
				URL url;
				if (isUseProxy) {
					url = new URL("http://" + net_proxy_host + ":" + 80 + "/"
							+ add2 + filename);
				} else {
					url = new URL("http://" + add1 + "/" + add2 + filename);	
				}

				connect = (HttpURLConnection) url.openConnection();
				connect.setRequestProperty("X-Online-Host", add1);
				connect.setRequestMethod("GET");
				connect.setRequestProperty("User-Agent",
						"Profile/MIDP-1.0 Configuration/CLDC-1.0");
				connect.setRequestProperty("Content-Type",
						"text/xml; charset=utf-8");

				int responseCode = connect.getResponseCode();

				// A non-200 code is reported as the result, then the throw skips saving.
				if (responseCode != 200) {					
					xiyou_Manager.downloadFileOk(filename,responseCode);

					throw new Exception("Other Response Code !!!"
							+ connect.getResponseCode());
				}

				dis = new DataInputStream(connect.getInputStream());
				byte[] file_date = getByteByDataInputStream(dis);
				int saveType;
				if (file_date != null)
					saveType = RmsDb.saveFile(filename, file_date);
				else
					saveType = 4;
				
				xiyou_Manager.downloadFileOk(filename,saveType);
				
				System.gc();

			} catch (Exception ex) {

				ex.printStackTrace();
			} finally {
				stopHttp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}
	
	/**
	 * Reads in 1024-byte chunks until the end of the stream and returns exactly the bytes read, or
	 * null on any read error, which the caller reports as 4.
	 */
	private static byte[] getByteByDataInputStream(DataInputStream datainputstream) throws IOException {
        if (datainputstream == null)
            return null;

        try {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        int j1 = 0;
        int read_length = 1024;
        

        byte abyte0[] = new byte[read_length];

        while ((j1 = datainputstream.read(abyte0)) != -1) {
	            bytearrayoutputstream.write(abyte0, 0, j1);
        }
        byte bs[] = bytearrayoutputstream.toByteArray();
        bytearrayoutputstream.close();
        
        return bs;
        } catch (Exception ex) {
            return null;
        }
    }
	
    /**
     * Reads one byte at a time into a buffer that grows by 4096 whenever it fills; 5000 bytes fill
     * 4096, grow it to 8192 and stop. The whole buffer is returned, so its length is a multiple of
     * 4096, with zeros after the data.
     */
    private static byte[] getByteByInputStrean(InputStream is) {

		if (is == null)
			return null;
		try {
			byte[] data;
			int b;
			int dataSize = 4096;
			int dsIndex = 0;
			data = new byte[dataSize];
			while ((b = is.read()) != -1) {
				
				data[dsIndex] = (byte) b;
				dsIndex++;
				if (dsIndex == dataSize) {
					dataSize += 4096;
					byte[] temp = new byte[dataSize];
					System.arraycopy(data, 0, temp, 0, dsIndex);
					data = temp;
					temp = null;
				}
			}			
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
