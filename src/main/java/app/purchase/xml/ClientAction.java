/*
 * Holds the attributes of one client-action element and exposes type, target, sub-type and content
 * through the AdState getters. Instances order by sequence number, so the purchase parser can sort
 * its list into seq order once the document ends.
 */
package app.purchase.xml;

import com.garsafen.mobile.android.ui.AdState;

/**
 * Data object to hold a client-action element
 */
public final class ClientAction implements AdState, Comparable {

    private Integer sequence;
    private String type;
    private String subType;
    private String target;
    private String content;

    @Override
    public final int compareTo(Object another) {
        ClientAction other = (ClientAction) another;
        // Both sequences must be set; the reference check matches the same Integer object, and the
        // intValue check matches equal values held in separate objects.
        if (this.sequence == other.sequence || this.sequence.intValue() == other.sequence.intValue()) {
            return 0;
        } else {
            // The values are compared unboxed, so seq 2 against seq 5 returns -1 and seq 5 against
            // seq 2 returns 1.
            return this.sequence > other.sequence ? 1 : -1;
        }
    }

    public final void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    @Override
    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setSubType(String subType) {
        this.subType = subType;
    }

    public final String getTarget() {
        return target;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    @Override
    public final String getTargetText() {
        return this.target;
    }

    @Override
    public final String getSubTypeText() {
        return this.subType;
    }

    @Override
    public final String getContentText() {
        return this.content;
    }
}
