/*
 * Status response result that adds an availability value to BaseStatusResult. The value stays null
 * until set, and StatusXmlHandler.getResult replaces that null with ERROR.
 */
package boku.status;

import com.garsafen.mobile.api.BokuAvailability;

import xmlresponse.BaseStatusResult;

public final class StatusResult extends BaseStatusResult {
    
    private BokuAvailability availability;

    public final BokuAvailability getAvailability()
    {
        return this.availability;
    }

    public final void setAvailability(BokuAvailability availability)
    {
        this.availability = availability;
    }
}
