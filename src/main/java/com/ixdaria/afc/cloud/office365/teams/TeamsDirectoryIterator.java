/*
 * Turns TeamsDirectoryEntry objects into directory rows. load() drains the items and inserts one
 * DIRECTORY TeamsAttribute per entry, taking the entry's name, display name and folder, with no
 * TeamsItem and -1 for time, checksum and duplicate order. copyWithTable reuses the table and
 * items with a new row iterator through the public state constructor.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

public class TeamsDirectoryIterator extends TeamsAttributeIterator
{
	/**
	 * Shared with copies, so once it is drained, a later load() inserts nothing.
	 */
	private Iterator<TeamsDirectoryEntry> items;

	public TeamsDirectoryIterator(String path, TeamsService teamsService, Iterator<TeamsDirectoryEntry> items)
	{
		super(path, teamsService, false, false, TeamsAttribute.class);
		this.items = items;
	}

	public TeamsDirectoryIterator(String directoryName, String parentName, String absolutePath, TeamsService teamsService, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache, Iterator<TeamsDirectoryEntry> items)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
		this.items = items;
	}

	protected TeamsDirectoryIterator copyWithTable(RowIterator<TeamsAttribute> dirIterator)
	{
		// The argument order matches the public state constructor, which takes the service fourth.
		return new TeamsDirectoryIterator(fileId, path, filter, getTeamsFolder(), attributeClass, gzip, encrypt, table, dirIterator, cached, items);
	}

	public TeamsService getTeamsFolder()
	{
		return (TeamsService)manager; // Cast to TeamsService
	}

	@Override
	protected void load()
	{
		// There is no null check: items must be non-null, and a null entry throws
		// NullPointerException in nextDirectoryAttribute.
		while (hasMoreItems())
		{
			table.insert(nextDirectoryAttribute());
		}
	}

	private boolean hasMoreItems()
	{
		return items.hasNext();
	}

	private TeamsAttribute nextDirectoryAttribute()
	{
		TeamsDirectoryEntry item = items.next();
		// This constructor leaves teamsItem null, so getTeamsItem() returns null for these rows.
		return new TeamsAttribute(item.getName(), item.getDisplayName(), item.getFolder(), FileSystemObjectType.DIRECTORY);
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getTeamsFolder();
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator dirIterator)
	{
		return copyWithTable(dirIterator);
	}
}
