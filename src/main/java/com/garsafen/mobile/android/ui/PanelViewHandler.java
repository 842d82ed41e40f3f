package com.garsafen.mobile.android.ui;

import app.net.RequestSigner;

import java.util.Map;

/**
 * The payment panel's view, as the messaging classes update it.
 */
public interface PanelViewHandler
{
    boolean isShowingDialog();

    /**
     * The view takes a whole batch of string-keyed updates in one call.
     */
    void updateView(Map<String, RequestSigner> updates);
}
