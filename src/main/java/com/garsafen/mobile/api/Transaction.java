package com.garsafen.mobile.api;

/**
 * A container class for string keys, used in <code>Intents</code> and <code>Bundles</code> when Activities and other
 * components communicate with one another.
 * 
 */
public class Transaction {

	/**
	 * key is "com.garsafen.mobile.android.api-key"
	 * <br>use: pass the Boku API key to the Activity
	 * 	<br>required for all transactions
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String API_KEY = "com.garsafen.mobile.android.api-key";

	/** 
	 * key is "com.garsafen.mobile.android.merchant-id"
	 * <br>use: pass the Boku merchant ID to the Activity
	 * <br>required for all transactions
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String MERCHANT_ID = "com.garsafen.mobile.android.merchant-id";

	/**
	 * key is "com.garsafen.mobile.android.service-id"
	 * <br>use: pass the Boku service ID to the Activity.
	 * <br>required for all transactions
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String SERVICE_ID = "com.garsafen.mobile.android.service-id";

	/**
	 * key is "com.garsafen.mobile.android.currency"
	 * <br>use: pass the three-letter ISO 4217 currency code to the Activity
	 * <br>required for CST transactions, ignored for DCB transactions
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String CURRENCY = "com.garsafen.mobile.android.currency";

	/**
	 * key is "com.garsafen.mobile.android.price-inc-salestax"
	 * <br>Boolean: use: determines if price is inclusive of sales tax. True means sales taxes
	 * should not be added on, False means they should.
	 * <br>optional for DCB transactions.
	 * @see com.garsafen.mobile.api.Transaction
	 */
    public static final String PRICE_INC_SALES_TAX = "com.garsafen.mobile.android.price-inc-salestax";

	/**
	 * key is "com.garsafen.mobile.android.transaction-id"
	 * <br>use: get the Boku transaction ID from the Bundle and pass to a new Activity
	 * <br>required for CST transactions
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String BOKU_TRANSACTION_ID = "com.garsafen.mobile.android.transaction-id";

	/**
	 * key is "com.garsafen.mobile.android.result-code"
	 * <br>use: get the Boku result code from the Bundle and pass to a new Activity
	 * <br>required for sending calls to the BillingActivity that are considered dummy calls
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String RESULT_CODE = "com.garsafen.mobile.android.result-code";

	/**
	 * key is "com.garsafen.mobile.android.result-message"
	 * <br>use: get the Boku result message from the Bundle and pass to a new Activity
	 * <br>required for sending calls to the BillingActivity that are considered dummy calls 
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String RESULT_MESSAGE = "com.garsafen.mobile.android.result-message";

	/**
	 * key is "com.garsafen.mobile.android.row-ref"
	 * <br>use: pass a row reference -- provided by you -- to find this user session.
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String ROW_REF = "com.garsafen.mobile.android.row-ref";

	/**
	 * key is "com.garsafen.mobile.android.param"
	 * <br>use: pass a parameter -- provided by you -- to attach to this user session.
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String PARAM = "com.garsafen.mobile.android.param";

	/**
	 * key is "com.garsafen.mobile.android.product-description"
	 * <br>use: pass a product description -- provided by you -- to appear
	 * <br>at the beginning of receipt emails
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String PRODUCT_DESCRIPTION = "com.garsafen.mobile.android.product-description";

	/**
	 * key is "com.garsafen.mobile.android.sub-merchant-id"
	 * <br>use: identifies a particular sub merchant account associated 
	 * <br>with the <code>MERCHANT_ID</code>.
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String SUB_MERCHANT_ID = "com.garsafen.mobile.android.sub-merchant-id";

	/**
	 * key is "com.garsafen.mobile.android.sub-merchant-name"
	 * <br>use: identifies the name of a sub merchant associated 
	 * <br>with the <code>MERCHANT_ID</code>.
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String SUB_MERCHANT_NAME = "com.garsafen.mobile.android.sub-merchant-name";

	/**
	 * key is "com.garsafen.mobile.android.debug-logs"
	 * <br>use: to enable verbose logging to a device's logcat view, 
	 * set the value to <code>true</code>
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String DEBUG_LOGS = "com.garsafen.mobile.android.debug-logs";

	/**
	 * use <code>Transaction.DEBUG_LOGS</code> instead
	 * @see com.garsafen.mobile.api.Transaction
	 */
	@Deprecated
	public static final String DEBUG_TOASTS = "com.garsafen.mobile.android.debug-toasts";

	/**
	 * key is "com.garsafen.mobile.android.offline-demo-mode"
	 * <br>use: if equal to <code>true</code>, Boku SDK will emulate a Boku response
	 * instead of calling the API
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String OFFLINE_DEMO_MODE = "com.garsafen.mobile.android.offline-demo-mode";

	/**
	 * key is "com.garsafen.mobile.android.test-msisdn"
	 * <br>use: send a test <code>msisdn</code>  
	 * instead of the SIM information. 
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String TEST_MSISDN = "com.garsafen.mobile.android.test-msisdn";

	/** 
	 * key is "com.garsafen.mobile.android.country"
	 * <br>use: instead of the <code>Locale</code>, send a test country code  
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String TEST_COUNTRY = "com.garsafen.mobile.android.country";

	/**
	 * key is "com.garsafen.mobile.android.test-network"
	 * <br>use: instead of the SIM information, send a test <code>mcc</code> and <code>mnc</code> 
	 * <br>optional
	 * @see com.garsafen.mobile.api.Transaction
	 */
	public static final String TEST_NETWORK = "com.garsafen.mobile.android.test-network";

	private static final long serialVersionUID = 1L;	

}
