/*
 * Holds one shared status result per failure kind, each built once in the static block with a
 * fixed code and message. The public methods attach dialog texts built from a Localization and
 * return the shared instance. When no localization is given, the device's default locale is used.
 * Each result is a single static object, so every call sets messages on the same object that
 * earlier callers were given.
 */
package com.garsafen.mobile.android;

import app.net.RequestSigner;
import boku.sdk.Localization;
import xmlresponse.BaseStatusResult;

import java.util.Locale;
import java.util.Map;

public final class PresetActivityResponses
{
    /**
     * Codes in the 300s mark termination, network, SIM and SMS problems; 28 and 35 mark a bad
     * signature and an internal error.
     */
    private static final BaseStatusResult
            terminatedBeforeOptIn,
            terminatedAfterOptIn,
            networkErrorResponse,
            simReadErrorResponse,
            invalidSignatureResponse,
            internalErrorResponse,
            smsSendErrorResponse;
    static {
        terminatedBeforeOptIn = new BaseStatusResult();
        terminatedBeforeOptIn.setCode(302);
        terminatedBeforeOptIn.setMessage("user terminated before opt in");

        terminatedAfterOptIn = new BaseStatusResult();
        terminatedAfterOptIn.setCode(301);
        terminatedAfterOptIn.setMessage("user terminated after opt in");

        networkErrorResponse = new BaseStatusResult();
        networkErrorResponse.setCode(303);
        networkErrorResponse.setMessage("User received a network error at some point during the transaction");

        simReadErrorResponse = new BaseStatusResult();
        simReadErrorResponse.setCode(304);
        simReadErrorResponse.setMessage("There was a problem reading the SIM card on the device.");

        invalidSignatureResponse = new BaseStatusResult();
        invalidSignatureResponse.setCode(28);
        invalidSignatureResponse.setMessage("invalid signature");

        internalErrorResponse = new BaseStatusResult();
        internalErrorResponse.setCode(35);
        internalErrorResponse.setMessage("internal error");

        smsSendErrorResponse = new BaseStatusResult();
        smsSendErrorResponse.setCode(305);
        smsSendErrorResponse.setMessage("There was a problem sending an SMS message");
    }

    public static BaseStatusResult networkError(Localization localization)
    {
        // A null localization is replaced by one for Locale.getDefault(), so the dialogs are built
        // in the device language.
        Map<String, RequestSigner> dialogTexts = localization == null ?
                new Localization(Locale.getDefault()).buildNetworkDialogs() :
                localization.buildNetworkDialogs();
        networkErrorResponse.setMessages(dialogTexts);
        return networkErrorResponse;
    }

    public static BaseStatusResult simReadError(Localization localization)
    {
        // Uses the same null fallback as networkError, but with the SIM error dialog set.
        Map<String, RequestSigner> dialogTexts = localization == null ?
                new Localization(Locale.getDefault()).buildSimErrorDialogs() :
                localization.buildSimErrorDialogs();
        simReadErrorResponse.setMessages(dialogTexts);
        return simReadErrorResponse;
    }

    public static BaseStatusResult internalError(Localization localization)
    {
        // Shares the general dialog set with invalidSignatureError, but unlike it, this method
        // uses the localization it is given.
        Map<String, RequestSigner> dialogTexts = localization == null ?
                new Localization(Locale.getDefault()).buildGeneralDialogs() :
                localization.buildGeneralDialogs();
        internalErrorResponse.setMessages(dialogTexts);
        return internalErrorResponse;
    }

    public static BaseStatusResult invalidSignatureError(Localization localization)
    {
        // always uses the default locale's texts, whatever localization is given
        Map<String, RequestSigner> dialogTexts = new Localization(Locale.getDefault()).buildGeneralDialogs();
        invalidSignatureResponse.setMessages(dialogTexts);
        return invalidSignatureResponse;
    }

    public static BaseStatusResult smsSendError(Localization localization)
    {
        // SMS failures get their own dialog set, with the same default-locale fallback.
        Map<String, RequestSigner> dialogTexts = localization == null ?
                new Localization(Locale.getDefault()).buildSmsErrorDialogs() :
                localization.buildSmsErrorDialogs();
        smsSendErrorResponse.setMessages(dialogTexts);
        return smsSendErrorResponse;
    }
}
