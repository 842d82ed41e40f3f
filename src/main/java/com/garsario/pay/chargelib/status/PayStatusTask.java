package com.garsario.pay.chargelib.status;

/**
 * Sends one charge status report to the charge server, off the UI thread.
 */
public final class PayStatusTask extends Thread {
	private final int payStatus;
	private final int payType;
	private final String imei;

	/**
	 * @param payStatus 0 paid, 1 canceled, 2 failed, 3 left before any result
	 * @param payType 1 Fortumo, 3 Google in-app billing
	 * @param imei the device id
	 */
	public PayStatusTask(int payStatus, int payType, String imei) {
		this.payStatus = payStatus;
		this.payType = payType;
		this.imei = imei;
	}

	/**
	 * Runs on this thread only via start(); calling run() directly makes the request on the
	 * caller's thread.
	 */
	public void run() {
		PayStatusNet.requestPayStatus(payStatus, imei, payType);
	}
}
