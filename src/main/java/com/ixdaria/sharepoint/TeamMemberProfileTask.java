/*
 * Retry task that fetches a TeamMemberProfile through the team service's fetchAdminProfile; call
 * returns it, and the inherited wrapper maps Dropbox failures.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.TeamMemberProfile;

class TeamMemberProfileTask extends DropboxExceptionWrapper
{
    final DropboxTeamService service;

    TeamMemberProfileTask(DropboxTeamService service)
    {
        this.service = service;
    }

    public TeamMemberProfile fetchMemberProfile()
    {
        return service.fetchAdminProfile();
    }

    @Override
    public Object call()
    {
        return fetchMemberProfile();
    }
}
