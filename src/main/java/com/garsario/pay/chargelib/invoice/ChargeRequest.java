/*
 * Mutable holder for a PayPal charge that starts with placeholder ids, a zero amount, a fixed
 * description and USD. Only some fields have setters, so the description and currency always keep
 * their defaults.
 */
package com.garsario.pay.chargelib.invoice;

import com.paypal.android.MEP.PayPalInvoiceData;

import java.util.List;

public final class ChargeRequest {
	private String payeeId = "YOUR_PAYPAL_ID";
	private String merchantId = "YOUR_PAYPAL_ID";
	private float amount = 0;
	private String description = "Thanks for support";
	/**
	 * Stays null until setReferenceCode is called, so getReferenceCode may return null.
	 */
	private String referenceCode = null;
	private String currency = "USD";
	private List itemList = null;
	private PayPalInvoiceData invoiceData = null;
	
	public final String getMerchantId() {
		return merchantId;
	}
	public final void setAmount(float amount) {
		this.amount = amount;
	}
	public final void setInvoiceData(PayPalInvoiceData data) {
		this.invoiceData = data;
	}
	/**
	 * A null payee id is ignored and the earlier value is kept. setMerchantId does the same, while
	 * setReferenceCode stores null.
	 */
	public final void setPayeeId(final String payeeId) {
		if (payeeId != null) {
			this.payeeId = payeeId;
		}
	}
	
	public final float getAmount() {
		return amount;
	}
	public final void setMerchantId(final String merchantId) {
		if (merchantId != null) {
			this.merchantId = merchantId;
		}
	}
	public final String getDescription() {
		return description;
	}
	public final void setReferenceCode(final String refCode) {
		this.referenceCode = refCode;
	}
	public final String getReferenceCode() {
		return referenceCode;
	}
	public final PayPalInvoiceData getInvoiceData() {
		return invoiceData;
	}
	public final String getCurrency() {
		return this.currency;
	}
}
