package app.session.xml;

import xmlresponse.BaseStatusResult;
import com.garsafen.mobile.api.ClientState;

/**
 * class to accomodate parsed session config xml
 */
public final class SessionConfig extends BaseStatusResult {

    /**
     * Both fields stay null until the matching element is parsed, so callers must handle a config
     * with no client state or no poll interval.
     */
    private ClientState clientState;
    private Integer pollInterval;

    /**
     * @return the clientState
     */
    public ClientState getClientState() {
        return clientState;
    }

    /**
     * @param clientState the clientState to set
     */
    public void setClientState(ClientState clientState) {
        this.clientState = clientState;
    }

    /**
     * @return the pollInterval
     */
    public Integer getPollInterval() {
        return pollInterval;
    }

    /**
     * @param pollInterval the pollInterval to set
     */
    public void setPollInterval(Integer pollInterval) {
        this.pollInterval = pollInterval;
    }
}
