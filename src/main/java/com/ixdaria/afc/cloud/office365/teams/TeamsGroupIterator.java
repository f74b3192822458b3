/*
 * Reads groups from a source iterator once and fills the temporary table with one TeamsAttribute
 * per group that has an ID, each carrying a TeamsGroupItem and this iterator's folder context.
 * load does the filling. createIterator goes through copyWithTable to build further iterators over
 * the same table and group source, each with its own row cursor.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

/**
 * Lists groups as DIRECTORY entries named by group ID and shown by group display name.
 */
public class TeamsGroupIterator extends TeamsAttributeIterator
{
	/**
	 * When true, load prints each accepted group's display name, mail and ID to standard output.
	 */
	private final boolean debug;
	private final com.ixdaria.afc.cloud.office365.Office365Folder context;
	/**
	 * Copies share this same instance, so advancing it from one iterator advances it for all of
	 * them.
	 */
	private final Iterator<? extends Group> groups;

	public TeamsGroupIterator(String path, TeamsService teamsService, Iterator<? extends Group> groups, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(path, teamsService, false, false, TeamsAttribute.class);
		this.groups = groups;
		this.context = context;
		this.debug = debug;
	}

	/**
	 * Only copyWithTable calls this; the service comes first here, unlike in the base constructor.
	 */
	private TeamsGroupIterator(TeamsService teamsService, String directoryName, String parentName, String absolutePath, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache, Iterator<? extends Group> groups, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
		this.groups = groups;
		this.context = context;
		this.debug = debug;
	}

	/**
	 * The copy shares the source group iterator, context, table and debug flag. Only the row
	 * cursor differs.
	 */
	protected TeamsGroupIterator copyWithTable(RowIterator<TeamsAttribute> dirIterator)
	{
		return new TeamsGroupIterator(getTeamsFolder(), fileId, path, filter, attributeClass, gzip, encrypt, table, dirIterator, cached, groups, context, debug);
	}

	public TeamsService getTeamsFolder()
	{
		// Throws ClassCastException if the manager is not a TeamsService.
		return (TeamsService)manager; // Cast to TeamsService
	}

	private TeamsAttribute createAttribute(String id, String displayName, TeamsItem teamsItem)
	{
		// Example: ID "g1" with a null or empty display name gives name "g1" and display name
		// "g1".
		return new TeamsAttribute(id, (displayName == null || displayName.isEmpty() ? id : displayName), teamsItem, context, FileSystemObjectType.DIRECTORY);
	}

	@Override
	protected void load()
	{
		// A null source yields an empty listing.
		if (groups == null)
		{
			return;
		}
		while (groups.hasNext())
		{
			Group group = groups.next();
			String id = group != null ? group.getId() : null;
			// Null groups and groups with a null or empty ID add no row.
			if (id != null && !id.isEmpty())
			{
				if (debug)
				{
					System.out.println("Display Name: " + group.getDisplayName() + ", Mail: " + group.getMail() + ", ID: " + id);
				}
				TeamsGroupItem item = new TeamsGroupItem(group);
				// Groups without a display name fall back to showing their ID.
				table.insert(createAttribute(id, group.getDisplayName(), item));
			}
		}
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getTeamsFolder();
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator dirIterator)
	{
		// The returned iterator reads rows of this table through the given cursor.
		return copyWithTable(dirIterator);
	}
}
