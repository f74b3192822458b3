/*
 * Retry task that runs the team service's fetchTeamFolders; call returns the TeamFolderListResult,
 * and Dropbox failures go through the inherited mapping.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.TeamFolderListResult;

class TeamFolderListTask extends DropboxExceptionWrapper
{
    final DropboxTeamService service;

    TeamFolderListTask(DropboxTeamService service)
    {
        this.service = service;
    }

    public TeamFolderListResult fetchTeamFolders()
    {
        return service.fetchTeamFolders();
    }

    @Override
    public Object call()
    {
        return fetchTeamFolders();
    }
}
