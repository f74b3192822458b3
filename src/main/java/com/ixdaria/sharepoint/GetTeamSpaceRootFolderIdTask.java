/*
 * A task that looks up the team space root folder ID through the service when the RetryController
 * runs call().
 */
package com.ixdaria.sharepoint;

 class GetTeamSpaceRootFolderIdTask extends DropboxExceptionWrapper
{
    final DropboxTeamService service;

    GetTeamSpaceRootFolderIdTask(DropboxTeamService service)
    {
        this.service = service;
    }

    public String getTeamSpaceRootFolderId()
    {
        return this.service.findTeamSpaceRootFolderId();
    }

    @Override
    public Object call()
    {
        return this.getTeamSpaceRootFolderId();
    }
}
