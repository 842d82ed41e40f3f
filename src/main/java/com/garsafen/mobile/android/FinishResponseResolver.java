/*
 * Maps a finish condition to the status result to report. The two user-termination cases get fresh
 * results with codes 302 (before opt-in) and 301 (after opt-in). Transaction termination returns
 * the activity response given to the constructor.
 */
package com.garsafen.mobile.android;

import log.Logger;
import xmlresponse.BaseStatusResult;
import com.garsafen.mobile.android.ui.FinishCondition;

public final class FinishResponseResolver
{
    private BaseStatusResult activityResponse;

    public FinishResponseResolver(final BaseStatusResult activityResponse)
    {
        this.activityResponse = activityResponse;
    }

    public final BaseStatusResult resolveFinishResponse(final FinishCondition finishCondition)
    {
        BaseStatusResult response = new BaseStatusResult();
        switch (finishCondition) {
            case USER_TERMINATION_PRE_OPTIN: {
                response.setCode(302);
                response.setMessage("user terminated before opting in");
                break;
            }
            case USER_TERMINATION_POST_OPTIN: {
                response.setCode(301);
                response.setMessage("user terminated after opting in");
                break;
            }
            case TRANSACTION_TERMINATION: {
                response = activityResponse;
                break;
            }
            // Unrecognised conditions are logged and then fall back to the stored activity
            // response, exactly as transaction termination does.
            default: {
                Logger.log("Back Handler", "Unknown Finish Condition - " + finishCondition);
                response = activityResponse;
            }
        }
        return response;
    }
}
