package com.garsario.pay.chargelib.fortumo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fortumo.android.Fortumo;
import com.fortumo.android.PaymentActivity;
import com.fortumo.android.PaymentRequestBuilder;
import com.fortumo.android.PaymentResponse;
import com.garsario.pay.env.EnvInfo;
import com.garsario.pay.chargelib.status.PayStatusTask;

import java.io.InputStream;
import java.util.Properties;

/**
 * Activity that charges the user through Fortumo and returns the result to
 * the caller.
 */
public class FortumoChargeActivity extends PaymentActivity {
    private boolean paymentFinished = false;
    private String logTag = "FortumoChargeActivity";

    /**
     * Reports the pay status (3 when the user left before any result) and
     * returns the charge result to the calling activity.
     */
    private void finishWithResult(int res, int cmd, String count) {
    	// Status 3 is reported only for a result of 1 while no payment callback has set
    	// paymentFinished, as after cancel or back. Other results pass through, e.g. 0 for success
    	// and 2 for failure or pending.
    	if (!paymentFinished && res == 1) {
    		new PayStatusTask(3, 1, EnvInfo.getImei(this)).start();
    	} else {
    		new PayStatusTask(res, 1, EnvInfo.getImei(this)).start();
    	}
    	// The caller's own intent is reused as the result, so the caller also gets back the extras
    	// it sent.
    	Intent data = getIntent();
		// The same count goes under both keys, so a caller can read either one.
		data.putExtra("EXTRA_GOODS_COUNT", count);
		data.putExtra("credit_amount", count);
		// The command goes out as a string: 5001 for success, 5000 for every other outcome. The
		// result code is always 1.
		data.putExtra("ChargeResult", ""+cmd);
		setResult(1, data);
		finish();
    }
    /**
     * on activity creation, build the payment request from the cha.pro asset
     * and make payment immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // if you want to enable in-application purchase broadcasting, set your
        // specific permission here that will be required to subscribe to these
        // broadcasts
        Fortumo.enablePaymentBroadcast(this, "com.your.domain.PAYMENT_BROADCAST_PERMISSION");

        // create payment request
        PaymentRequestBuilder builder = new PaymentRequestBuilder();
        // A missing key makes getProperty return null, and that null is passed on to the builder.
        try {
        	Properties props = new Properties();
        	InputStream inStream = getAssets().open("cha.pro");
        	props.load(inStream);
        	String desc = "Thanks for your support!";
        	builder.setDisplayString(desc);
    		builder.setService(props.getProperty("FORTUM_SERVICE_ID"),
    				props.getProperty("FORTUM_IN_APP_SECRET"));
    		builder.setProductName(props.getProperty("FORTUM_APP_NAME"));
        } catch(Exception e) {
        	
        	Log.d(logTag, "failed to get fortum params");
        	e.printStackTrace();
        }
        

        // send request to fortumo
        makePayment(builder.build());
    }

    /**
     * key down listener, finishes the charge as canceled when the back key is
     * pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reports a count of "0", since no credits were received.
            finishWithResult(1, 5000, "" + 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * if payment has been canceled, an appropriate message will be shown.
     * 
     * @param paymentResponse
     *            PaymentResponse object received from Fortumo Android Library
     */
    @Override
    protected void onPaymentCanceled(PaymentResponse paymentResponse) {
        Toast.makeText(this, "Payment canceled by user", Toast.LENGTH_SHORT).show();
        // paymentFinished stays unset here, so the result of 1 is reported as pay status 3.
        finishWithResult(1, 5000, paymentResponse.getCreditAmount());
    }

    /**
     * if payment has failed, an appropriate message will be shown.
     * 
     * @param paymentResponse
     *            PaymentResponse object received from Fortumo Android Library
     */
    @Override
    protected void onPaymentFailed(PaymentResponse paymentResponse) {
        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
        paymentFinished = true;
        finishWithResult(2, 5000, paymentResponse.getCreditAmount());
    }

    /**
     * if payment result is not available at the moment, an appropriate
     * message will be shown and the charge is finished as failed.
     * 
     * @param paymentResponse
     *            PaymentResponse object received from Fortumo Android Library
     */
    @Override
    protected void onPaymentPending(PaymentResponse paymentResponse) {
    	Toast.makeText(this, "Payment Pending", Toast.LENGTH_SHORT).show();
    	paymentFinished = true;
    	finishWithResult(2, 5000, paymentResponse.getCreditAmount());
    }

    /**
     * if payment was succesfull, an appropriate message will be shown.
     * 
     * @param paymentResponse
     *            PaymentResponse object received from Fortumo Android Library
     */
    @Override
    protected void onPaymentSuccess(PaymentResponse paymentResponse) {
        Toast.makeText(this, "Payment received", Toast.LENGTH_SHORT).show();
        paymentFinished = true;
        finishWithResult(0, 5001, paymentResponse.getCreditAmount());
    }
}
