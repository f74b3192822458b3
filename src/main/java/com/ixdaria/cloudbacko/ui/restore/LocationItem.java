/*
 * List item for a backed-up or target location, whose identity and hashing rely only on its
 * description.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.ListItem3;

import java.util.Objects;

import javax.swing.ImageIcon;

public class LocationItem extends ListItem3<Object>
{
	/**
	 * The icon is chosen by the description prefix. Any description that does not start with "Team
	 * Members", "Team Folders" or "Shared Folders" throws a RuntimeException, so no item is
	 * created for it.
	 */
	public LocationItem(String name, String description)
	{
		super(name, description);

		ImageIcon icon = null;
		if (description.startsWith("Team Members"))
		{
			icon = AlternateLocationPanel.teamMemberIcon;
		}
		else if (description.startsWith("Team Folders"))
		{
			icon = AlternateLocationPanel.teamFolderIcon;
		}
		else if (description.startsWith("Shared Folders"))
		{
			icon = AlternateLocationPanel.sharedFolderIcon;
		}
		else
		{
			throw new RuntimeException("[LocationItem] Unsupported path: " + description);
		}
		setIcon(icon);
	}

	@Override
	public void setDescription(String description)
	{
		// Changing the description changes hashCode, so an item already used as a HashMap key
		// would no longer be found after this call.
		this.description = description;
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(description);
	}

	@Override
	public boolean equals(Object obj)
	{
		// The name is ignored: two items with different names but equal descriptions are equal,
		// and equal items hash the same.
		if (obj instanceof LocationItem)
		{
			LocationItem another = (LocationItem)obj;
			return StringUtil.isEqual(description, another.description);
		}
		return false;
	}
}
