/*
 * Offers two static checks against the Boku API, and each catches any exception instead of
 * throwing. checkNetworkAvailability reads the SIM's MCC, MNC and MSISDN plus handset data, passes
 * them with the API key to RequestSigner.buildSignedUrl against the network URL from EnvConfig,
 * and maps the reply to a BokuAvailability. checkTransactionStatus builds a progress URL for one
 * transaction ID and wraps the reply's result code and message in a TransactionResult. Both send
 * through an HttpClient created from the API key, and failures come back as ERROR or as a result
 * with code "-1".
 */
package com.garsafen.mobile.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import boku.status.StatusResult;

import com.garsafen.mobile.android.DummyMoSender;

import handset.HandsetData;
import net.HttpClient;
import net.ProgressUrlBuilder;

import java.util.HashMap;
import java.util.Map;

import boku.sdk.EnvConfig;
import boku.sdk.TransactionResult;
import app.session.xml.SessionConfig;
import app.net.RequestSigner;
import app.sim.SimInfo;
import app.sim.SimInfoException;
import xmlresponse.BaseStatusResult;

public class BokuService {

	private static final String LOG_TAG = BokuService.class.getSimpleName();

	public static BokuAvailability checkNetworkAvailability(final Context context, final CharSequence merchantId, final CharSequence apiKey, final CharSequence serviceId) {

		// Starts as ERROR so that every early return and the catch below report ERROR unless a
		// StatusResult supplies a value.
		BokuAvailability result = BokuAvailability.ERROR;

		try {
			if (context == null || DummyMoSender.isBlank(String.valueOf(merchantId)) || DummyMoSender.isBlank(String.valueOf(apiKey)) || DummyMoSender.isBlank(String.valueOf(serviceId))) {
				Log.e(LOG_TAG, "Invalid Parameters passed in");
				return result;
			}

			// Build parameters
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			HandsetData hd = new HandsetData(context.getContentResolver(), ni);
			final SimInfo simInfo = new SimInfo();

			// A SIM that cannot be read ends the check with ERROR, since MCC, MNC and MSISDN are
			// request parameters.
			try {
				simInfo.loadSimInfo(context);
			} catch (SimInfoException sie) {
				Log.e(LOG_TAG, "Sim Card not ready");
				return result;
			}

			final HttpClient httpClient = new HttpClient(String.valueOf(apiKey));

			String networkUrl = EnvConfig.getInstance().getNetworkUrl();
			String handsetData = hd.getData();
			Map<String, String> params = new HashMap<>();
			params.put("merchant-id", String.valueOf(merchantId));
			params.put("service-id", String.valueOf(serviceId));
			params.put("mcc", simInfo.getMcc());
			params.put("mnc", simInfo.getMnc());
			params.put("msisdn", simInfo.getMsisdn());
			params.put("handset-data", handsetData);
			// The API key goes both to the client and to buildSignedUrl along with the parameter
			// map.
			String url = RequestSigner.buildSignedUrl(networkUrl, params, String.valueOf(apiKey));
			BaseStatusResult baseStatusResult = httpClient.fetchAvailability(url);
			// Only a StatusResult carries an availability, so any other reply type or null leaves
			// ERROR. A null availability is also turned into ERROR, so callers never receive null.
			if (baseStatusResult != null && baseStatusResult instanceof StatusResult) {
				StatusResult statusResult = (StatusResult) baseStatusResult;
				result = statusResult.getAvailability();
				if (result == null) {
					result = BokuAvailability.ERROR;
				}
			} else {
				Log.e(LOG_TAG, "Error. Cannot pull availability info.");
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error", e);
		}

		return result;
	}

	public static TransactionStatus checkTransactionStatus(final Context context, final CharSequence merchantId, final CharSequence apiKey, final CharSequence transactionId) {
		TransactionResult tr = null;

		try {
			if (context == null || DummyMoSender.isBlank(String.valueOf(merchantId)) || DummyMoSender.isBlank(String.valueOf(apiKey)) || DummyMoSender.isBlank(String.valueOf(transactionId))) {
				Log.e(LOG_TAG, "Invalid Parameters passed in");
				// Invalid input still returns a result, with code "-1" and the given transaction
				// ID.
				tr = new TransactionResult(String.valueOf(transactionId), "-1", "Invalid Parameters");
				return tr;
			}

			final HttpClient httpClient = new HttpClient(String.valueOf(apiKey));

			String progressUrl = EnvConfig.getInstance().getProgressUrl();
			String url = ProgressUrlBuilder.build(progressUrl, String.valueOf(transactionId), String.valueOf(merchantId), String.valueOf(apiKey));
			BaseStatusResult baseStatusResult = httpClient.fetchTransactionStatus(url);

			// The result code is converted with String.valueOf, so every path returns code text;
			// "-1" marks each local failure, told apart by its message.
			if (baseStatusResult != null && baseStatusResult instanceof SessionConfig) {
				SessionConfig sc = (SessionConfig) baseStatusResult;
				tr = new TransactionResult(String.valueOf(transactionId), String.valueOf(sc.getResultCode()), sc.getResultMessage());
			} else {
				Log.e(LOG_TAG, "Error. Cannot pull availability info.");
				tr = new TransactionResult(String.valueOf(transactionId), "-1", "Network Error");
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error. Problem checking transaction status", e);
			tr = new TransactionResult(String.valueOf(transactionId), "-1", "Error");
		}

		return tr;
	}
}
