package com.ixdaria.sharepoint;

import java.util.ArrayList;

@SuppressWarnings("serial")
class DefaultFolderList extends ArrayList
{
    final ServiceContext source;

    DefaultFolderList(ServiceContext source)
    {
        super();

        this.source = source;

        // Starts with the one folder ID chosen by the source's type.
        add(FolderResolver.forType(this.source.getType()).getFolderId());
    }
}
