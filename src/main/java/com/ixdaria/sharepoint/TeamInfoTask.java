/*
 * Retry task that runs fetchTeamInfo on the team service; call returns the TeamGetInfoResult, and
 * the inherited wrapper maps any failures.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.TeamGetInfoResult;

class TeamInfoTask extends DropboxExceptionWrapper
{
    final DropboxTeamService service;

    TeamInfoTask(DropboxTeamService service)
    {
        this.service = service;
    }

    public TeamGetInfoResult fetchTeamInfo()
    {
        return service.fetchTeamInfo();
    }

    @Override
    public Object call()
    {
        return fetchTeamInfo();
    }
}
