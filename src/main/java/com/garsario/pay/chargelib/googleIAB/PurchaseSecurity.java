package com.garsario.pay.chargelib.googleIAB;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the purchase state changes the market sends: the signed data must carry the market's
 * signature and a nonce this app asked with.
 */
public final class PurchaseSecurity {
    /**
     * The app's public key (Base64, X.509) from its market publisher account. None has been
     * given to this project, so no signature checks out and no purchase is accepted.
     */
    private static final String PUBLIC_KEY = "";

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Nonces asked with and not yet answered. All access locks on the set.
     */
    private static final HashSet knownNonces = new HashSet();

    /**
     * A new nonce for a purchase information request, remembered until its answer comes.
     */
    public static long generateNonce() {
        // Remembered before it is returned, so its answer cannot arrive before the nonce is known.
        long nonce = RANDOM.nextLong();
        synchronized (knownNonces) {
            knownNonces.add(nonce);
        }
        return nonce;
    }

    public static void removeNonce(long nonce) {
        synchronized (knownNonces) {
            knownNonces.remove(nonce);
        }
    }

    /**
     * The orders of a purchase state change, or null when its signature does not check out or
     * its nonce is not one of ours.
     *
     * @param signedData the JSON the market signed
     * @param signature its Base64 signature
     */
    public static ArrayList verifyPurchases(String signedData, String signature) {
        // The signature is checked before any of the JSON is read.
        if (signedData == null || signature == null || !verify(signedData, signature)) {
            Log.w("PurchaseSecurity", "purchase signature does not check out");
            return null;
        }
        try {
            JSONObject json = new JSONObject(signedData);
            // A missing nonce reads as 0.
            long nonce = json.optLong("nonce");
            synchronized (knownNonces) {
                // remove both checks the nonce and uses it up, so the same signed data sent a
                // second time is refused.
                if (!knownNonces.remove(nonce)) {
                    Log.w("PurchaseSecurity", "unknown nonce " + nonce);
                    return null;
                }
            }
            ArrayList purchases = new ArrayList();
            JSONArray orders = json.optJSONArray("orders");
            // With no orders array the result is an empty list, not null.
            for (int i = 0; orders != null && i < orders.length(); i++) {
                // A missing purchaseState, productId or purchaseTime throws JSONException, and the
                // whole change is dropped. orderId, notificationId and developerPayload may be
                // absent.
                JSONObject order = orders.getJSONObject(i);
                purchases.add(new VerifiedPurchase(
                        PurchaseState.fromIndex(order.getInt("purchaseState")),
                        order.has("notificationId") ? order.getString("notificationId") : null,
                        order.getString("productId"), order.optString("orderId", ""),
                        order.getLong("purchaseTime"),
                        order.has("developerPayload") ? order.getString("developerPayload") : null));
            }
            return purchases;
        } catch (JSONException e) {
            Log.w("PurchaseSecurity", "bad purchase data: " + e);
            return null;
        }
    }

    /**
     * Whether signature is the SHA1withRSA signature of signedData under PUBLIC_KEY.
     */
    private static boolean verify(String signedData, String signature) {
        try {
            // Any failure, such as a bad key, bad Base64 or an unknown algorithm, gives false
            // rather than an exception.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(key);
            // The bytes checked are the UTF-8 of the data as received; reformatting the JSON first
            // would break the check.
            check.update(signedData.getBytes("UTF-8"));
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w("PurchaseSecurity", "signature check failed: " + e);
            return false;
        }
    }
}
