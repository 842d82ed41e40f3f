/*
 * Turns three optional strings into the colors and the style attribute used by the progress panel.
 * Each value starts at a built-in default: white background, dark gray text and the small inverse
 * spinner. A string replaces its default only when it is not blank and parses. A value that fails
 * is logged and its default kept, so construction never throws for bad input.
 */
package handset;

import android.R;
import android.graphics.Color;

import com.garsafen.mobile.android.DummyMoSender;

import java.lang.reflect.Field;

import log.Logger;

public final class SpinnerStyle {

    /**
     * All three arguments are null, so every field keeps its default.
     */
    public static final SpinnerStyle DEFAULT = new SpinnerStyle(null, null, null);

    private int backgroundColor;
    private int textColor;
    private int spinnerStyle;

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getSpinnerStyle() {
        return spinnerStyle;
    }

    public SpinnerStyle(String bkgrndClr, String txtClr, String spnrStyle) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
        // opaque red. "FF0000" without the '#' throws and keeps white.
        backgroundColor = Color.WHITE;
        if (!DummyMoSender.isBlank(bkgrndClr)) {
            try {
                backgroundColor = Color.parseColor(bkgrndClr);
            } catch (IllegalArgumentException err) {
                Logger.log("Boku Panel", "Invalid Background Color [" + bkgrndClr + "]");
            }
        }

        // The text default is the opaque gray with each channel at 75.
        textColor = Color.rgb(75, 75, 75);
        if (!DummyMoSender.isBlank(txtClr)) {
            try {
                textColor = Color.parseColor(txtClr);
            } catch (IllegalArgumentException err) {
                Logger.log("Boku Panel", "Invalid Text Color [" + txtClr + "]");
            }
        }

        // The value is a theme attribute id, not a style resource. The ProgressBar constructor
        // takes it as its default style attribute.
        spinnerStyle = android.R.attr.progressBarStyleSmallInverse;
        if (!DummyMoSender.isBlank(spnrStyle)) {
            try {
                // Look up the style attribute by its field name in android.R.attr
                Field spnrStyleField = R.attr.class.getDeclaredField(spnrStyle);
                // The field is static, so the object passed to getInt is ignored. A name such as
                // "progressBarStyleLarge" yields that attribute's id.
                spinnerStyle = spnrStyleField.getInt(R.attr.class);
            } catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
                Logger.log("Boku Panel", "Unable to create spinner, using default");
            }
        }
    }
}
