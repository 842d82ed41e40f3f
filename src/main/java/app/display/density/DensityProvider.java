/*
 * Reports a screen's density in dpi from its display metrics.
 */
package app.display.density;

import android.util.DisplayMetrics;

public interface DensityProvider {

    int getDensityDpi(DisplayMetrics dm);
}
