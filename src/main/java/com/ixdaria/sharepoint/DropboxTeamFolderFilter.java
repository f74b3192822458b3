/*
 * Accepts only folder entries whose shared folder id is a key of the business manager's team
 * folder map; files and folders with no shared folder id never match.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.FolderSharingInfo;
import com.dropbox.core.v2.files.Metadata;

import java.util.Map;

/**
 * Only matches team folders
 */
class DropboxTeamFolderFilter extends DropboxEntryFilter
{
    final DropboxRootedManager manager;
    private final Map teamFolderNames;

    DropboxTeamFolderFilter(final DropboxRootedManager manager)
    {
        this.manager = manager;
        // Reading the map at construction may list all shared folders on its first use, and throws
        // when the business manager has a team root namespace.
        this.teamFolderNames = manager.businessManager.getTeamFolderMetadataMap();
    }

    @Override
    public boolean matches(final Metadata entry)
    {
        if (entry instanceof FolderMetadata)
        {
            FolderSharingInfo sharingInfo = ((FolderMetadata)entry).getSharingInfo();
            String sharedFolderId = sharingInfo != null ? sharingInfo.getSharedFolderId() : null;
            return sharedFolderId != null && teamFolderNames.containsKey(sharedFolderId);
        }
        else
        {
            return false;
        }
    }
}
