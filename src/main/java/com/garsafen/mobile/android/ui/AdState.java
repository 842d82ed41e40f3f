package com.garsafen.mobile.android.ui;

/**
 * A client action as the panel shows it (message 114).
 */
public interface AdState
{
    /**
     * The panel shows each client action through these four strings alone.
     */
    String getType();

    String getTargetText();

    String getSubTypeText();

    String getContentText();
}
