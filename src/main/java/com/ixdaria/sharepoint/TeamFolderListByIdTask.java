/*
 * Retry task that passes the stored id to the team service's fetchTeamFoldersContinue; call
 * returns the TeamFolderListResult, and the inherited Dropbox wrapper maps any failures.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.TeamFolderListResult;

class TeamFolderListByIdTask extends DropboxExceptionWrapper
{
    final String id;
    final DropboxTeamService service;

    TeamFolderListByIdTask(DropboxTeamService service, String id)
    {
        this.service = service;

        this.id = id;
    }

    public TeamFolderListResult fetchFoldersOfMember()
    {
        return service.fetchTeamFoldersContinue(id);
    }

    @Override
    public Object call()
    {
        return fetchFoldersOfMember();
    }
}
