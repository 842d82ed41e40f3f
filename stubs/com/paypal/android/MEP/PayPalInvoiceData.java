// STAND-IN for the PayPal MEP library's invoice data (com.paypal.android.MEP), which can't be had
// here. chargelib.invoice.ChargeRequest only holds it as a type; no member is called.
package com.paypal.android.MEP;

public class PayPalInvoiceData {
}
