package com.garsafen.mobile.android.ui;

/**
 * The states the payment panel can be in.
 */
public enum PanelState
{
    PanelInitialization,
    Progress,
    OneButtonDialog,
    TwoButtonDialog,
    InputPromptDialog,
    InputErrorDialog,
}
