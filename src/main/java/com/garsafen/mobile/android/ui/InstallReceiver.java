package com.garsafen.mobile.android.ui;

/**
 * The kinds of panel the payment activity lays out.
 */
public enum InstallReceiver
{
    /**
     * Each constant names one layout the payment activity can show.
     */
    PAYMENT_PANEL,
    PROGRESS_INTERRUPTION_DIALOG,
    FINAL,
}
