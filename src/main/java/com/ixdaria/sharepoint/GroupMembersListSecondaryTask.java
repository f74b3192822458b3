/*
 * Retry task that passes the stored group id to the team service's fetchGroupMembersContinue; call
 * returns the GroupsMembersListResult, and failures go through the inherited Dropbox exception
 * mapping.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.GroupsMembersListResult;

class GroupMembersListSecondaryTask extends DropboxExceptionWrapper
{
    final String groupId;
    final DropboxTeamService service;

    GroupMembersListSecondaryTask(DropboxTeamService service, String id)
    {
        this.service = service;
        groupId = id;
    }

    public GroupsMembersListResult fetchGroupMembersSecondary()
    {
        return service.fetchGroupMembersContinue(groupId);
    }

    @Override
    public Object call()
    {
        return fetchGroupMembersSecondary();
    }
}
