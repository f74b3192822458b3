package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link ChangeItem} represents a changed item reported since a change token.
 */
public class ChangeItem implements Serializable {

    /**
     * The item identifier.
     */
    private final int itemId;

    /**
     * The unique identifier of the resource.
     */
    private final String guid;

    /**
     * The change type.
     */
    private final String changeType;

    private final String scopeId;

    private final String changeDetail;

    /**
     * All fields are final and set only here, so an instance never changes once built.
     */
    public ChangeItem(int itemId, String guid, String changeType, String scopeId, String changeDetail) {
        this.itemId = itemId;
        this.guid = guid;
        this.changeType = changeType;
        this.scopeId = scopeId;
        this.changeDetail = changeDetail;
    }

    public int getItemId() {
        return itemId;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getChangeDetail() {
        return changeDetail;
    }

    @Override
    public String toString() {
        // The label says ChangeItemSinceToken, and scopeId and changeDetail are left out of this
        // text.
        return "ChangeItemSinceToken{" +
                "itemId=" + itemId +
                ", GUID='" + guid + '\'' +
                ", changeType='" + changeType + '\'' +
                '}';
    }

}
