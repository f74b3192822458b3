/*
 * Wraps an Office 365 group item as a container of user nodes, exposing the group item, its name
 * and its item id.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.office365.Office365BackupItem;
import com.ixdaria.obx.core.backup.office365.Office365UserNode;

public class Office365GroupSource extends ItemContainer<Office365UserNode, Office365BackupItem>
{
	public Office365GroupSource(Office365BackupItem context)
	{
		super(context);
	}

	public Office365BackupItem getGroup()
	{
		return context;
	}

	public String getGroupName()
	{
		return context.getName();
	}

	public String getGroupId()
	{
		return context.getItemId();
	}

	/**
	 * Keyed by group name, not item id, under the prefix that Office365BackupSource.hasUserGroups
	 * scans for.
	 */
	@Override
	public String getKey()
	{
		return "Office 365/Users (Group)/" + getGroupName();
	}
}
