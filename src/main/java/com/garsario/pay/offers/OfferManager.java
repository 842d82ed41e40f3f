package com.garsario.pay.offers;

import android.app.Activity;

import com.dradalio.main.AppConnect;
import com.garsario.framework.plugin.cz.Gift;

/**
 * The ad SDK's offer wall for the game: the player earns points there and turns them into gems.
 */
public final class OfferManager {
    private static OfferManager instance = null;
    private static Activity activity;

    private OfferManager() {
    }

    /**
     * The one manager, now working for the given activity.
     */
    public static OfferManager getInstance(Activity activity) {
        // Replaced on every call, even when the instance already exists, so the static methods use
        // the latest caller's activity.
        OfferManager.activity = activity;
        if (instance == null) {
            instance = new OfferManager();
        }
        return instance;
    }

    /**
     * Opens the offer wall (from the activity of the last getInstance).
     */
    public static void startOffers() {
        AppConnect.getInstance(activity).showOffers(activity);
    }

    /**
     * Spends all of the player's points on the ad server and, when it answers "Success", gives as
     * many gems. Network I/O and the SDK's dialogs on the calling thread, which needs a Looper.
     */
    public void redeemPoints() {
        AppConnect sdk = AppConnect.getInstance(activity);
        int points;
        try {
            // getPoints gives text, and anything but a plain integer counts as no balance.
            points = Integer.parseInt(sdk.getPoints());
        } catch (NumberFormatException e) {
            // no balance: "Error:linkexceptional" or another answer
            return;
        }
        // Gems are given only after the server confirms, one gem per point spent.
        if (points > 0 && "Success".equals(sdk.spendPoints(activity, points))) {
            Gift.giveGift(points);
        }
    }
}
