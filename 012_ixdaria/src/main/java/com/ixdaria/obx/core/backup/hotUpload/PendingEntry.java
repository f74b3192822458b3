package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.Context;
import com.ixdaria.sharepoint.SharePointAttribute;

/**
 * Pairs a loaded attribute with the context its dependencies are resolved against.
 */
class PendingEntry
{
    final SharePointAttribute entry;
    
    final Context source;

    PendingEntry(SharePointAttribute entry, Context source)
    {
        this.entry = entry;
        this.source = source;
    }
}
