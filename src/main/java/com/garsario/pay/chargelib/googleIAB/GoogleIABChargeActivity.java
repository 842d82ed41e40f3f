package com.garsario.pay.chargelib.googleIAB;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.garsario.pay.chargelib.status.PayStatusTask;
import com.garsario.pay.env.EnvInfo;

/**
 * Activity that buys the product passed in "product_id" through Google Play
 * in-app billing and returns the charge result to the caller.
 */
public class GoogleIABChargeActivity extends Activity {
    private String productId;
    private BillingService billingService;
    Activity activity;

    /**
     * The purchase observer that is registered with the activity. The handler
     * will be notified when requests made through the billing service have
     * been answered.
     */
    private PurchaseResultHandler purchaseObserver;

    /**
     * The handler associated with the the purchaseObserver.
     */
    private static Handler handler = null;
	/**
	 * Set by the result handler. It decides whether a result of 1 is reported as pay status 3.
	 */
	boolean paid = false;
	
	final void finishCharge(int res, int cmd){
		// Pay type 3 is used here, against 1 in the Fortumo activity. Result 1 with paid unset is
		// reported as status 3.
		if (!paid && res == 1) {
			new PayStatusTask(3, 3, EnvInfo.getImei(this)).start();
    	} else {
    		new PayStatusTask(res, 3, EnvInfo.getImei(this)).start();
    	}
		Intent data = getIntent();
		data.putExtra("ChargeResult", ""+cmd);
		setResult(1, data);
		finish();
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the input values
        activity = this;
		Intent myIntent = getIntent();
		String extraProductIDStr = "product_id";
		productId = myIntent.getStringExtra(extraProductIDStr);

        // The handler is static and replaced by every new instance.
        handler = new Handler();
        // Create the billing service to associate it with our activity.
        billingService = new BillingService();
        billingService.attachToContext(this);
        purchaseObserver = new PurchaseResultHandler(this, handler);

        // The observer is registered before the purchase starts, so a response arriving early is
        // not dropped.
        ObserverRegistry.setObserver(purchaseObserver);
        // A purchase that cannot be run ends the charge as canceled, code 5000.
        if (!billingService.requestPurchase(productId)) {
        	paid = false;
        	Toast.makeText(activity, "Payment failed", Toast.LENGTH_SHORT).show();
			finishCharge(1, 5000);
			activity.showDialog(2);
        }
    }

    /**
     * Registers this activity's observer again when it comes to the
     * foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ObserverRegistry.setObserver(purchaseObserver);
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    	// While no observer is set, ObserverRegistry drops forwarded intents and results.
    	ObserverRegistry.clearObserver();
    }
}
