package com.garsafen.mobile.android.ui;

/**
 * How the payment panel came to finish.
 */
public enum FinishCondition
{
    USER_TERMINATION_PRE_OPTIN,
    USER_TERMINATION_POST_OPTIN,
    /**
     * This is the one end the transaction brings about rather than the user.
     */
    TRANSACTION_TERMINATION,
}
