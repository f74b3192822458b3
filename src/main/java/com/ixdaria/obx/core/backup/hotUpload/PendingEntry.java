/*
 * Pairs the loaded attribute, whose element execute casts to EntityMetadataElement, with the
 * serializable entity it describes; both are fixed at construction.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.SerializableEntity;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;

class PendingEntry
{
    final SharePointAttribute entry;
    
    final SerializableEntity source;

    PendingEntry(SharePointAttribute entry, SerializableEntity source)
    {
        this.entry = entry;
        this.source = source;
    }
}
