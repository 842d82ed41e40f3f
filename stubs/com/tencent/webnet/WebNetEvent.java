/* Stand-in for Tencent's WebNet SMS billing SDK (com.tencent.webnet), which can't be had here. */
package com.tencent.webnet;

public interface WebNetEvent {
	boolean SendSMSCB(int errcode, String orderid);
}
