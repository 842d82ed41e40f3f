/*
 * Builds a signed billing prepare URL from the purchase parameters carried in an Intent. The
 * constructor wraps the Intent once. buildPrepareRequest then reads those parameters, adds the
 * device locale and fixed values, and hands the map and the API key to the request signer.
 */
package com.garsafen.mobile.android;

import android.content.Intent;

import app.net.RequestSigner;
import boku.sdk.EnvConfig;
import boku.sdk.IntentParams;
import boku.sdk.PurchaseIntentParams;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PrepareRequestBuilder
{
    private IntentParams intentParams;

    public PrepareRequestBuilder(final Intent intent) {
        this.intentParams = new PurchaseIntentParams(intent);
    }

    public final IntentParams getIntentParams()
    {
        return intentParams;
    }

    public final String buildPrepareRequest()
    {
        final EnvConfig envConfig = EnvConfig.getInstance();
        final String url = envConfig.getPrepareUrl() + "/billing/request";

        // The core fields are put whether or not they are null; the optional fields below are put
        // only when non-null, so an absent value never appears as a key.
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("action", "prepare");
        parameters.put("merchant-id", intentParams.getMerchantId());
        parameters.put("service-id", intentParams.getServiceId());
        parameters.put("currency", intentParams.getCurrency());
        parameters.put("country", intentParams.getCountry());

        if (intentParams.getPriceIncSalesTax() != null) {
            parameters.put("price-inc-salestax", intentParams.getPriceIncSalesTax());
        }
        if (intentParams.getRowRef() != null) {
            parameters.put("row-ref", intentParams.getRowRef());
        }

        parameters.put("mcc", intentParams.getMcc());
        parameters.put("mnc", intentParams.getMnc());
        parameters.put("imsi", intentParams.getImsi());
        parameters.put("msisdn", intentParams.getEffectiveMsisdn());

        parameters.put("purchase-type", "api");

        // The default locale is read at call time, and its toString gives forms such as en_US.
        final Locale locale = Locale.getDefault();
        parameters.put("handset-locale", locale.toString());

        if (intentParams.getProductDescription() != null) {
            parameters.put("desc", intentParams.getProductDescription());
        }
        if (intentParams.getParam() != null) {
            parameters.put("param", intentParams.getParam());
        }

        if (intentParams.getSubMerchantName() != null) {
            parameters.put("sub-merchant-name", intentParams.getSubMerchantName());
        }
        if (intentParams.getSubMerchantId() != null) {
            parameters.put("sub-merchant-id", intentParams.getSubMerchantId());
        }

        if (intentParams.getTestNetwork() != null) {
            parameters.put("network", intentParams.getTestNetwork());
        }

        if (intentParams.getHandsetData() != null) {
            // Only the handset data's load label is sent, not the object itself.
            parameters.put("handset-data", intentParams.getHandsetData().getLoadLabel());
        }

        // The base URL and the parameter map are signed with the API key from the Intent, and that
        // result is returned unchanged.
        final String signedUrl = RequestSigner.buildSignedUrl(url, parameters, intentParams.getApiKey());
        return signedUrl;
    }
}
