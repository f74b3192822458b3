/*
 * A task that fetches a further page of a member's shared folders for the stored cursor;
 * getSharingFolders submits it to the RetryController.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.sharing.ListFoldersResult;

 class GetSharingFoldersContinueTask extends DropboxExceptionWrapper
{
    /**
     * Holds the team member ID that getSharingFolders passes in; the service acts as that member.
     */
    final String path;

    final String cursor;

    final DropboxTeamService service;

    GetSharingFoldersContinueTask(DropboxTeamService service, String path, String cursor)
    {
        this.service = service;
        this.path = path;
        this.cursor = cursor;
    }

    public ListFoldersResult fetchSharingFoldersContinue()
    {
        return this.service.fetchSharingFoldersContinue(this.path, this.cursor);
    }

    @Override
    public Object call()
    {
        return this.fetchSharingFoldersContinue();
    }
}
