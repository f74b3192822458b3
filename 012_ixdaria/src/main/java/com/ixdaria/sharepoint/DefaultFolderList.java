/*
 * Builds a one-element list holding the folder ID that FolderResolver gives for the connection's
 * type, and keeps the connection in a field.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import com.ixdaria.afc.cloud.CloudConnection;

@SuppressWarnings("serial")
class DefaultFolderList extends ArrayList
{
    final CloudConnection source;

    DefaultFolderList(CloudConnection source)
    {
        super();

        this.source = source;

        add(FolderResolver.forType(this.source.getType()).getFolderId());
    }
}
