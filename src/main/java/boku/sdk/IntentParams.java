/*
 * Serializable holder for the parameters of one purchase transaction that arrive in an Android
 * Intent. The constructor reads merchant credentials, currency, country, test overrides and two
 * flags from fixed extra keys. Subclasses and later callers fill the remaining fields through
 * setters. It also derives values from that state: the progress URL is built from hostname,
 * transaction ID, merchant ID and API key, and a SpinnerStyle is built from the colour and type
 * fields. Each instance creates its own CopyOnWriteArrayList queue and hands it out by reference,
 * so callers share it.
 */
package boku.sdk;

import android.content.Intent;

import handset.HandsetData;
import handset.SpinnerStyle;

import net.ProgressUrlBuilder;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract, so it is instantiated through a subclass such as PurchaseIntentParams, which reads
 * further extras after calling this constructor.
 */
public abstract class IntentParams implements Serializable {

    private String productDescription;
    private String param;
    private String rowRef;

    // Name and ID of sub-merchant.
    private String subMerchantName;
    private String subMerchantId;

    // Merchant ID, API Key, Service ID
    private String merchantId;
    private String apiKey;
    private String serviceId;
    /**
     * Set only through setProgressHostname after construction. Until then buildProgressUrl passes
     * null for it.
     */
    private String progressHostname;

    private String priceIncSalesTax;
    private String currency;
    private String country;

    private String msisdn;

    // Transaction ID with which user attempts transaction.
    private String trxId;

    // Operator data
    private String mcc;
    private String mnc;
    private String imsi;
    private String testMsisdn;
    private String testNetwork;

    private String backgroundColor;
    private String textColor;
    private String spinnerType;

    // Handset data
    private HandsetData handsetData;

    // Flow control.
    private boolean debugLogs;
    private boolean offlineDemoMode;
    private String pinText;

    /**
     * Created once in the constructor, and getQueue returns the same list rather than a copy.
     * CopyOnWriteArrayList lets threads iterate while others add, at the cost of copying the
     * backing array on every write.
     */
    private CopyOnWriteArrayList<String> queue;

    public IntentParams(Intent intent) {
        // Each string extra is null when the Intent lacks its key. Merchant ID, API key, service
        // ID, currency and both test values have no setters, so whatever is read here stays fixed.
        this.merchantId = intent.getStringExtra("com.garsafen.mobile.android.merchant-id");
        this.apiKey = intent.getStringExtra("com.garsafen.mobile.android.api-key");
        this.serviceId = intent.getStringExtra("com.garsafen.mobile.android.service-id");
        this.currency = intent.getStringExtra("com.garsafen.mobile.android.currency");
        this.testMsisdn = intent.getStringExtra("com.garsafen.mobile.android.test-msisdn");
        this.testNetwork = intent.getStringExtra("com.garsafen.mobile.android.test-network");
        this.country = intent.getStringExtra("com.garsafen.mobile.android.country");

        // Both flags default to false when the extra is absent.
        this.debugLogs = intent.getBooleanExtra("com.garsafen.mobile.android.debug-logs", false);
        this.offlineDemoMode = intent.getBooleanExtra("com.garsafen.mobile.android.offline-demo-mode", false);

        this.queue = new CopyOnWriteArrayList<String>();
    }

    public final String buildProgressUrl()
    {
        // Reads the current trxId and progressHostname, so call it only after setTrxId and
        // setProgressHostname. Otherwise nulls are passed to ProgressUrlBuilder.
        return ProgressUrlBuilder.build(this.progressHostname, this.trxId, this.merchantId, this.apiKey);
    }

    public final String getApiKey()
    {
        return this.apiKey;
    }

    public final String getMerchantId()
    {
        return this.merchantId;
    }

    public final String getServiceId()
    {
        return this.serviceId;
    }

    public final String getPriceIncSalesTax()
    {
        return this.priceIncSalesTax;
    }

    public final void setPriceIncSalesTax(String priceIncSalesTax)
    {
        this.priceIncSalesTax = priceIncSalesTax;
    }

    public final String getProductDescription()
    {
        return this.productDescription;
    }

    public final void setProductDescription(String productDescription)
    {
        this.productDescription = productDescription;
    }

    public final String getCurrency()
    {
        return this.currency;
    }

    public final String getCountry()
    {
        return this.country;
    }

    public final void setCountry(String country)
    {
        this.country = country;
    }

    public final String getTestNetwork()
    {
        return this.testNetwork;
    }

    /**
     * Returns the test MSISDN if one is configured, otherwise the MSISDN that was set.
     */
    public final String getEffectiveMsisdn()
    {
        return this.testMsisdn != null ? this.testMsisdn : this.msisdn;
    }

    public final void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }

    public final String getTrxId()
    {
        return this.trxId;
    }

    public final void setTrxId(String trxId)
    {
        this.trxId = trxId;
    }

    public final String getMcc()
    {
        return this.mcc;
    }

    public final void setMcc(String mcc)
    {
        this.mcc = mcc;
    }

    public final String getMnc()
    {
        return this.mnc;
    }

    public final void setMnc(String mnc)
    {
        this.mnc = mnc;
    }

    public final String getImsi()
    {
        return this.imsi;
    }

    public final void setImsi(String imsi)
    {
        this.imsi = imsi;
    }

    public final void setHandsetData(HandsetData handsetData)
    {
        this.handsetData = handsetData;
    }

    public final HandsetData getHandsetData()
    {
        return this.handsetData;
    }

    public final String getRowRef()
    {
        return this.rowRef;
    }

    public final void setRowRef(String rowRef)
    {
        this.rowRef = rowRef;
    }

    public final void setSubMerchantName(String subMerchantName)
    {
        this.subMerchantName = subMerchantName;
    }

    public final String getSubMerchantName()
    {
        return this.subMerchantName;
    }

    public final String getSubMerchantId()
    {
        return this.subMerchantId;
    }

    public final void setSubMerchantId(String subMerchantId)
    {
        this.subMerchantId = subMerchantId;
    }

    public final void setParam(String param)
    {
        // Keeps at most the first 100 characters. A 150-character value is cut to its
        // 100-character prefix, a value of exactly 100 keeps its content, and null is stored as
        // null.
        if(param!=null && param.length()>=100)
        {
            param = param.substring(0, 100);
        }
        this.param = param;
    }

    public final String getParam()
    {
        return this.param;
    }

    public final boolean isDebugLogs()
    {
        return this.debugLogs;
    }

    public final boolean isOfflineDemoMode()
    {
        return this.offlineDemoMode;
    }

    public final void setProgressHostname(String progressHostname)
    {
        this.progressHostname = progressHostname;
    }

    public final CopyOnWriteArrayList<String> getQueue()
    {
        return this.queue;
    }

    public final void setPinText(String pinText)
    {
        this.pinText = pinText;
    }

    public final String getPinText()
    {
        return this.pinText;
    }

    public final void setBackgroundColor(String color)
    {
        this.backgroundColor = color;
    }

    public final void setTextColor(String color)
    {
        this.textColor = color;
    }

    public final void setSpinnerType(String type)
    {
        this.spinnerType = type;
    }

    public final SpinnerStyle buildSpinnerStyle()
    {
        // Builds a new SpinnerStyle on every call from the current colour and type fields, which
        // are still null if their setters were never called.
        SpinnerStyle spinnerStyle = new SpinnerStyle(this.backgroundColor, this.textColor, this.spinnerType);
        return spinnerStyle;
    }
}
