/*
 * Runs a payment as an activity. onCreate builds the progress panel, reads the SIM, registers an
 * SMS receiver and sends the prepare request; in demo mode it only starts a timer. Server replies
 * and worker steps come back as messages to the main-thread handler: 102 starts the opt-in thread,
 * 109 starts status polling, 114 asks for input, and 301, 306 and 307 end in showResult. The
 * opt-in thread is given inputValues and two semaphores, which the SMS receiver and submitted
 * input release. finishPanel turns the stored result and the opt-in state into the result Intent
 * and the finish broadcast.
 */
package com.garsafen.mobile.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.display.density.DensityProviderFactory;
import app.net.RequestSigner;
import app.optin.OptInRunnable;
import app.payment.ClientMessenger;
import app.payment.OfflineModeTimer;
import app.payment.TimeoutTimer;
import app.payment.TransactionResponseTask;
import app.purchase.xml.PurchaseResponse;
import app.session.xml.SessionConfig;
import app.sim.SimInfo;
import app.sim.SimInfoException;
import boku.sdk.EnvConfig;
import boku.sdk.IntentParams;
import boku.sdk.Localization;

import com.garsafen.mobile.android.ui.AdState;
import com.garsafen.mobile.android.ui.DialogMessages;
import com.garsafen.mobile.android.ui.FinishCondition;
import com.garsafen.mobile.android.ui.InstallReceiver;
import com.garsafen.mobile.android.ui.PanelInputHandler;
import com.garsafen.mobile.android.ui.PanelViewHandler;
import com.garsafen.mobile.android.ui.ScreenProfile;
import com.garsafen.mobile.api.ClientState;
import com.garsafen.mobile.api.Common;

import handset.HandsetData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import net.HttpClient;
import net.ProgressUrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import sms.SmsScheduler;

import xmlresponse.BaseStatusResult;

/**
 * The Boku payment panel: prepares the transaction from the Common/Transaction extras, runs the
 * server's opt-in steps, shows progress and dialogs, and returns the result (result Intent and
 * BOKU_CALLBACK broadcast).
 */
public class PaymentPanelActivity extends Activity implements PanelViewHandler
{
    private IntentParams params;
    private Localization localization;
    private HttpClient http;
    private ProgressUrlBuilder progress;
    private ClientMessenger messenger;
    private TimeoutTimer timeoutTimer;
    private OfflineModeTimer offlineTimer;
    private AlertDialog dialog;
    private Thread optIn;
    private Thread progressCheck;
    /**
     * Both start with no permits, so each acquire on them blocks until a release: one per SMS
     * broadcast, or one per submitted input.
     */
    private final Semaphore optInSemaphore = new Semaphore(0);
    private final Semaphore inputSemaphore = new Semaphore(0);
    /**
     * Written on the main thread and handed to the opt-in thread, keyed by the target text of the
     * latest input request.
     */
    private final Map<String, String> inputValues = new HashMap<String, String>();
    private String inputKey;
    /**
     * Holds the first terminal result. Once it is set, later results are ignored and finishing
     * reports a transaction end.
     */
    private BaseStatusResult activityResponse;
    private boolean optedIn;
    /** Hands the incoming SMS (MT) to the opt-in's WAIT_FOR_MT and WAIT_FOR_MT_PIN steps while the panel runs. */
    private BroadcastReceiver mtReceiver;

    /**
     * Bound to the main looper, so messages from the request task, the timers and the worker
     * threads all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(final Message msg)
        {
            switch (msg.what) {
                case 5: // the prepare texts; the one the panel shows follows as 42
                    break;
                case 41:
                    // 41 carries JSON text, and fromJson turns its updates into the dialog texts.
                    showDialog(new DialogMessages(fromJson((String) msg.obj)));
                    break;
                case 42:
                    progress.setMessage((String) msg.obj);
                    break;
                case 43:
                    showDialog((DialogMessages) msg.obj);
                    break;
                case 23:
                    // Stores the text under the key of the latest askInput, then lets one waiter
                    // on inputSemaphore continue.
                    inputValues.put(inputKey, (String) msg.obj);
                    inputSemaphore.release();
                    break;
                case 102:
                    startOptIn((PurchaseResponse) msg.obj);
                    break;
                case 109:
                    startProgressCheck();
                    break;
                case 114:
                    askInput((AdState) msg.obj);
                    break;
                case 301:
                    // 301 and 307 end the panel with a preset network error or internal error.
                    showResult(PresetActivityResponses.networkError(localization));
                    break;
                case 306: // a result, or none when the time ran out
                    showResult(msg.obj != null ? (BaseStatusResult) msg.obj : PresetActivityResponses.networkError(localization));
                    break;
                case 307:
                    showResult(PresetActivityResponses.internalError(localization));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The handler supplies both the parsed parameters and the prepare request that is sent at
        // the end of this method.
        final PrepareRequestBuilder prepare = new IntentHandlerProviderImpl().getHandler(getIntent());
        params = prepare.getIntentParams();
        localization = new Localization(Locale.getDefault());
        http = new HttpClient(params.getApiKey());
        messenger = new ClientMessenger(this, handler, new UrlQuerySanitizer.IllegalCharacterValueSanitizer(
                UrlQuerySanitizer.IllegalCharacterValueSanitizer.ALL_OK));

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The SDK level chooses the dpi source, and the dpi together with the screen width picks
        // the panel's layout profile.
        final int dpi = new DensityProviderFactory(Build.VERSION.SDK_INT).createDensityProvider().getDensityDpi(metrics);
        final ScreenProfile screen = ScreenProfile.forDensity(dpi, metrics.widthPixels);
        progress = HandsetData.createProgressPanel(this, localization.getLoadLabel(), screen, params.buildSpinnerStyle());
        final LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.addView(progress.getView(), screen.createLayoutParams(InstallReceiver.PAYMENT_PANEL));
        setContentView(root);

        // Demo mode returns before the SIM read, the SMS receiver and any request, so stopWork
        // later finds only the timer to cancel.
        if (params.isOfflineDemoMode()) {
            // a demo of the panel only: its closing dialog grants nothing
            offlineTimer = new OfflineModeTimer(this);
            offlineTimer.start();
            return;
        }
        try {
            final SimInfo sim = new SimInfo();
            sim.loadSimInfo(this);
            params.setMcc(sim.getMcc());
            params.setMnc(sim.getMnc());
            params.setMsisdn(sim.getMsisdn());
        } catch (SimInfoException | SecurityException e) {
            showResult(PresetActivityResponses.simReadError(localization));
            return;
        }
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        params.setHandsetData(new HandsetData(getContentResolver(), cm.getActiveNetworkInfo()));
        params.setProgressHostname(EnvConfig.getInstance().getProgressUrl());
        mtReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(final Context context, final Intent intent)
            {
                // Every part of the broadcast is queued, but each broadcast releases only one
                // permit.
                for (final SmsMessage mt : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    params.getQueue().add(mt.getMessageBody());
                }
                optInSemaphore.release();
            }
        };
        // The receiver is registered before the prepare request, so an SMS that arrives before the
        // opt-in thread starts is still queued and its permit kept.
        registerReceiver(mtReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        new TransactionResponseTask(http, params, handler).execute(new String[] { prepare.buildPrepareRequest() });
    }

    private void startOptIn(final PurchaseResponse resp)
    {
        // From here on, a user cancel is reported as post-opt-in.
        optedIn = true;
        final Intent trx = new Intent();
        trx.putExtra(Common.TYPE, Common.TYPE_TRX_ID);
        trx.putExtra(Common.TRX_ID, params.getTrxId());
        // The transaction id is broadcast before any opt-in step runs.
        sendCallback(trx);
        if (resp.getMessages() != null) {
            messenger.handlePrepareMessaging(resp.getMessages());
        }
        // The timeout is the retry interval times the error count, each with a fallback when it is
        // not a number: "2000" and "5" give 10000, and both missing give 1000 × 60 = 60000.
        timeoutTimer = new TimeoutTimer(number(resp.getVerifyTimeBetweenRetry(), 1000) * number(resp.getVerifyErrorCount(), 60), handler);
        timeoutTimer.start();
        final SmsScheduler sms = new SmsScheduler(this, new DummyMoSender(params.getTestNetwork()));
        // The thread shares both semaphores and inputValues with this activity, and stopWork
        // interrupts it.
        optIn = new Thread(new OptInRunnable(this, resp, handler, sms, resp.getVerifyTimeBetweenRetry(),
                optInSemaphore, inputSemaphore, http, params, inputValues));
        optIn.start();
    }

    /** Polls the transaction status while it is in progress, then posts it as 306. */
    private void startProgressCheck()
    {
        progressCheck = new Thread()
        {
            @Override
            public void run()
            {
                try {
                    while (true) {
                        final BaseStatusResult status = http.fetchTransactionStatus(params.buildProgressUrl());
                        final SessionConfig config = status instanceof SessionConfig ? (SessionConfig) status : null;
                        // A null status keeps the loop polling. Any other result ends it, unless
                        // it is a SessionConfig that is still IN_PROGRESS.
                        if (status != null && (config == null || config.getClientState() != ClientState.IN_PROGRESS)) {
                            handler.obtainMessage(306, status).sendToTarget();
                            return;
                        }
                        // Waits the server's poll interval, or 5000 ms when none is given. The
                        // interrupt from stopWork ends the thread during this sleep.
                        Thread.sleep(config != null && config.getPollInterval() != null ? config.getPollInterval() : 5000);
                    }
                } catch (InterruptedException e) {
                    // the panel finished
                }
            }
        };
        progressCheck.start();
    }

    private void askInput(final AdState action)
    {
        inputKey = action.getTargetText();
        final EditText input = new EditText(this);
        final PanelInputHandler inputHandler = new PanelInputHandler(handler);
        // Only one dialog is kept, so the new one replaces any open one.
        closeDialog();
        // The dialog cannot be cancelled, so OK is the only way forward.
        dialog = new AlertDialog.Builder(this).setMessage(action.getContentText()).setView(input).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface d, final int which)
                    {
                        inputHandler.handleInput(input.getText().toString());
                    }
                }).show();
    }

    private void showResult(final BaseStatusResult result)
    {
        // The first result wins: a 306 timeout that arrives after a 307 is dropped, and so is any
        // result once the activity is finishing.
        if (activityResponse != null || isFinishing()) {
            return;
        }
        activityResponse = result;
        // Background work stops before the dialog, so no later step competes with the result
        // shown.
        stopWork();
        final Map<String, RequestSigner> texts = result.getMessages();
        // A result without texts gets an empty map, and the dialog uses its own default texts.
        showDialog(new DialogMessages(texts != null ? texts : new HashMap<String, RequestSigner>()));
    }

    private void showDialog(final DialogMessages messages)
    {
        closeDialog();
        final String button = messages.getButton();
        dialog = new AlertDialog.Builder(this).setTitle(messages.getHeader()).setMessage(messages.getBody()).setCancelable(false)
                .setPositiveButton(button == null || button.length() == 0 ? "OK" : button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface d, final int which)
                    {
                        finishPanel();
                    }
                }).show();
    }

    @Override
    public void onBackPressed()
    {
        finishPanel();
    }

    private void finishPanel()
    {
        // Prevents a second finish, for example the back key pressed after OK.
        if (isFinishing()) {
            return;
        }
        // A stored result means the transaction ended. Without one, the user quit, either before
        // or after opt-in.
        final FinishCondition how = activityResponse != null ? FinishCondition.TRANSACTION_TERMINATION
                : optedIn ? FinishCondition.USER_TERMINATION_POST_OPTIN : FinishCondition.USER_TERMINATION_PRE_OPTIN;
        final BaseStatusResult result = new FinishResponseResolver(activityResponse).resolveFinishResponse(how);
        final Intent data = new Intent();
        data.putExtra(Common.RESULT_CODE, String.valueOf(result.getCode()));
        data.putExtra(Common.RESULT_MESSAGE, result.getResultMessage());
        data.putExtra(Common.BOKU_TRANSACTION_ID, params.getTrxId());
        // Only code 0 counts as success to the caller.
        setResult(result.getCode() == 0 ? RESULT_OK : RESULT_CANCELED, data);
        // The broadcast carries the same result extras plus the finish type.
        final Intent finished = new Intent(data);
        finished.putExtra(Common.TYPE, Common.TYPE_TRX_FINISH);
        sendCallback(finished);
        finish();
    }

    private void sendCallback(final Intent callback)
    {
        callback.setAction(Common.CALLBACK);
        // setPackage limits delivery to receivers in this app.
        callback.setPackage(getPackageName());
        callback.putExtra(Common.PKG_NAME, getPackageName());
        sendBroadcast(callback);
    }

    @Override
    protected void onDestroy()
    {
        // Runs the same teardown as showResult. If that already ran, the receiver is null here.
        stopWork();
        closeDialog();
        super.onDestroy();
    }

    private void stopWork()
    {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (offlineTimer != null) {
            offlineTimer.cancel();
        }
        if (optIn != null) {
            optIn.interrupt();
        }
        if (progressCheck != null) {
            progressCheck.interrupt();
        }
        if (mtReceiver != null) {
            // Set to null so that a second stopWork skips unregistering, because unregistering
            // twice throws IllegalArgumentException.
            unregisterReceiver(mtReceiver);
            mtReceiver = null;
        }
    }

    private void closeDialog()
    {
        if (dialog != null) {
            // The field is kept after dismiss. isShowingDialog checks isShowing, so a dismissed
            // dialog reads as not showing.
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowingDialog()
    {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void updateView(final Map<String, RequestSigner> updates)
    {
        messenger.handleUpdateMessaging(updates);
    }

    private static Map<String, RequestSigner> fromJson(final String json)
    {
        final Map<String, RequestSigner> texts = new HashMap<String, RequestSigner>();
        try {
            // Expects {"updates": {key: text}}. A parse failure keeps any entries read before it,
            // or leaves the map empty.
            final JSONObject updates = new JSONObject(json).getJSONObject("updates");
            for (Iterator<String> keys = updates.keys(); keys.hasNext();) {
                final String key = keys.next();
                texts.put(key, new RequestSigner(key, updates.getString(key)));
            }
        } catch (JSONException e) {
            // DialogMessages fills in its default texts
        }
        return texts;
    }

    private static long number(final String text, final long otherwise)
    {
        try {
            // Null or non-numeric text throws NumberFormatException, which yields the fallback.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
