/*
 * Runs the client actions of a purchase response in order on a worker thread and reports progress
 * to the UI through message codes on a Handler. Waiting steps block on semaphores that other code
 * releases: optInSemaphore for incoming messages and inputSemaphore for user input. A step that
 * returns false stops the sequence. HTTP and PIN steps post signed URLs with retries, and the PIN
 * text stored by the wait-for-PIN step is substituted later by the send-PIN step, so those two
 * actions must come in that order. Any exception ends the run with message 307.
 */
package app.optin;

import android.os.Handler;
import android.util.Log;

import net.HttpClient;
import log.Logger;
import app.net.RequestSigner;
import app.purchase.xml.ClientAction;
import app.purchase.xml.PurchaseResponse;
import boku.sdk.IntentParams;
import xmlresponse.BaseStatusResult;

import com.garsafen.mobile.android.PaymentPanelActivity;

import sms.SmsScheduler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OptInRunnable implements Runnable {
	
	/**
	 * Held weakly so this runnable does not keep a finished activity alive; once the reference is
	 * cleared, the loop returns.
	 */
	private WeakReference<PaymentPanelActivity> activityRef;
	
	private PurchaseResponse response;
	
	private Handler handler;
	
	private SmsScheduler smsScheduler;
	
	/**
	 * Milliseconds slept after an outgoing message is queued.
	 */
	private int retryInterval;
	
	private int defaultRetryInterval = 1000;
	
	private Semaphore optInSemaphore;
	
	private Semaphore inputSemaphore;
	
	private HttpClient httpHandler;
	
	private IntentParams transaction;
	
	private Map<String, String> inputValues;
	
	public OptInRunnable(
			PaymentPanelActivity activity,
			PurchaseResponse response,
			Handler handler,
			SmsScheduler smsScheduler,
			String verifyTimeBetweenRetryS,
			Semaphore optInSemaphore,
			Semaphore inputSemaphore,
			HttpClient httpHandler,
			IntentParams transactionData,
			Map<String, String> inputValues
			) {
		this.activityRef = new WeakReference<PaymentPanelActivity>(activity);
		this.response = response;
		this.handler = handler;
		this.smsScheduler = smsScheduler;
		// Parsed as a plain integer and later passed straight to Thread.sleep. A non-numeric
		// string throws NumberFormatException from the constructor, and null falls back to 1000.
		if (verifyTimeBetweenRetryS != null) {
			this.retryInterval = Integer.parseInt(verifyTimeBetweenRetryS);
		}
		this.optInSemaphore = optInSemaphore;
		this.inputSemaphore = inputSemaphore;
		this.httpHandler = httpHandler;
		this.transaction = transactionData;
		this.inputValues = inputValues;
		
		if (verifyTimeBetweenRetryS == null) {
			this.retryInterval = defaultRetryInterval;
		}
	}
	
	@Override
	public final void run() {
		try {
			for (ClientAction action : response.getClientActions()) {
				// Re-read for each action, so an activity that has been collected stops the run
				// before the next step.
				PaymentPanelActivity activity = activityRef.get();
				
				if (activity == null || handler == null) {
					return;
				}
				
				String type = action.getType();
				boolean executingAction = true;
				
				if (type.equalsIgnoreCase("START_PROGRESS_CHECK")) {
					Logger.info("Boku Opt In", "Start Progress Check");
					handler.obtainMessage(109).sendToTarget();
					
				} else if (type.equalsIgnoreCase("WAIT_FOR_MT")) {
					executingAction = waitForMt();
					
				} else if (type.equalsIgnoreCase("WAIT_FOR_MT_PIN")) {
					executingAction = waitForMtPin(action);
					
				} else if (type.equalsIgnoreCase("HTTP")) {
					executingAction = httpCall(action);
					
				} else if (type.equalsIgnoreCase("SEND_MO")) {
					// the outcome of this step does not stop the sequence
					sendMo(action);
					
				} else if (type.equalsIgnoreCase("SEND_PIN")) {
					sendPinText(action);
					
				} else if (type.toUpperCase().startsWith("INPUT")) {
					executingAction = waitForInput(action);
					
				}
				
				// Only the wait, PIN-wait, HTTP and input steps can set this to false; the results
				// of SEND_MO and SEND_PIN are ignored.
				if (!executingAction) {
					Logger.info("Boku Opt In", "Interrupted waiting for Opt In");
					break;
				}
			}
		} catch (Exception e) {
			Log.e("Boku Opt In", "Boku Caught Exception", e);
			if (handler != null) {
				handler.obtainMessage(307).sendToTarget();
			}
		}
	}
	
	/**
	 * Blocks until a permit is released on optInSemaphore; an interruption returns false to stop
	 * the sequence.
	 */
	private boolean waitForMt() {
		Logger.info("Boku Opt In", "Waiting for MT Step");
		boolean executingAction = true;
		
		try {
			optInSemaphore.acquire();
		}
		catch (InterruptedException e) {
			Logger.info("Boku Opt In", "Interrupted waiting for MT");
			executingAction = false;
		}
		
		return executingAction;
	}
	
	/**
	 * Blocks for a permit, then matches each queued message against the action's content as a
	 * full-string regex, and the last match wins. If nothing matches, null is stored as the PIN
	 * text, which makes a later SEND_PIN step return early. An interruption before the permit is
	 * acquired returns false.
	 */
	private boolean waitForMtPin(ClientAction action) {
		Logger.info("Boku Opt In", "Waiting for MT PIN Step");
		boolean executingAction = false;
		
		try {
			optInSemaphore.acquire();
			executingAction = true;
			
			Pattern p = Pattern.compile(action.getContent());
			String msg = null;
			for (String smsText : transaction.getQueue()) {
				Matcher m = p.matcher(smsText);
				if ( m.matches() ) {
					msg = smsText;
				}
			}
			if (msg == null) {
				Logger.info("Boku Opt In", "Could not find PIN message, exiting");
			}
			
			transaction.setPinText(msg);
		}
		catch (InterruptedException e) {}

		return executingAction;
	}
	
	private boolean waitForInput(ClientAction action) {
		Logger.info("Boku Opt In", "Waiting for Input Step");
		boolean executingAction = true;
		
		// Message 114 carries the action to the UI, and the UI side must release inputSemaphore
		// before this thread continues.
		handler.obtainMessage(114, action).sendToTarget();
		
		try {
			inputSemaphore.acquire();
			executingAction = true;
		}
		catch (InterruptedException e) {
			Logger.info("Boku Opt In", "Interrupted waiting for Input from User");
			executingAction = false;
		}
		
		return executingAction;
	}
	
	private boolean httpCall(ClientAction action) {
		Logger.info("Boku Opt In", "Http Call Step");
		
		// Splitting on every "?" means that for "a?b?c" only "b" is parsed as the query. With no
		// query, the params stay null and buildSignedUrl creates a new map.
		String[] targetParts = action.getTarget().split("\\?");
		String targetUrl = targetParts[0];
		Map<String, String> targetParams = null;
		
		if (targetParts.length > 1) {
			targetParams = httpHandler.parseQuery(targetParts[1]);
		}
		
		return postWithRetry(httpHandler, targetUrl, targetParams);
	}
	
	/**
	 * Substitutes the collected inputs into the action, queues the message to the action's target
	 * from the effective MSISDN, then sleeps retryInterval ms. It returns false only if that sleep
	 * is interrupted.
	 */
	private boolean sendMo(ClientAction action) {
		Logger.info("Boku Opt In", "Send MO Step");
		boolean executingAction = false;
		
		Logger.info("Boku Opt In", "Embedded API [before]: " + action.getContent());
		substitute(action);
		Logger.info("Boku Opt In", "Embedded API [after]: " + action.getContent());
		
		smsScheduler.enqueue(action.getTarget(), transaction.getEffectiveMsisdn(), action.getContent());
		
		try {
			Thread.sleep(retryInterval);
			executingAction = true;
		}
		catch (InterruptedException e) {}
		
		return executingAction;
	}
	
	private void sendPinText(ClientAction action) {
		Logger.info("Boku Opt In", "Send PIN Step");
		
		String pinText = transaction.getPinText();
		
		if (pinText == null) {
			Logger.info("Boku Opt In", "No Pin Text Exists");
			return;
		}
		
		String[] urlParts = action.getTarget().split("\\?");
		String targetUrl = urlParts[0];
		
		// Starts as an empty map so the loop below runs harmlessly when the target has no query.
		Map<String, String> targetParams = new HashMap<String, String>();
		
		if (urlParts.length > 1) {
			targetParams = httpHandler.parseQuery(urlParts[1]);
		}
		
		for (Map.Entry<String, String> entry : targetParams.entrySet()) {
			// Only values that contain the placeholder are rewritten; for example, a value of
			// "${MT_PIN_TEXT}" becomes the whole matched PIN message.
			if (entry.getValue() != null && entry.getValue().contains("${MT_PIN_TEXT}")) {
				entry.setValue(entry.getValue().replace("${MT_PIN_TEXT}", pinText));
			}
		}
		
		// The boolean result is dropped, so a failed post here never stops the sequence.
		postWithRetry(httpHandler, targetUrl, targetParams);
	}
	
	/**
	 * For each collected input key k, replaces "${k}" in both the content and the target.
	 * Detection ignores case, but only the exact, all-lowercase and all-uppercase spellings of the
	 * placeholder are replaced.
	 */
	private void substitute(ClientAction action) {
		if (action != null) {
			String text = action.getContent();
			String url = action.getTarget();
			
			// Loop through each key from the User Inputs that we collected 
			for (Map.Entry<String, String> entry : inputValues.entrySet()) {
				String key = "${" + entry.getKey().trim() + "}";
				
				if (text != null && text.toLowerCase().contains(key.toLowerCase())) {
					action.setContent(text.replace(key, entry.getValue()));
					action.setContent(replaceIgnoreCase(action.getContent(), key, entry.getValue()));
					// Reloading the text lets later keys work on the already-substituted content.
					text = action.getContent();
				}
				
				if (url != null && url.toLowerCase().contains(key.toLowerCase())) {
					action.setTarget(url.replace(key, entry.getValue()));
					action.setTarget(replaceIgnoreCase(action.getTarget(), key, entry.getValue()));
					url = action.getTarget();
				}
			}
		}
	}
	
	/**
	 * Handles only the all-lowercase and all-uppercase forms of find, not mixed-case ones.
	 */
	private static String replaceIgnoreCase(String subject, String find, String replacement) {
		return subject.replace(find.toLowerCase(), replacement).replace(find.toUpperCase(), replacement);
	}
	
	/**
	 * Signs the URL once with the transaction's API key, so every retry reuses the same timestamp
	 * and sig. A null result sleeps 4 s and posts again. A non-null result with code 0 returns
	 * true; any other code sends message 306 with the result and returns false.
	 */
	private boolean postWithRetry(HttpClient httpClient, String url, Map<String, String> params) {
		boolean executingAction = true;
		
		String signedUrl = RequestSigner.buildSignedUrl(
				url,
				params,
				transaction.getApiKey()
		);
		
		BaseStatusResult result = null;
		int retryCount = 0;
		
		do {
			result = httpClient.post(signedUrl);
			// The count is checked after posting, so the post made when the count reaches 3 is
			// followed by message 301 and a false return.
			if (retryCount >= 3) {
				handler.obtainMessage(301).sendToTarget();
				return false;
			}
			
			if (result == null) {
				try {
					Thread.sleep(4000L);
				} catch (InterruptedException e) {
					return false;
				}
			}
			retryCount++;
		} while (result == null);
		
		if (result == null || result.getCode() == 0) {
			executingAction = true;
		} else {
			handler.obtainMessage(306, result).sendToTarget();
			executingAction = false;
		}
		
		return executingAction;
	}
}
