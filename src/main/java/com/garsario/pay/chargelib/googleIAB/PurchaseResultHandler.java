package com.garsario.pay.chargelib.googleIAB;

import android.os.Handler;
import android.widget.Toast;

/**
 * Observer that finishes the {@link GoogleIABChargeActivity} with the
 * result of the billing request.
 */
final class PurchaseResultHandler extends PurchaseObserver {
    private GoogleIABChargeActivity activity;

    public PurchaseResultHandler(GoogleIABChargeActivity activity, Handler handler) {
        super(activity.activity, handler);
        this.activity = activity;
    }

    /**
     * Called to indicate that a response has been received.
     * @param result the response code associated with the Market operation
     *     that is being answered.
     */
    @Override
    public final void onResponseCode(ResponseCode result) {
    	// RESULT_OK ends the charge with pay status 0 and command 5001.
    	if (result == ResponseCode.RESULT_OK) {
        	activity.paid = true;
        	Toast.makeText(activity.activity, "Payment received", Toast.LENGTH_SHORT).show();
        	activity.finishCharge(0, 5001);
        } else if (result == ResponseCode.RESULT_USER_CANCELED) {
        	// paid stays false, so a user cancel is reported as pay status 3.
        	activity.paid = false;
        	Toast.makeText(activity.activity, "Payment failed", Toast.LENGTH_SHORT).show();
        	activity.finishCharge(1, 5000);
        } else {
        	// Other error codes set paid, so they are reported as pay status 1 rather than 3.
        	activity.paid = true;
        	Toast.makeText(activity.activity, "Payment failed", Toast.LENGTH_SHORT).show();
        	activity.finishCharge(1, 5000);
        }
    }
}
