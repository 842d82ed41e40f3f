package com.garsario.pay.chargelib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.garsario.pay.chargelib.fortumo.FortumoChargeActivity;

import java.io.InputStream;
import java.util.Properties;

/**
 * Starts the charge channels for the game's activity.
 */
public final class ChargeManager {
    /** Request code of the Fortumo charge (the pay type reported for Fortumo is 1 too). */
    private static final int FORTUMO_REQUEST_CODE = 1;

    private static ChargeManager instance = null;
    private Activity activity;
    private final Properties chargeConfig = new Properties();

    private ChargeManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The one manager, now working for the given activity.
     */
    public static ChargeManager getInstance(Activity activity) {
        // The first activity creates the manager; every later call points it at the activity
        // passed, so charges start from the last one given.
        if (instance == null) {
            instance = new ChargeManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Reads the charge settings from the asset cha.pro.
     */
    public void loadChargeConfig() {
        // A missing or unreadable asset is only logged, and the settings stay as they were, empty
        // at first.
        try {
            InputStream in = activity.getAssets().open("cha.pro");
            chargeConfig.load(in);
            in.close();
        } catch (Exception e) {
            Log.d("ChargeManager", "failed to load cha.pro: " + e);
        }
    }

    /**
     * Starts the Fortumo charge; its result comes back to the activity's onActivityResult.
     */
    public void startFortumo() {
        Intent intent = new Intent(activity, FortumoChargeActivity.class);
        // The request code lets the activity's onActivityResult tell this charge's result apart.
        activity.startActivityForResult(intent, FORTUMO_REQUEST_CODE);
    }
}
