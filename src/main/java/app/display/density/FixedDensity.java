package app.display.density;

import android.util.DisplayMetrics;

/**
 * Used for API levels below 4, where DisplayMetrics is not read for density.
 */
public final class FixedDensity implements DensityProvider {

        /**
         * Get density of old displays
         * 
         * @param dm
         *            display metrics, not used.
         *            
         * @return 160, the default density
         */
        @Override
        public int getDensityDpi(final DisplayMetrics dm) {
            // 160 dpi is Android's baseline medium density.
            return 160;
        }
}
