/*
 * Turns the width and height a web view reports as strings into panel dimensions scaled for the
 * screen profile, and posts them to the view animator handler as message 45. Reports that do not
 * parse as numbers are logged and dropped. Reports that scale to a size outside the profile's
 * bounds are dropped silently. In both cases no message is sent.
 */
package com.garsafen.mobile.android.ui;

import android.os.Handler;
import android.os.Message;

import log.Logger;

public class PanelResizer
{
    private Handler viewAnimatorHandler;
    private ScreenProfile screenDetails;

    private final static String LOG_TAG = "Panel Resizer";

    public PanelResizer(final Handler viewAnimatorHandler, final ScreenProfile screenDetails)
    {
        this.viewAnimatorHandler = viewAnimatorHandler;
        this.screenDetails = screenDetails;
    }

    public void reportDimensions(final String webViewWidth, final String webViewHeight)
    {
        Logger.log(LOG_TAG, "Webview reported these dimensions: " + webViewWidth + "x" + webViewHeight);

        final PanelDimensions panelDimensions = getScaledPanelDimensions(webViewWidth, webViewHeight);
        // Null means the report was unparseable or out of range, so no resize message goes out.
        if (panelDimensions == null) {
            return;
        }

        final Message resizePanelMessage = viewAnimatorHandler.obtainMessage(45, panelDimensions);
        resizePanelMessage.sendToTarget();
    }

    private PanelDimensions getScaledPanelDimensions(final String webViewWidth, final String webViewHeight)
    {
        PanelDimensions panelDimensions = null;

        try {
            final double autoAdjustedWidth = Double.parseDouble(webViewWidth);
            final double autoAdjustedHeight = Double.parseDouble(webViewHeight);

            final int scaledWidth = screenDetails.scaleDimension(autoAdjustedWidth);
            final int scaledHeight = screenDetails.scaleDimension(autoAdjustedHeight);

            panelDimensions = new PanelDimensions(scaledWidth, scaledHeight);
            // Out-of-range sizes are discarded here because the bounds are strict: on
            // MEDIUM_DENSITY, with scale 1 and max width 320, a reported width of 320 fails.
            if (dimensionsAreValid(panelDimensions) == false) {
                panelDimensions = null;
            }
        } catch (NumberFormatException e) {
            Logger.log(LOG_TAG, "Webview reported invalid dimensions: " + webViewWidth + "x" + webViewHeight);
        }

        return panelDimensions;
    }

    private boolean dimensionsAreValid(final PanelDimensions panelDimensions)
    {
        final int width = panelDimensions.getWidth();
        final int height = panelDimensions.getHeight();
        return (width > 0 && width < screenDetails.getMaxViewWidth()) && (height > 0 && height < screenDetails.getMaxViewHeight());
    }
}
