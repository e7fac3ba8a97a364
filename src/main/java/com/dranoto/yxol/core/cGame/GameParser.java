/*
 * Consumes one pending server response buffer that holds a sequence of records, each an action id,
 * a length and a payload, and passes each payload to the matching xiyou_unpack handler.
 * setReadData stores the buffer and its action id under the class lock, and read takes the same
 * lock to walk the records with the shared reader. Once the walk ends, read clears the buffer so
 * that a buffer is parsed only once. Each record also updates shared state inherited from
 * SuperMethod: the network-wait flag, the error counter, message box and popup state, and
 * netProcPrase.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.model.Unpack;

public class GameParser extends SuperMethod {

    /**
     * Reader reused for every buffer; setData points it at the pending buffer, and init at the end
     * of read resets it for the next one.
     */
    private static Unpack unpack = new Unpack();
    /**
     * Pending buffer; null means there is nothing to parse, and read sets it back to null after
     * parsing it.
     */
    private static byte[] data = null;
    /**
     * Action id stored with the latest buffer; read consults it only when the server answers with
     * a zero record id.
     */
    private static int currActId = 0 ;

    public GameParser() {
    }


    /**
     * Locks on the same class-wide lock that read() holds, so this waits for a read() in progress
     * on an older buffer.
     */
    public static void setReadData(byte[] newData, int actId) {
        synchronized (GameParser.class) {
            data = newData;
            currActId = actId ;
        }
    }

    /**
     * Returns 1 when a pending buffer was parsed and cleared and 0 when there was none, so a
     * caller can poll it.
     */
    public static int read() {
        int param = 0;
        if (data != null) {
            stopSendTimer( true ) ;
            // 唉已经有数据了
            synchronized (GameParser.class) {
                int len = data.length ;
                // Local copy of the wait flag that can only go from true to false; after each
                // record, a false value is written back to xiyou_net_wait.
                boolean net_wait = xiyou_net_wait ;
                //------------------------------------有数据s
                unpack.setData(data);
                printLog( "GameParser read data=" + data.length ) ;
                // The two leading values of the buffer are read and discarded before the record
                // list starts.
                unpack.unpack_GET_H();
                unpack.unpack_GET_H();
                // Loops while unread bytes remain, and each pass reads the id, length and payload
                // of one record.
                for (; (len - unpack.getPos()) > 0;) {
                    int r_act_id = unpack.unpack_GET_H();
                    if ( 0 == r_act_id ) {
                        printLog(  "\n http data error r_act_id=" + r_act_id  ) ;
                        // A zero id found with the reader at position 6 is treated as a server
                        // error, and for VIP action ids it raises the wait flag and fires the
                        // timeout callback. Any zero id, wherever it appears, ends parsing of the
                        // buffer.
                        if ( unpack.getPos() == 6 ) {
                            printLog(  "\n server error!!!! r_act_id=" + r_act_id  ) ;
                            if (is_VIP_ACT_ID(currActId)) {
                            	xiyou_net_wait = true ;
                            	sendTimeoutCB() ;
                            }
                        }
                        break ;
                    }
                    int act_len = unpack.unpack_get_i();
                    // Rejects negative lengths and lengths that run past the buffer: with len 20
                    // and the position at 12, an act_len of 10 exceeds the 8 bytes left, so
                    // parsing stops.
                    if ( act_len < 0 || act_len > len - unpack.getPos() ) {
                        printLog(  "\n http data error act_len=" + act_len  ) ;
                        break ;
                    }
                    printLog( "\n r_act_id=" + r_act_id ) ;
                    printLog( " unpack.getPos()=" + unpack.getPos() + " act_len=" + act_len ) ;
                    printLog( "\n " ) ;
                    // This local data shadows the static buffer field for the rest of the loop
                    // body, so each handler gets only the record payload.
                    byte[] data = unpack.unpack_get_p(unpack.getPos(), act_len);
                    xiyou_unpack.unpack.setData(data);
		                  //----------------------------------------------
		                  // 这些消息不结束网络等待
		          	      if (r_act_id == 66
														|| r_act_id == 120
														|| r_act_id == 200
														|| r_act_id == 220
														|| r_act_id == 310)
									{
									}
									else
									{
										// Ids 66, 120, 200, 220 and 310 keep the network wait, and
										// any other record ends it. For records 66 then 3,
										// net_wait stays true after 66 and becomes false after 3.
										net_wait = false ;
									}
									
									// Ids with no case get no handler; 4 and 9 share one handler,
									// and so do 520 and 521.
									switch ( r_act_id ) {
									case   1:
										xiyou_unpack.unpack_AreaList( data, act_len);
										break;
									case  3:
										xiyou_unpack.unpack_Login( data, act_len);
										break;
									case  4:
										xiyou_unpack.unpack_register_ok( data, act_len);
										break;
									case  9:
										xiyou_unpack.unpack_register_ok( data, act_len);
										break;	 
									case 20:
										xiyou_unpack.unpack_C_Q_Rtn_Site( data, act_len);
										break;
									case 100:
										xiyou_unpack.unpack_SITEINFO( data, act_len);
										break;
									case 68:
										xiyou_unpack.unpack_Chat_Edit( data, act_len);
										break;
									case 85: 
										xiyou_unpack.unpack_QMenu( data, act_len);
										break;
									case  80: 
										xiyou_unpack.unpack_Menu( data, act_len);
										break;
									case 11:
										xiyou_unpack.unpack_Change_State( data, act_len);
										// Cases 11 and 205 also reset the message box type after
										// their handler runs.
										msgBox.type = 0 ;
										break;
									case 15:
										xiyou_unpack.unpack_MSGBOX( data, act_len);
										break;
									case 51:
										xiyou_unpack.unpack_NET_OK( data, act_len);
										break;
									case 98:
										xiyou_unpack.unpack_UPDATA_CLIENT( data, act_len);
										break;
									case 99:
										xiyou_unpack.unpack_UPDATA_RES( data, act_len);
										break;	
									case 10:
										xiyou_unpack.unpack_tit_msg( data, act_len);
										break;	
									case 205:
										xiyou_unpack.unpack_NPC_DIALOG( data, act_len);
										msgBox.type = 0 ;
										break;
									case 66:
										xiyou_unpack.unpack_CHAT_CHANNEL( data, act_len);
										break;
									case 150:
										xiyou_unpack.unpack_MAP_CHANGE( data, act_len);
										break;
									case 235:
										xiyou_unpack.unpack_MAP_HELP_ARROWS( data, act_len);
										break;
									case 300:
										xiyou_unpack.unpack_MY_BASIC_INFO( data, act_len);
										break;	
									case 120:
										xiyou_unpack.unpack_HELPER_TXT( data, act_len);
										break;	
							
									case 305:
										xiyou_unpack.unpack_MY_POS_INFO( data, act_len);
										break;	
							
									case 220:
										xiyou_unpack.unpack_MAP_NPC_UPDATE( data, act_len);
										break;		
									case 115:
										xiyou_unpack.unpack_MAP_ALL_PC_LIST( data, act_len);
										break;						
									case 200:
										xiyou_unpack.unpack_MAP_ALL_PC_INFO( data, act_len);
										break;	
									case 500:
										xiyou_unpack.unpack_INIT_FIGHT( data, act_len);
										break;	
									case  520:
									case 521:
										xiyou_unpack.unpack_FIGHT_change_role( data, act_len);
										break;											
								
									case 501:
										xiyou_unpack.unpack_FIGHT_OPERATE( data, act_len);
										break;	
									case 503:
										xiyou_unpack.unpack_FIGHT_AUTO( data, act_len);
										break;
									case 590:
										xiyou_unpack.unpack_FIGHT_RESULT( data, act_len);
										break;
									case 510:
										xiyou_unpack.unpack_FIGHT_LOGS( data, act_len);
										break;
									case 515:
										xiyou_unpack.unpack_GOODS_INFO( data, act_len);
										break;
									case 652:
										xiyou_unpack.unpack_GET_CLIENT_VALUE( data, act_len);
										break;
									case 750:
										xiyou_unpack.unpack_WorldMap( data, act_len);
										break;
									case 780:
										xiyou_unpack.unpack_PLAYERINFO_PAGE( data, act_len);
										break;
									case 720:
										xiyou_unpack.unpack_ATTPOT_PAGE( data, act_len);
										break;
									case 600:
										xiyou_unpack.unpack_GEL_PAGE( data, act_len);//刷新背包
										break;
									case 650:
										xiyou_unpack.unpack_SET_CLIENT_VALUE( data, act_len);
										break;
									case 17:
										xiyou_unpack.unpack_LEVELUP_BOX( data, act_len);
										break;
									case 505:
										xiyou_unpack.unpack_WAIT_FIGHT( data, act_len);
										break;
									case 706:
										xiyou_unpack.unpack_CHECK_RES_FILE( data, act_len);
										break;
									case 702:
										xiyou_unpack.unpack_DOWNLOAD_FILE( data, act_len);
										break;
									case 16:
										xiyou_unpack.unpack_Popup_Menu( data, act_len);
										break;
									case 230:
										xiyou_unpack.unpack_MAP_AUTO_ROUTING(data, act_len) ;
										break;
									case 330:
										xiyou_unpack.unpack_MY_INFO_Content(data, act_len) ;
										break ;
									case 310:
										xiyou_unpack.unpack_MY_INFO_UPDATE( data, act_len);
										break;
									case 320:
										xiyou_unpack.unpack_MY_ASSISTANT_INFO( data, act_len);
										break;
									case 360:
										xiyou_unpack.unpack_RPS_VIP_INFO( data, act_len);
										break;
									case 15003:
										xiyou_unpack.unpack_SMS_RECHARGE(data,act_len);
										break;
									case 820:
										xiyou_unpack.unpack_RESET_MYPOS( data, act_len);
										break;
									case 730:
										xiyou_unpack.unpack_ARMING_SET_PAGE( data, act_len);
										break;
									case 335:
										xiyou_unpack.unpack_MAP_CHANGE_FLYING( data, act_len);
										break;
									case 791:
										xiyou_unpack.unpack_STAMP_PAGE( data, act_len);
										break ;
									case 15000 :
										xiyou_unpack.unpack_MORE_GAME( data, act_len);
										break;
									}
									// Logs when a handler read a different number of bytes than
									// the record length, which shows the payload layout and the
									// handler disagree.
									if ( act_len != xiyou_unpack.unpack.getPos() ) {
										printLog(  r_act_id + ".act_len=" + act_len + " ^^^ unpack.getPos() = " + xiyou_unpack.unpack.getPos() + "  ^^^^^^ " ) ;
									}
									// Resets the payload reader so that the next record starts
									// from a clean state.
									xiyou_unpack.unpack.init();
									if ( !net_wait ) {
										xiyou_net_wait = false ;
										printLog(  " xiyou_net_wait = false " ) ;
									}
									
									// Every parsed record resets the network error counter.
									xy_net_error_count= 0 ;
									
									// A message box or popup whose net_cls is 1 is closed once any
									// record arrives.
									if (msgBox.net_cls == 1 && msgBox.type > 0)
									{
										msgBox.type = 0 ;
									}
									
									if ( xyPopup.net_cls == 1 && xyPopup.state > 0 ) {
										close_POPUP_Menu() ;
									}
									netProcPrase = 2 ;
									printLog( "000 gameParser unpack.getPos()=" + unpack.getPos() ) ;
								}
				
				//------------------------------------结束
				printLog(  "000 gameParser over " ) ;
				unpack.init();
				// Here data is the static field again, because the loop-local shadow is out of
				// scope, and clearing it stops the same buffer from being parsed twice.
				data = null;
				param = 1;
			}
		}
		return param;
	}
}
