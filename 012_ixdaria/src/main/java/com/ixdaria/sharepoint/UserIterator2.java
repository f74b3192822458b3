/*
 * Lists groups as directory entries. loadItems drains an iterator of GroupSettings, wraps each one
 * in a UserWrapper and inserts a TeamsEntry keyed by the group ID and shown under the group's
 * name. Copies share the iterator, table and target but use the cursor they are given.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class UserIterator2 extends TeamsNodeBase
{
	private final boolean verbose;
	private final Target  target;
	private final Iterator items;

	public UserIterator2(String accountPath, TeamsManager session, Iterator items, Target target, boolean verbose)
	{
		super(accountPath, session, false, false, TeamsEntry.class);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	private UserIterator2(TeamsManager session, String id, String path, String displayName, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, Iterator items, Target target, boolean verbose)
	{
		super(id, path, displayName, session, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	/**
	 * The copy shares the items iterator, so groups already drained by one instance are not listed
	 * again by the other.
	 */
	protected UserIterator2 copyWithOptions(RowCursor cache)
	{
		return new UserIterator2(getSession(), id, path, displayName, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, items, target, verbose);
	}

	public TeamsManager getSession() {
		return (TeamsManager)cloudManager;
	}

	private TeamsEntry createEntry(String path, String logName, SerializableItem wrapper)
	{
		// A group with a null or empty name is shown under its ID.
		return new TeamsEntry(path, logName != null && !logName.isEmpty() ? logName : path, wrapper, target, FileType2.DIRECTORY);
	}

	@Override
	protected void loadItems( )
	{
		// A null iterator yields an empty listing.
		if (items == null)
			return;
		
		while (items.hasNext()) {
			GroupSettings object = (GroupSettings)items.next();
			String id = object != null ? object.getId( ) : null;
			
			// Null groups and groups without an ID are skipped, because the ID is the entry path.
			if (id == null || id.isEmpty( ))
				continue;
			
			if (verbose)
				System.out.println("Display Name: " + object.getName() + ", Mail: " + object.getGroupType() + ", ID: " + id);
	        
			UserWrapper group = new UserWrapper(object);
	    	temporaryTable.insert(createEntry(id, object.getName(), group));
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
