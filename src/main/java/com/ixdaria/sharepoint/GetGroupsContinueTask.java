/*
 * A task that fetches the next page of team groups for the stored cursor; getGroups hands it to
 * the RetryController, which invokes call().
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.team.GroupsListResult;

 class GetGroupsContinueTask extends DropboxExceptionWrapper
{
    final String cursor;

    final DropboxTeamService service;

    GetGroupsContinueTask(DropboxTeamService service, String cursor)
    {
        this.service = service;
        this.cursor = cursor;
    }

    public GroupsListResult fetchGroupsContinue()
    {
        return this.service.fetchGroupsContinue(this.cursor);
    }

    @Override
    public Object call()
    {
        return this.fetchGroupsContinue();
    }
}
