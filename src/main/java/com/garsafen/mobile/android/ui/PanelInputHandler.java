/*
 * Forwards text entered in the panel to the view animator handler as message 23. Null becomes an
 * empty string and surrounding whitespace is trimmed, so " 42 " arrives as "42".
 */
package com.garsafen.mobile.android.ui;

import android.os.Handler;

public class PanelInputHandler
{
    private static final String DEFAULT_INPUT_VALUE = "";
    private Handler viewAnimatorHandler;

    public PanelInputHandler(final Handler viewAnimatorHandler)
    {
        this.viewAnimatorHandler = viewAnimatorHandler;
    }

    public void handleInput(String input)
    {
        if (input == null) { input = DEFAULT_INPUT_VALUE; }
        input = input.trim();

        viewAnimatorHandler.obtainMessage(23, input).sendToTarget();
    }


}
