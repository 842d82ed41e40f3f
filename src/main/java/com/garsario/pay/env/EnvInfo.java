package com.garsario.pay.env;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of the device, as sent with charge status reports.
 */
public final class EnvInfo {
    /**
     * The device id sent as "IMEI". The phone's IMEI is not readable by an app on newer
     * Android, so this is the device's ANDROID_ID, or "" when there is none.
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Never null: a device without an ANDROID_ID reports the empty string instead.
        return id == null ? "" : id;
    }
}
