/*
 * Retry task that runs the team service's fetchMembers; call returns the MembersListResult, and
 * the inherited mapping converts Dropbox failures.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.MembersListResult;

class MembersListTask extends DropboxExceptionWrapper
{
    final DropboxTeamService service;

    MembersListTask(DropboxTeamService service)
    {
        this.service = service;
    }

    public MembersListResult fetchMembers()
    {
        return service.fetchMembers();
    }

    @Override
    public Object call()
    {
        return fetchMembers();
    }
}
