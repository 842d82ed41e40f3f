// STAND-IN for the Fortumo Android SDK (com.fortumo.android): the payment screen. There is no
// Fortumo service and no carrier billing here, so a payment never goes through: "Pay" ends it
// failed, "Cancel" ends it canceled, both with 0 credits. onPaymentSuccess is never called.
package com.fortumo.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentActivity extends Activity {

    /** Shows the payment screen for the request. */
    protected void makePayment(PaymentRequest request) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(request.productName + "\n" + request.displayString);
        layout.addView(text);
        Button pay = new Button(this);
        pay.setText("Pay");
        pay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // the payment cannot be sent: no Fortumo service is reachable
                notBilled();
                onPaymentFailed(new PaymentResponse("0"));
            }
        });
        layout.addView(pay);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notBilled();
                onPaymentCanceled(new PaymentResponse("0"));
            }
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    private void notBilled() {
        if (Fortumo.broadcastPermission != null) {
            Intent status = new Intent(Fortumo.ACTION_PAYMENT_STATUS_CHANGED);
            status.putExtra("billing_status", Fortumo.NOT_BILLED);
            status.putExtra("credit_amount", "0");
            sendBroadcast(status, Fortumo.broadcastPermission);
        }
    }

    protected void onPaymentCanceled(PaymentResponse response) {
    }

    protected void onPaymentFailed(PaymentResponse response) {
    }

    protected void onPaymentPending(PaymentResponse response) {
    }

    protected void onPaymentSuccess(PaymentResponse response) {
    }
}
