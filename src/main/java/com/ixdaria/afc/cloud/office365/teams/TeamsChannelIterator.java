/*
 * Turns an iterator of Channel resources into directory rows in the inherited temporary table.
 * load() drains the channel iterator once, skips null channels and channels without an ID, and
 * inserts one TeamsAttribute per channel, named by its ID and wrapping a TeamsChannelItem.
 * copyWithTable builds a second iterator that shares the table, channel source, context and debug
 * flag but reads through a new RowIterator; createIterator relies on it.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Channel;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

public class TeamsChannelIterator extends TeamsAttributeIterator
{
	private final boolean debug;
	/**
	 * The same iterator object is handed to copies, so after one load() has drained it, nothing is
	 * left for the others.
	 */
	private final Iterator<? extends Channel> channels;
	/**
	 * Folder attached to every attribute this listing creates.
	 */
	private final com.ixdaria.afc.cloud.office365.Office365Folder context;

	public TeamsChannelIterator(String path, TeamsService teamsService, Iterator<? extends Channel> channels, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(path, teamsService, false, false, TeamsAttribute.class);
		this.channels = channels;
		this.context = context;
		this.debug = debug;
	}

	private TeamsChannelIterator(TeamsService teamsService, String directoryName, String parentName, String absolutePath, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache, Iterator<? extends Channel> channels, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
		this.channels = channels;
		this.context = context;
		this.debug = debug;
	}

	protected TeamsAttributeIterator copyWithTable(RowIterator<TeamsAttribute> dirIterator)
	{
		// Passes the inherited fields in the private constructor's order, so the copy shares the
		// table and differs only in its row iterator.
		return new TeamsChannelIterator(getTeamsFolder(), fileId, path, filter, attributeClass, gzip, encrypt, table, dirIterator, cached, channels, context, debug);
	}

	public TeamsService getTeamsFolder()
	{
		return (TeamsService)manager; // Cast to TeamsService
	}

	private TeamsAttribute createAttribute(String id, String displayName, TeamsItem teamsItem)
	{
		// A null or empty display name falls back to the ID, e.g. id "c1" with display name ""
		// gives display name "c1"; rows are always DIRECTORY entries.
		return new TeamsAttribute(id, (displayName==null || displayName.isEmpty() ? id : displayName), teamsItem, context, FileSystemObjectType.DIRECTORY);
	}

	@Override
	protected void load()
	{
		// A null source lists nothing and leaves the table untouched.
		if (channels == null)
		{
			return;
		}
		while (channels.hasNext())
		{
			Channel channel = channels.next();
			// A null channel or a null or empty ID is skipped, not inserted.
			String id = channel != null ? channel.getId() : null;
			if (id != null && !id.isEmpty())
			{
				if (debug)
				{
					System.out.println("Channel ID: " + channel.getId());
				}
				TeamsChannelItem channelItem = new TeamsChannelItem(channel);
				// The display name is passed empty, so the channel ID becomes the display name
				// too.
				table.insert(createAttribute(id, "", channelItem));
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
		// Delegates to copyWithTable so the base gets a view over the same loaded rows.
		return copyWithTable(dirIterator);
	}
}
