package app.display.density;

import android.util.DisplayMetrics;

/**
 * Chosen by the factory only for API level 4 and above.
 */
public final class MetricsDensity implements DensityProvider {

    /**
     * Get density of modern displays
     * 
     * @param dm
     *            display metric from where to get density.
     *            
     * @return the density dpi of the given display metrics.
     */
    @Override
    public int getDensityDpi(final DisplayMetrics dm) {
        // Reads the densityDpi field straight from the metrics; a null dm throws
        // NullPointerException.
        return dm.densityDpi;
    }
}
