package app.display.density;

public final class DensityProviderFactory {

    private int apiLevel;

    public DensityProviderFactory(final int apiLevel) {
        this.apiLevel = apiLevel;
    }

    /**
     * Returns the DensityProvider that will work
     * on the sdk version (apilevel) given to the constructor.
     * 
     * To get the current api level call:
     * <code>android.os.Build.VERSION.SDK_INT</code>
     *            
     * @return an implementation of the DensityProvider
     */
    public DensityProvider createDensityProvider() {
        DensityProvider instance;

        // The try falls back to the fixed density if the class cannot load on the running
        // platform; any Throwable is caught for this.
        if (apiLevel >= 4) { // 4 is donut
            try {
                instance = new MetricsDensity();
            } catch (Throwable ex) {
                instance = new FixedDensity();
            }
        } else {
            instance = new FixedDensity();
        }

        return instance;
    }
}
