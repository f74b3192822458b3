/*
 * Retry task that passes the stored id to the team service's fetchMembersContinue; call returns
 * the MembersListResult, and failures go through the inherited Dropbox exception mapping.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.MembersListResult;

class GroupMembersByIdTask extends DropboxExceptionWrapper
{
    final String id;
    final DropboxTeamService service;

    GroupMembersByIdTask(DropboxTeamService service, String id)
    {
        this.service = service;
        this.id = id;
    }

    public MembersListResult fetchMembersOfGroup()
    {
        return service.fetchMembersContinue(id);
    }

    @Override
    public Object call()
    {
        return fetchMembersOfGroup();
    }
}
