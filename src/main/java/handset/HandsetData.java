/*
 * Collects device and SDK facts into one JSON object when constructed, and hands it out as a
 * string. The two-argument constructor fills the object once from the SDK version,
 * android.os.Build fields, the secure Android ID and the active network's type names. toJson,
 * getData and getLoadLabel all return the same serialized string. A static factory also builds the
 * progress panel from a context, message, screen profile and spinner style.
 */
package handset;

import android.content.ContentResolver;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import boku.sdk.EnvConfig;

import com.garsafen.mobile.android.ui.ScreenProfile;

import net.ProgressUrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class HandsetData {

    /**
     * Only builds the panel's views; the caller still has to attach getView() to a layout for it
     * to show.
     */
    public static ProgressUrlBuilder createProgressPanel(Context context, String message, ScreenProfile screen, SpinnerStyle style) {
        return new ProgressUrlBuilder(context, message, screen, style);
    }

    /**
     * Set once by a constructor and never changed afterwards. Keys whose source is null are left
     * out rather than stored as null.
     */
    private JSONObject data;

    public HandsetData(ContentResolver resolver, NetworkInfo info) {
        this.data = new JSONObject();

        // If a put throws, the remaining keys are skipped but the ones already added stay. For
        // example, a failure at "board" leaves only version, sdk, apiVersion and device.
        try {
            this.data.put("version", EnvConfig.getInstance().getSdkVersion());
            this.data.put("sdk", "android");
            this.data.put("apiVersion", Build.VERSION.SDK);
            this.data.put("device", Build.DEVICE);
            this.data.put("board", Build.BOARD);
            this.data.put("brand", Build.BRAND);
            this.data.put("model", Build.MODEL);
            // The "id" key is added only when a resolver is given and the secure setting returns a
            // value.
            if (resolver != null) {
                String androidId = android.provider.Settings.Secure.getString(resolver, "android_id");
                if (androidId != null) {
                    this.data.put("id", androidId);
                }
            }
            // With no NetworkInfo, neither connectionType nor networkType appears. Each of them is
            // also dropped on its own when its name is null.
            if (info != null) {
                if (info.getTypeName() != null) {
                    this.data.put("connectionType", info.getTypeName());
                }
                if (info.getSubtypeName() != null) {
                    this.data.put("networkType", info.getSubtypeName());
                }
            }
        } catch (JSONException err) {
            Log.e("HandsetData", "JSON Exception while processing handset data", err);
        }
    }

    /**
     * Serializes the object again on every call, so each of the three accessors returns an equal
     * but separate string.
     */
    public final String toJson() {
        return data.toString();
    }

    public final String getData() {
        return toJson();
    }

    public final String getLoadLabel() {
        return toJson();
    }

    /**
     * Leaves data unset; only the two-argument constructor fills it.
     */
    public HandsetData() {

    }
}
