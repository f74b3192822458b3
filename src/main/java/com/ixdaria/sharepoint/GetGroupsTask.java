/*
 * A task that fetches the first page of team groups through DropboxTeamService when the
 * RetryController runs call(); getGroups only uses it when an executor is set.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.GroupsListResult;

 class GetGroupsTask extends DropboxExceptionWrapper
{
    final DropboxTeamService service;

    GetGroupsTask(DropboxTeamService service)
    {
        this.service = service;
    }

    public GroupsListResult fetchGroups()
    {
        return this.service.fetchGroups();
    }

    @Override
    public Object call()
    {
        return this.fetchGroups();
    }
}
