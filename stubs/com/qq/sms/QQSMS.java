/*
 * STAND-IN for the outside J2ME QQ SMS-channel library (com.qq.sms.QQSMS) that game/MessageQQ.java
 * calls for its QQ channel. The real library can't be had; this keeps only the members MessageQQ
 * calls. It has no fee mode and grants nothing: it gives empty channel strings and no SMS code, so
 * MessageQQ.sendSMSMessage ends in its own catch and answers "false" (unpaid).
 */
package com.qq.sms;

import javax.microedition.midlet.MIDlet;

public class QQSMS {

  public QQSMS(MIDlet midlet) {
  }

  /** 1 would be the fee-code mode; the stand-in has none. */
  public int getFeeMode() {
    return 0;
  }

  public String getChannelFirst() {
    return "";
  }

  public String getChannelSecond() {
    return "";
  }

  public String getInterChannel() {
    return "";
  }

  public String getTerm() {
    return "";
  }

  public String getQQ() {
    return "";
  }

  /** [0] text prefix, [1] address suffix of a charge SMS; none is issued. */
  public String[] requestSMS(int amount) {
    return null;
  }

  public String[] getDoFeeCode(int doIndex, int cpId) {
    return null;
  }
}
