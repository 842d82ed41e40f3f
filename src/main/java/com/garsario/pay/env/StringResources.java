package com.garsario.pay.env;

import android.content.res.Resources;

import com.garsario.game122.en.R;

/**
 * The app's string resources (res/values), looked up by name.
 */
public final class StringResources {
    /**
     * The text of the app's string resource named key.
     *
     * @throws Resources.NotFoundException when the app has no such string
     */
    public static String getString(Resources res, String key) {
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // NotFoundException.
        return res.getString(res.getIdentifier(key, "string", R.class.getPackage().getName()));
    }
}
