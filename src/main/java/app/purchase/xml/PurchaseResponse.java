/*
 * Collects what the purchase parser reads from a purchase response: plain fields through setters,
 * MO messages and client actions in lists, behaviors and API URLs in keyed maps, and purchase MO
 * text built up by appending. The maps are created on first access through their getters, while
 * the lookups by key return null when no map exists yet, so reading a key never creates one.
 * toString gives a readable summary of status, price and MO message texts.
 */
package app.purchase.xml;

import xmlresponse.BaseStatusResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PurchaseResponse extends BaseStatusResult {

    private String action;

    private String trxId;

    private String price;

    private String priceCurrency;

    private String priceSymbol;

    private String verifyTimeBetweenRetry;

    private String verifyErrorCount;

    private Map<String, String> behaviors;

    private Map<String, String> apiUrls;

    /**
     * Public so the parser adds entries directly instead of going through a method.
     */
    public ArrayList<MoMessage> moMessages;

    private ArrayList<ClientAction> clientActions;

    private StringBuilder purchaseMoText;

    public PurchaseResponse() {

        // Starts the inherited result code at -999 instead of the int default of zero.
        this.resultCode = -999;

        this.moMessages = new ArrayList<MoMessage>();

        this.clientActions = new ArrayList<ClientAction>();

        // Appended to rather than set, so text delivered in several chunks ends up as one string.
        this.purchaseMoText = new StringBuilder("");
    }

    public final String getBehavior(final String key) {

        String behavior = null;
        if (this.behaviors != null) {
            // Null both when no behavior has been parsed yet and when this key was never stored.
            behavior = (String) this.behaviors.get(key);
        }

        return behavior;

    }

    public final String getApiUrl(final String key) {
        String apiUrl = null;

        if (apiUrls != null) {
            apiUrl = apiUrls.get(key);
        }

        return apiUrl;
    }

    public final String toString() {
        // Puts one field on each line, and null fields print as "null"; each MO message then adds
        // a line with only its text, not its short code.
        String text = resultCode + " " + resultMsg + "\nAction: " + this.action + "\nTrx-Id: " + this.trxId + "\nPrice Symbol: " + this.priceSymbol + "\nPrice: " + this.price + "\nCurrency: " + this.priceCurrency;

        for (MoMessage message : moMessages) {
            text += "\n" + message.getMessage();
        }

        return text;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public final String getTrxId() {
        return this.trxId;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setPriceCurrency(String currency) {
        this.priceCurrency = currency;
    }

    public final void setPriceSymbol(String symbol) {
        this.priceSymbol = symbol;
    }

    public final void setVerifyTimeBetweenRetry(String verifyTimeBetweenRetry) {
        this.verifyTimeBetweenRetry = verifyTimeBetweenRetry;
    }

    public final String getVerifyTimeBetweenRetry() {
        return this.verifyTimeBetweenRetry;
    }

    public final void setVerifyErrorCount(String verifyErrorCount) {
        this.verifyErrorCount = verifyErrorCount;
    }

    public final String getVerifyErrorCount() {
        return this.verifyErrorCount;
    }

    public final void appendPurchaseMoText(String value) {
        this.purchaseMoText.append(value);
    }

    /**
     * @return the behaviors
     */
    public final Map<String, String> getBehaviors() {
        if (behaviors == null) {
            // Created lazily, so the parser can put entries without checking for null first.
            this.behaviors = new HashMap<String, String>();
        }

        return behaviors;
    }

    /**
     * @return the apiUrls
     */
    public final Map<String, String> getApiUrls() {
        if (apiUrls == null) {
            this.apiUrls = new HashMap<String, String>();
        }

        return apiUrls;
    }

    public final ArrayList<ClientAction> getClientActions() {
        return clientActions;
    }
}
