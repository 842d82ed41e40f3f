/*
 * Holds a static helper that builds a signed transaction URL, and a small progress panel built
 * from a context. The constructor puts a spinner and a message label side by side in a horizontal
 * LinearLayout. The style supplies the colors and spinner attribute, and the screen profile
 * supplies paddings and text size. getView exposes the container, and setMessage changes the label
 * text after construction.
 */
package net;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.net.RequestSigner;

import com.garsafen.mobile.android.ui.ScreenProfile;

import handset.SpinnerStyle;

import java.util.HashMap;
import java.util.Map;

public final class ProgressUrlBuilder {

    /**
     * The query holds exactly two parameters, trx-id and merchant-id. Turning them and the token
     * into a signed URL is left entirely to RequestSigner.buildSignedUrl.
     */
    public static String buildSignedRequest(String urlBase, String trxId, String merchantId, String token) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("trx-id", trxId);
        query.put("merchant-id", merchantId);
        return RequestSigner.buildSignedUrl(urlBase, query, token);
    }

    public static String build(String urlBase, String trxId, String merchantId, String token) {
        return buildSignedRequest(urlBase, trxId, merchantId, token);
    }

    private LinearLayout layout;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Leaves layout, progressBar and textView null. Only the four-argument constructor builds the
     * views.
     */
    public ProgressUrlBuilder() {
    }

    /**
     * The style and profile must be non-null, because their getters are called straight away.
     */
    public ProgressUrlBuilder(Context context, String message, ScreenProfile profile, SpinnerStyle style) {
        layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(style.getBackgroundColor());
        layout.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Passing null attributes plus the style attribute makes the bar take its look from that
        // theme attribute. For the default, that is the small inverse spinner.
        progressBar = new ProgressBar(context, null, style.getSpinnerStyle());
        progressBar.setPadding(
                profile.getProgressIconLeft(),
                profile.getProgressIconTop(),
                profile.getProgressIconRight(),
                profile.getProgressIconBottom());

        textView = new TextView(context);
        textView.setText(message);
        textView.setTextSize(profile.getProgressTextSize());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(style.getTextColor());
        textView.setPadding(
                profile.getProgressTextLeft(),
                profile.getProgressTextTop(),
                profile.getProgressTextRight(),
                profile.getProgressTextBottom());
        textView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The order in which the views are added puts the spinner to the left of the text.
        layout.addView(progressBar);
        layout.addView(textView);
    }

    public final View getView() {
        return layout;
    }

    /**
     * Updates the existing label in place. If the panel is already shown, this runs on the thread
     * that owns its views.
     */
    public final void setMessage(String message) {
        textView.setText(message);
    }
}
