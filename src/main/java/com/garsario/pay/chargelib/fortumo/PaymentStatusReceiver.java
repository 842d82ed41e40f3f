/*
 * Handles payment broadcasts; when the billing status is 2, it parses the credit_amount string
 * extra as an integer and passes it to Gift.giveGift.
 */
package com.garsario.pay.chargelib.fortumo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsario.framework.plugin.cz.Gift;

public class PaymentStatusReceiver extends BroadcastReceiver {
    private Context lastContext = null;

    @Override
    public void onReceive(Context context, Intent intent) {
    	lastContext = context;
        // A missing billing_status extra reads as 0, so only an explicit 2 grants credits.
        int status = intent.getIntExtra("billing_status", 0);
        if (status == 2) {
            // status 2 reports a completed payment: hand out the bought credits
            Gift.giveGift(Integer.parseInt(intent.getExtras().getString("credit_amount")));
        }
    }
}
