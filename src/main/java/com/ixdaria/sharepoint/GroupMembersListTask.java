/*
 * Retry task that passes the stored group id to the team service's fetchGroupMembers; call returns
 * the GroupsMembersListResult, and the inherited wrapper maps any Dropbox failures.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.GroupsMembersListResult;

class GroupMembersListTask extends DropboxExceptionWrapper
{
    final String groupId;
    final DropboxTeamService service;

    GroupMembersListTask(DropboxTeamService service, String id)
    {
        this.service = service;
        groupId = id;
    }

    public GroupsMembersListResult fetchGroupMembers()
    {
        return service.fetchGroupMembers(groupId);
    }

    @Override
    public Object call()
    {
        return fetchGroupMembers();
    }
}
