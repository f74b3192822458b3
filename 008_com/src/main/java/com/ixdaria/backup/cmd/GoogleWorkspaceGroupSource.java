/*
 * Wraps a Directory API Group as an item container keyed under the Google Workspace user-group
 * path.
 */
package com.ixdaria.backup.cmd;

import com.google.api.services.directory.model.Group;

public class GoogleWorkspaceGroupSource extends ItemContainer<GoogleWorkspaceBackupItem, Group>
{
    public GoogleWorkspaceGroupSource(Group context)
    {
        super(context);
    }

    public String getGroupId()
    {
        return context.getId();
    }

    public String getGroupName()
    {
        return context.getName();
    }

    /**
     * Built from the group id, so the key starts with the prefix that
     * GoogleWorkspaceBackupSource.hasUserGroups scans for.
     */
    @Override
    public String getKey()
    {
        return "Google Workspace/Users (Group)/" + getGroupId();
    }
}
