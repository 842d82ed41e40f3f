/*
 * Lists the panel's buttons, each tied to a brace-wrapped label string such as {buy} that getLabel
 * returns.
 */
package com.garsafen.mobile.android.ui;

public enum PanelButton
{
    BUY("{buy}"),
    CANCEL("{cancel}"),
    OK("{ok}"),
    BACK("{back}"),
    WAIT("{wait}"),
    INPUT_ERROR_OK("{input-error-ok}");

    private String label;

    PanelButton(final String label)
    {
        this.label = label;
    }

    public final String getLabel()
    {
        return label;
    }
}
