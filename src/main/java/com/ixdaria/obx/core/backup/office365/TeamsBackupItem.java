// Written for this build: the Teams node (a group, team, channel, chat or message) that
// backup.cmd.TeamsFileBackup lists through TeamsAttributeIterator; members taken from those callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;

/**
 * A CloudNode whose attribute is a TeamsAttribute.
 */
public class TeamsBackupItem extends CloudNode
{
	public TeamsBackupItem(String path, TeamsAttribute attribute)
	{
		super(path, path, attribute.getDisplayName(), attribute);
	}

	/** The name of the team a group node stands for: the group's display name. */
	public String getTeamName()
	{
		return getDisplayName();
	}
}
