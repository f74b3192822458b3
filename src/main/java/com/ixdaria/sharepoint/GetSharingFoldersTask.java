/*
 * A task that fetches the first page of folders shared with a team member; getSharingFolders
 * submits it to the RetryController.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.sharing.ListFoldersResult;

 class GetSharingFoldersTask extends DropboxExceptionWrapper
{
    /**
     * Holds the team member ID passed in by getSharingFolders.
     */
    final String path;

    final DropboxTeamService service;

    GetSharingFoldersTask(DropboxTeamService service, String path)
    {
        this.service = service;
        this.path = path;
    }

    public ListFoldersResult fetchSharingFolders()
    {
        return this.service.fetchSharingFolders(this.path);
    }

    @Override
    public Object call()
    {
        return this.fetchSharingFolders();
    }
}
