package com.garsafen.mobile.api;

/**
 * A container class for string keys, used in <code>Intents</code> and <code>Bundles</code> when Activities and other
 * components communicate with one another.
 * 
 */
public class Common {

    /**
     * key is "com.garsafen.mobile.android.api-key"
     * <br>use: pass the Boku API key to the Activity
     * <br>required for all transactions
     * @see com.garsafen.mobile.api.Common
     */
    public static final String API_KEY = "com.garsafen.mobile.android.api-key";

    /**
     * key is "com.garsafen.mobile.android.merchant-id"
     * <br>use: pass the Boku merchant ID to the Activity
     * 	<br>required for all transactions
     * @see com.garsafen.mobile.api.Common
     */
    public static final String MERCHANT_ID = "com.garsafen.mobile.android.merchant-id";

    /**
     * key is "com.garsafen.mobile.android.service-id"
     * <br>use: pass the Boku service ID to the Activity. The service ID should correspond to your
     * service's payment tier.
     * 	<br>required for all transactions
     * @see com.garsafen.mobile.api.Common
     */
    public static final String SERVICE_ID = "com.garsafen.mobile.android.service-id";

    /**
     * key is "com.garsafen.mobile.android.currency"
     * <br>use: pass the three-letter ISO 4217 currency code to the Activity
     * <br>required for CST transactions
     * @see com.garsafen.mobile.api.Common
     */
    public static final String CURRENCY = "com.garsafen.mobile.android.currency";

    /**
     * key is "com.garsafen.mobile.android.transaction-id"
     * <br>use: get the Boku transaction ID from the Bundle and pass to a new Activity
     * <br>required for CST transactions
     * @see com.garsafen.mobile.api.Common
     */
    public static final String BOKU_TRANSACTION_ID = "com.garsafen.mobile.android.transaction-id";

    /**
     * key is "com.garsafen.mobile.android.result-code"
     * <br>use: get the Boku result code from the Bundle and pass to a new Activity
     * <br>required for sending calls to BillingActivity that are considered dummy calls
     * @see com.garsafen.mobile.api.Common
     */
    public static final String RESULT_CODE = "com.garsafen.mobile.android.result-code";
    
    /**
     * key is "com.garsafen.mobile.android.result-message"
     * <br>use: get the Boku result message from the Bundle and pass to a new Activity
     * <br>required for sending calls to BillingActivity that are considered dummy calls 
     * @see com.garsafen.mobile.api.Common
     */
    public static final String RESULT_MESSAGE = "com.garsafen.mobile.android.result-message";

    /**
     * key is "com.garsafen.mobile.android.message"
     * <br>use: pass a message -- provided by you -- to attach to the user session
     * <br>optional
     * @see com.garsafen.mobile.api.Common
     */
    @Deprecated
    public static final String MESSAGE = "com.garsafen.mobile.android.message";

    /**
     * key is "com.garsafen.mobile.android.debug-logs"
     * <br>use: if equal to <code>true</code>, write debug logs to "adb logcat"
     * <br>optional
     * @see com.garsafen.mobile.api.Common
     */
    public static final String DEBUG_LOGS = "com.garsafen.mobile.android.debug-logs";

    /**
     * use DEBUG_LOGS instead
     * @see com.garsafen.mobile.api.Common
     */
    @Deprecated
    public static final String DEBUG_TOASTS = "com.garsafen.mobile.android.debug-toasts";

    /**
     * key is "com.garsafen.mobile.android.offline-demo-mode"
     * <br>use: if equal to <code>true</code>, Boku SDK will emulate a Boku response
     * <br>optional
     * @see com.garsafen.mobile.api.Common
     */
    public static final String OFFLINE_DEMO_MODE = "com.garsafen.mobile.android.offline-demo-mode";

    /**
     * key is "com.garsafen.mobile.android.test-msisdn"
     * <br>use: use a test msisdn instead of the phone identity (for CST)
     * <br>optional
     * @see com.garsafen.mobile.api.Common
     */
    public static final String TEST_MSISDN = "com.garsafen.mobile.android.test-msisdn";

    /** 
     * key is "com.garsafen.mobile.android.country"
     * <br>use: use a test country instead of the screen locale
     * <br>optional
     * @see com.garsafen.mobile.api.Common
     */
    public static final String TEST_COUNTRY = "com.garsafen.mobile.android.country";

    /**
     * key is "com.garsafen.mobile.android.test-network"
     * <br>use: use a test network instead of the sim data network
     * <br>optional
     * @see com.garsafen.mobile.api.Common
     */
    public static final String TEST_NETWORK = "com.garsafen.mobile.android.test-network";

    /**
     * key is "BOKU_CALLBACK"
     * <br>use: the key for the receiver and sender associated with transaction callbacks
     * @see com.garsafen.mobile.api.Common
     * @see com.garsafen.mobile.api.BokuLocalCallbackService
     */
    public static final String CALLBACK = "BOKU_CALLBACK";

    /**
     * key is "CALLBACK_TYPE"
     * <br>use: used to distinguish between transaction callback types
     * @see com.garsafen.mobile.api.Common
     * @see com.garsafen.mobile.api.BokuLocalCallbackService
     */
    public static final String TYPE = "CALLBACK_TYPE";

    /**
     * value is 1
     * <br>use: The intent received by the receiver indicates transaction ID generation
     * @see com.garsafen.mobile.api.Common
     * @see com.garsafen.mobile.api.BokuLocalCallbackService
     */
    public static final int TYPE_TRX_ID = 1;

    /**
     * value is 2
     * <br>use: The intent received by the receiver indicates transaction completion
     * @see com.garsafen.mobile.api.Common
     * @see com.garsafen.mobile.api.BokuLocalCallbackService
     */
    public static final int TYPE_TRX_FINISH = 2;

    /**
     * key is "TRX_ID"
     * <br>use: look for transaction ID information in the intent extras
     * @see com.garsafen.mobile.api.Common
     * @see com.garsafen.mobile.api.BokuLocalCallbackService
     */
    public static final String TRX_ID = "TRX_ID";

    /**
     * key is "PKG_NAME"
     * <br>use: the key under which the package name is stored in the intent
     * @see com.garsafen.mobile.api.Common
     * @see com.garsafen.mobile.api.BokuLocalCallbackService
     */
    public static final String PKG_NAME = "PKG_NAME";

    /**
     * BokuLocalCallbackService reads CALLBACK, TYPE, TRX_ID, PKG_NAME, RESULT_CODE, RESULT_MESSAGE
     * and BOKU_TRANSACTION_ID. Whatever sends those broadcasts must use these exact strings.
     */
    private static final long serialVersionUID = 1L;

}
