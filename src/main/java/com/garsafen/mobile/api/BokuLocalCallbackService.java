package com.garsafen.mobile.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public abstract class BokuLocalCallbackService {

	private static final String LOG_TAG = BokuLocalCallbackService.class.getSimpleName();

	private BroadcastReceiver receiver;

	public void setUp(final Context context) throws IllegalArgumentException {
		try {
			if (context == null) {
				throw new IllegalArgumentException("Context must not be null"); 
			}

			// let's register the broadcast receiver
			final BokuLocalCallbackService callbackService = this;
			this.receiver = new BroadcastReceiver() {
				@Override
				public final void onReceive(Context context, Intent intent) {
					if (intent != null) {				
						// let's find out if this callback is intended for this app
						// sanity check first
						String bcastPkgName = intent.getStringExtra(Common.PKG_NAME);
						if (context.getApplicationContext().getPackageName().equals(bcastPkgName)) {					
							// okay, we can proceed; rid yourself of false positives
							final int type = intent.getIntExtra(Common.TYPE, 0);

							switch(type) {
							case Common.TYPE_TRX_ID:
								final String trxId = intent.getStringExtra(Common.TRX_ID);
								callbackService.onTransactionRequested(trxId);
								break;
							case Common.TYPE_TRX_FINISH:
								final String resultCode = intent.getStringExtra(Common.RESULT_CODE);
								final String resultMessage = intent.getStringExtra(Common.RESULT_MESSAGE);
								final String transactionId = intent.getStringExtra(Common.BOKU_TRANSACTION_ID);
								callbackService.onTransactionFinished(resultCode, resultMessage, transactionId);
								break;
							}
						} else {
							Log.d(LOG_TAG, "My package [" + context.getApplicationContext().getPackageName() + "] Ignoring callback from [" + bcastPkgName + "]");
						}
					}
				}
			};

			IntentFilter intentFilter = new IntentFilter(Common.CALLBACK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.getApplicationContext().registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				// the app's own signature permission (see the manifest) keeps other apps' broadcasts out
				context.getApplicationContext().registerReceiver(this.receiver, intentFilter,
						context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			}
		} catch (Exception e) {
			Log.d(LOG_TAG, "Error processing broadcast.", e);
		}
	}

	public void tearDown(Context context) throws IllegalArgumentException {
		try {
			if (context == null) {
				throw new IllegalArgumentException("Context must not be null");
			}
			
			context.getApplicationContext().unregisterReceiver(this.receiver);
		} catch (Exception e) {
			Log.d(LOG_TAG, "Error unregistering broadcast receiver.", e);
		}
	}

	/**
	 * Invoked upon a successful assignment of a Boku transaction ID.
	 * Parameters: bokuTransactionId
	 * The Boku transaction ID
	 */
	public void onTransactionRequested(String bokuTransactionId) {};

	/**
	 * Invoked when the transaction finishes.
	 * Parameters: bokuResultCode, bokuResultMessage, bokuTrxId 
	 * bokuResultCode: the result code of the transaction.
	 * bokuResultMessage: the result message of the transaction.
	 * bokuTrxId: the Boku transaction ID.
	 */
	public void onTransactionFinished(String bokuResultCode, String bokuResultMessage, String bokuTrxId) {
		// do nothing by default
	};

}
