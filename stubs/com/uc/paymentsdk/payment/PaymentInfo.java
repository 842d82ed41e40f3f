/* Stand-in for UC's payment SDK (com.uc.paymentsdk), which can't be had here: the goods to pay for. */
package com.uc.paymentsdk.payment;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
	final String name;
	final String desc;
	final String price;
	final String orderId;
	final int count;

	public PaymentInfo(String name, String desc, String price, String orderId, int count) {
		this.name = name;
		this.desc = desc;
		this.price = price;
		this.orderId = orderId;
		this.count = count;
	}
}
