/*
 * Accepts only folder entries that belong to the account's home namespace; DropboxRootedManager
 * adds it to listings of the "/Team Folders" root. A shared folder matches when its shared folder
 * id is in the home namespace set. A folder with no shared folder id matches only when its
 * lowercase path equals the home namespace root's path.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.FolderSharingInfo;
import com.dropbox.core.v2.files.Metadata;

import java.util.Set;

/**
 * Only matches folders that belong to the home namespace
 */
class DropboxHomeFolderFilter extends DropboxEntryFilter
{
    final DropboxRootedManager manager;
    private final Set homeSharedFolderIds;
    private final String rootPathLower;
    
    DropboxHomeFolderFilter(final DropboxRootedManager manager)
    {
        this.manager = manager;
        this.homeSharedFolderIds = manager.businessManager.getHomeNamespaceIds();
        // Resolves the home namespace's lowercase path once by a metadata lookup on its "ns:" id,
        // so building each filter costs one API call.
        this.rootPathLower = manager.getApiClient().getMetadata2("ns:"+manager.getAccount().getRootInfo().getHomeNamespaceId()).getPathLower();
    }

    @Override
    public boolean matches(final Metadata entry)
    {
        if (entry instanceof FolderMetadata)
        {
            FolderSharingInfo sharingInfo = ((FolderMetadata)entry).getSharingInfo();
            String sharedFolderId = sharingInfo != null ? sharingInfo.getSharedFolderId() : null;
            return sharedFolderId != null ? homeSharedFolderIds.contains(sharedFolderId) : entry.getPathLower().equals(rootPathLower);
        }
        else
        {
            // Files and any other non-folder entries never match.
            return false;
        }
    }
}
