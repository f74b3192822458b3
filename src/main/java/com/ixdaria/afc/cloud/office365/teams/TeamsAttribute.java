/*
 * Holds one Teams listing entry as a row of a temporary table, sorted ascending by fsoType, then
 * sortedName, then name. The extra teamsItem column carries the channel, chat, message or
 * hosted-content item that the iterators build. Constructors funnel into the Office365Attribute
 * super constructors and fill -1 where time, checksum or duplicate order are unknown. copy() goes
 * through the copy constructor.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(
		fields = {"fsoType", "sortedName", "name"},
		orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})

public class TeamsAttribute extends Office365Attribute<TeamsAttribute> implements TeamsConstant
{
	// Only the constructors that take a TeamsItem set this field; every other constructor leaves
	// it null.
	@Column
	private TeamsItem teamsItem;

	public TeamsAttribute()
	{
	}

	public TeamsAttribute(TeamsAttribute teamsAttr)
	{
		// A copy keeps the source's name.
		this(teamsAttr.name, teamsAttr);
	}

	public TeamsAttribute(String name, TeamsAttribute teamsAttr)
	{
		// The name may differ from the source's, while display name and folder are taken from the
		// source.
		super(teamsAttr, name, teamsAttr.getDisplayName(), teamsAttr.getFolder());
	}

	public TeamsAttribute(String name, FileSystemObjectType fsoType, long lastModTime)
	{
		super(name, fsoType, lastModTime);
	}

	public TeamsAttribute(String name, String displayName, com.ixdaria.afc.cloud.office365.Office365Folder office365Folder, FileSystemObjectType fsoType)
	{
		// -1 marks lastModTime, checksum and duplicateOrder as unknown.
		this(name, displayName, office365Folder, fsoType, -1, -1, -1);
	}

	public TeamsAttribute(String name, String displayName, TeamsItem teamsItem, com.ixdaria.afc.cloud.office365.Office365Folder office365Folder, FileSystemObjectType fsoType)
	{
		this(name, displayName, teamsItem, office365Folder, fsoType, -1);
	}

	public TeamsAttribute(String name, String displayName, TeamsItem teamsItem, com.ixdaria.afc.cloud.office365.Office365Folder office365Folder, FileSystemObjectType fsoType, long lastModTime)
	{
		this(name, displayName, office365Folder, fsoType, lastModTime, -1, -1);
		// Assigned after delegation because the delegated constructor has no TeamsItem parameter.
		this.teamsItem = teamsItem;
	}

	public TeamsAttribute(String name, String displayName, com.ixdaria.afc.cloud.office365.Office365Folder office365Folder, FileSystemObjectType fsoType, long lastModTime, long checksum, int duplicateOrder)
	{
		// The two nulls and the two false flags are fixed for every attribute built through this
		// constructor.
		super(name, fsoType, lastModTime, checksum, duplicateOrder, null, null, false, false, displayName, office365Folder);
	}

	@Override
	public TeamsAttribute copy()
	{
		return new TeamsAttribute(this);
	}

	public TeamsItem getTeamsItem()
	{
		// Returns the unwrapped teamsItem.getTeamsItem(), or null when no item was set, as for
		// rows built with the (name, fsoType, lastModTime) constructor.
		if (teamsItem != null)
		{
			return teamsItem.getTeamsItem();
		}
		return null;
	}

}
