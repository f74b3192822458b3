/*
 * Lists the hosted contents of a Teams message as file rows in the inherited temporary table.
 * load() does nothing when the inherited cached flag is set. Otherwise it drains the content
 * source, skips null contents and contents without an ID, and inserts one FILE TeamsAttribute per
 * content, named by its ID and wrapping a ChatMessageHostedContentItem. copyWithTable makes an
 * iterator over the same table and source with a new RowIterator.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageHostedContent;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

public class TeamsHostedContentIterator extends TeamsAttributeIterator
{
	private final boolean debug;
	/**
	 * Shared by reference with copies, so it is drained only once across them.
	 */
	private final Iterator<? extends ChatMessageHostedContent> contents;
	private final com.ixdaria.afc.cloud.office365.Office365Folder context;

	public TeamsHostedContentIterator(String path, TeamsService teamsService, Iterator<? extends ChatMessageHostedContent> contents, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(path, teamsService, false, false, TeamsAttribute.class);
		this.contents = contents;
		this.context = context;
		this.debug = debug;
	}

	private TeamsHostedContentIterator(TeamsService teamsService, String directoryName, String parentName, String absolutePath, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache, Iterator<? extends ChatMessageHostedContent> contents, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
		this.contents = contents;
		this.context = context;
		this.debug = debug;
	}

	protected TeamsHostedContentIterator copyWithTable(RowIterator<TeamsAttribute> dirIterator)
	{
		// Inherited fields go in the private constructor's order, and only the row iterator is
		// new.
		return new TeamsHostedContentIterator(getTeamsFolder(), fileId, path, filter, attributeClass, gzip, encrypt, table, dirIterator, cached, contents, context, debug);
	}

	public TeamsService getTeamsFolder()
	{
		return (TeamsService)manager; // Cast to TeamsService
	}

	private TeamsAttribute createAttribute(String id, String displayName, TeamsItem teamsItem)
	{
		// These rows are FILE entries, unlike the DIRECTORY rows of the channel, chat and message
		// listings; an empty display name falls back to the ID.
		return new TeamsAttribute(id, (displayName==null || displayName.isEmpty() ? id : displayName), teamsItem, context, FileSystemObjectType.FILE);
	}

	@Override
	protected void load()
	{
		// When cached is true, the contents source is not read at all.
		if (cached) return; // Already loaded
		
		// There is no null check, so contents must be non-null whenever cached is false.
		while (contents.hasNext())
		{
			ChatMessageHostedContent content = contents.next();
			String id = content != null ? content.getId() : null;
			if (id != null && !id.isEmpty())
			{
				if (debug)
				{
					System.out.println("Teams Message Hosted Content ID: " + content.getId());
				}
				ChatMessageHostedContentItem chatMessageHostedContentItem = new ChatMessageHostedContentItem(content);
				// The empty display name makes the content ID serve as the display name.
				table.insert(createAttribute(id, "", chatMessageHostedContentItem));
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
