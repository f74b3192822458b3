/*
 * Lists chats as directory entries. loadItems drains the chat iterator, wraps each Chat in a
 * ChatWrapper and inserts a TeamsEntry whose path and display name are both the chat ID. Copies
 * made through copy share the iterator, table and target but use the cursor they are given.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class ChatIterator extends TeamsNodeBase
{
	private final boolean verbose;
	private final Iterator items;
	private final Target target;

	public ChatIterator(String accountPath, TeamsManager session, Iterator items, Target target, boolean verbose)
	{
		super(accountPath, session, false, false, TeamsEntry.class);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	private ChatIterator(TeamsManager session, String id, String path, String displayName, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, Iterator items, Target target, boolean verbose)
	{
		super(id, path, displayName, session, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	/**
	 * The copy shares the items iterator and temporary table, so progress made through one
	 * instance is visible to the other.
	 */
	protected ChatIterator copyWithOptions(RowCursor cache)
	{
		return new ChatIterator(getSession(), id, path, displayName, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, items, target, verbose);
	}

	public TeamsManager getSession() {
		return (TeamsManager)cloudManager;
	}

	private TeamsEntry createEntry(String path, String logName, SerializableItem wrapper)
	{
		return new TeamsEntry(path, logName != null && !logName.isEmpty() ? logName : path, wrapper, target, FileType2.DIRECTORY);
	}

	@Override
	protected void loadItems( )
	{
		// items is read directly here, so the constructor must receive a non-null iterator.
		while (items.hasNext()) {
			Chat object = (Chat)items.next();
			String id = object != null ? object.getId( ) : null;
			
			// Null chats and chats without an ID are skipped, because the ID is the entry path.
			if (id == null || id.isEmpty( ))
				continue;
			
			if (verbose)
				System.out.println("Chat ID: " + object.getId( ));
			
			ChatWrapper chat = new ChatWrapper(object);
	        
	    	temporaryTable.insert(createEntry(id, "", chat));
		}
	}

	@Override
	public CloudManager getProvider( )
	{
		return getSession( );
	}

	@Override
	protected FileAttributeIterator copy(RowCursor cache)
	{
		return copyWithOptions(cache);
	}
}
