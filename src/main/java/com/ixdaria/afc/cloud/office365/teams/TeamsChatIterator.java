/*
 * Turns an iterator of Chat resources into directory rows in the inherited temporary table. load()
 * drains the chat source, skips null chats and chats without an ID, and inserts one TeamsAttribute
 * per chat, named by the chat ID and wrapping a TeamsChatItem. copyWithTable makes an iterator
 * over the same table, chat source, context and debug flag with a new RowIterator.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Chat;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

public class TeamsChatIterator extends TeamsAttributeIterator
{
	private final boolean debug;
	/**
	 * Shared by reference with copies, so it is drained only once across them.
	 */
	private final Iterator<? extends Chat> chats;
	private final com.ixdaria.afc.cloud.office365.Office365Folder context;

	public TeamsChatIterator(String path, TeamsService teamsService, Iterator<? extends Chat> chats, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(path, teamsService, false, false, TeamsAttribute.class);
		this.chats = chats;
		this.context = context;
		this.debug = debug;
	}

	private TeamsChatIterator(TeamsService teamsService, String directoryName, String parentName, String absolutePath, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache, Iterator<? extends Chat> chats, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
		this.chats = chats;
		this.context = context;
		this.debug = debug;
	}

	protected TeamsChatIterator copyWithTable(RowIterator<TeamsAttribute> dirIterator)
	{
		// Inherited fields go in the private constructor's order; only the row iterator is new.
		return new TeamsChatIterator(getTeamsFolder(), fileId, path, filter, attributeClass, gzip, encrypt, table, dirIterator, cached, chats, context, debug);
	}

	public TeamsService getTeamsFolder()
	{
		return (TeamsService)manager; // Cast to TeamsService
	}

	private TeamsAttribute createAttribute(String id, String displayName, TeamsItem teamsItem)
	{
		// An empty or null display name falls back to the ID, and every row is a DIRECTORY entry.
		return new TeamsAttribute(id, (displayName==null || displayName.isEmpty() ? id : displayName), teamsItem, context, FileSystemObjectType.DIRECTORY);
	}
			
	@Override
	protected void load()
	{
		// There is no null check here, so chats must be non-null before load() runs.
		while (chats.hasNext())
		{
			Chat chat = chats.next();
			// Null chats and null or empty IDs are skipped.
			String id = chat != null ? chat.getId() : null;
			if (id != null && !id.isEmpty())
			{
				if (debug)
				{
					System.out.println("Chat ID: " + chat.getId());
				}
				TeamsChatItem chatItem = new TeamsChatItem(chat);
				// The empty display name makes the chat ID serve as the display name.
				table.insert(createAttribute(id, "", chatItem));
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
		// Returns a copy reading the same table through the given row iterator.
		return copyWithTable(dirIterator);
	}	
}
