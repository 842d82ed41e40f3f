/*
 * Each constant bundles the layout numbers for one class of screen: a scale factor, default,
 * maximum and content view sizes, a predicted final height, a progress text size, and
 * left/top/right/bottom values for the progress icon and text. forDensity picks a constant from
 * density and width. Callers then read sizes through the getters, build layout params for a stage
 * with createLayoutParams, and scale web-view-reported sizes with scaleDimension.
 */
package com.garsafen.mobile.android.ui;

import android.view.ViewGroup;

public enum ScreenProfile
{
    /**
     * Arguments follow the constructor order: scaling, scaleFactor, density, default width and
     * height, predicted final height, max width and height, content width and height, then the
     * progress values. The third size is the final height, not a width.
     */
    UNSUPPORTED_LOW_DENSITY("unscaled", 0.8, 120,
        304, 228, 208, 320, 426, 228, 171, 16, 12, 15, 0, 10, 12, 9, 12, 10),
    UNSUPPORTED_HIGH_DENSITY("unscaled", 1.0, 240,
        294, 204, 188, 320, 533, 441, 306, 17, 15,15, 7, 13, 7, 11, 15, 13),
    SUPPORTED_LOW_DENSITY("scaled", 0.8, 120,
        228, 171, 156, 240, 320, 228, 171, 16, 12, 12, 0, 10, 12, 9, 12, 10),
    SUPPORTED_HIGH_DENSITY("scaled", 1.5, 240,
        441, 306, 282, 480, 800, 441, 306, 17, 24, 20, 10, 16, 10, 14, 24, 16),
    MEDIUM_DENSITY("scaled", 1, 160,
        300, 207, 190, 320, 480, 300, 207, 17, 14, 14, 1, 12, 12, 10, 14, 12),
    /**
     * With scale factor 1 and max bounds of 1000, PanelResizer accepts reported sizes up to 999 by
     * 999 on this profile unchanged.
     */
    UNKNOWN_EXTRA_HIGH_DENSITY("unknown", 1, 320,
        441, 306, 234, 1000, 1000, 1000, 1000, 17, 12, 14, 0, 10, 12, 8, 12, 10),
    ;

    private String scaling;
    private double scaleFactor;
    private int density;
    private int defaultViewWidth;
    private int defaultViewHeight;
    private int maxViewWidth;
    private int maxViewHeight;
    private int contentWidth;
    private int contentHeight;
    private int predictedFinalViewHeight;
    private int progressTextSize;
    private int progressIconLeft;
    private int progressIconTop;
    private int progressIconRight;
    private int progressIconBottom;
    private int progressTextLeft;
    private int progressTextTop;
    private int progressTextRight;
    private int progressTextBottom;

    /**
     * Parameter names differ from the fields: defaultSize*, maxSize* and loaded* feed
     * defaultView*, maxView* and content*.
     */
    ScreenProfile(
            final String scaling,
            final double scaleFactor,
            final int density,
            final int defaultSizeWidth,
            final int defaultSizeHeight,
            final int predictedFinalViewHeight,
            final int maxSizeWidth,
            final int maxSizeHeight,
            final int loadedWidth,
            final int loadedHeight,
            final int progressTextSize,
            final int progressIconLeft,
            final int progressIconTop,
            final int progressIconRight,
            final int progressIconBottom,
            final int progressTextLeft,
            final int progressTextTop,
            final int progressTextRight,
            final int progressTextBottom)
    {
        this.scaling = scaling;
        this.scaleFactor = scaleFactor;
        this.density = density;
        this.defaultViewWidth = defaultSizeWidth;
        this.defaultViewHeight = defaultSizeHeight;

        this.predictedFinalViewHeight = predictedFinalViewHeight;

        this.maxViewWidth = maxSizeWidth;
        this.maxViewHeight = maxSizeHeight;
        this.contentWidth = loadedWidth;
        this.contentHeight = loadedHeight;

        this.progressTextSize = progressTextSize;
        this.progressIconLeft = progressIconLeft;
        this.progressIconTop = progressIconTop;
        this.progressIconRight = progressIconRight;
        this.progressIconBottom = progressIconBottom;
        this.progressTextLeft = progressTextLeft;
        this.progressTextTop = progressTextTop;
        this.progressTextRight = progressTextRight;
        this.progressTextBottom = progressTextBottom;
    }

    /**
     * Density thresholds are inclusive: 120 or less is low, up to 160 is medium, up to 240 is
     * high, and anything above is extra high. Width matters only for low and high density; for
     * example, density 240 with width 480 gives SUPPORTED_HIGH_DENSITY, while width 479 gives
     * UNSUPPORTED_HIGH_DENSITY.
     */
    public static ScreenProfile forDensity(final int density, int width)
    {
        ScreenProfile screenProfile;

        // At low density, a width under 320 selects the scaled profile and 320 or more the
        // unscaled one.
        if (density <= 120) {
            if (width < 320) {
                screenProfile = SUPPORTED_LOW_DENSITY;
            } else {
                screenProfile = UNSUPPORTED_LOW_DENSITY;
            }
        } else if (density <= 160) {
            screenProfile = MEDIUM_DENSITY;
        } else if (density <= 240) {
            if (width < 480) {
                screenProfile = UNSUPPORTED_HIGH_DENSITY;
            } else {
                screenProfile = SUPPORTED_HIGH_DENSITY;
            }
        } else {
            screenProfile = UNKNOWN_EXTRA_HIGH_DENSITY;
        }

        return screenProfile;
    }

    /**
     * Only FINAL changes the height, to predictedFinalViewHeight. Every other stage, including any
     * not listed, gets the default size: on MEDIUM_DENSITY, FINAL gives 300x190 and the others
     * 300x207.
     */
    public final ViewGroup.LayoutParams createLayoutParams(final InstallReceiver installReceiver)
    {
        final ViewGroup.LayoutParams layoutParams;

        switch (installReceiver) {
            case PAYMENT_PANEL:
            case PROGRESS_INTERRUPTION_DIALOG: {
                layoutParams = new ViewGroup.LayoutParams(getDefaultViewWidth(), getDefaultViewHeight());
                break;
            }
            case FINAL: {
                layoutParams = new ViewGroup.LayoutParams(getDefaultViewWidth(), predictedFinalViewHeight);
                break;
            }
            default: {
                layoutParams = new ViewGroup.LayoutParams(getDefaultViewWidth(), getDefaultViewHeight());
            }
        }

        return layoutParams;
    }

    /**
     * Gives the same size as the default branch of createLayoutParams, without regard to stage.
     */
    public final ViewGroup.LayoutParams defaultLayoutParams()
    {
        return new ViewGroup.LayoutParams(defaultViewWidth, defaultViewHeight);
    }

    public final String getScaling() {
        return scaling;
    }

    public final int getDensity() {
        return density;
    }

    public final int getDefaultViewWidth() {
        return defaultViewWidth;
    }

    public final int getDefaultViewHeight() {
        return defaultViewHeight;
    }

    public final int getMaxViewWidth() {
        return maxViewWidth;
    }

    public final int getMaxViewHeight() {
        return maxViewHeight;
    }

    public final int getContentWidth() {
        return contentWidth;
    }

    public final int getContentHeight() {
        return contentHeight;
    }

    public final int getProgressTextSize() {
        return progressTextSize;
    }

    public final int getProgressIconLeft() {
        return progressIconLeft;
    }

    public final int getProgressIconTop() {
        return progressIconTop;
    }

    public final int getProgressIconRight() {
        return progressIconRight;
    }

    public final int getProgressIconBottom() {
        return progressIconBottom;
    }

    public final int getProgressTextLeft() {
        return progressTextLeft;
    }

    public final int getProgressTextTop() {
        return progressTextTop;
    }

    public final int getProgressTextRight() {
        return progressTextRight;
    }

    public final int getProgressTextBottom() {
        return progressTextBottom;
    }

    /**
     * Multiplies by the profile's scale factor and rounds to the nearest int. On
     * SUPPORTED_HIGH_DENSITY (1.5), a reported 201 becomes 301.5 and rounds to 302; on
     * SUPPORTED_LOW_DENSITY (0.8), 100 becomes 80.
     */
    public final int scaleDimension(double autoAdjustedDimension)
    {
        return (int) Math.round(autoAdjustedDimension * scaleFactor);
    }
}
