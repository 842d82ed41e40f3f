/*
 * Stand-in for UC's payment SDK (com.uc.paymentsdk), which can't be had here.
 * Only the members lt.fenrania.uc calls. There is no UC payment service here: the payment screen
 * closes at once as cancelled (unpaid).
 */
package com.uc.paymentsdk.payment;

import android.app.Activity;
import android.os.Bundle;

public class PaymentsActivity extends Activity {
	public static void init(Activity activity) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
