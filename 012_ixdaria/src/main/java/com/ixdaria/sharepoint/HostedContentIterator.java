/*
 * Lists the hosted content items of a Teams message as file entries. loadItems drains an iterator
 * of KeyValuePair objects, wraps each pair in a HostedContentWrapper and inserts a TeamsEntry
 * keyed by the pair's key. The entries are of type FILE rather than DIRECTORY. Copies share the
 * iterator, table and target but use the cursor they are given.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class HostedContentIterator extends TeamsNodeBase
{
	private final boolean verbose;
	
	private final Iterator items;
	private final Target target;

	public HostedContentIterator(String accountPath, TeamsManager session, Iterator items, Target target, boolean verbose)
	{
		super(accountPath, session, false, false, TeamsEntry.class);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	private HostedContentIterator(TeamsManager session, String id, String path, String displayName, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, Iterator items, Target target, boolean verbose)
	{
		super(id, path, displayName, session, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	protected HostedContentIterator copyWithOptions(RowCursor cache)
	{
		return new HostedContentIterator(getSession(), id, path, displayName, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, items, target, verbose);
	}

    public TeamsManager getSession() {
        return (TeamsManager)cloudManager;
    }
    
    private TeamsEntry createEntry(String path, String logName, SerializableItem wrapper)
    {
        // loadItems passes an empty name, so the display name falls back to the key.
        return new TeamsEntry(path, logName != null && !logName.isEmpty() ? logName : path, wrapper, target, FileType2.FILE);
    }

    @Override
    protected void loadItems( )
	{
		// When the inherited teamsSkipHostedContentDebug flag is set, the listing stays empty and
		// the iterator is left unread.
		if (teamsSkipHostedContentDebug)
			return;
		
		while (items.hasNext()) {
			KeyValuePair object = (KeyValuePair)items.next();
			String id = object != null ? object.getKey( ) : null;
			
			// Pairs that are null or have no key are skipped, because the key becomes the entry
			// path.
			if (id == null || id.isEmpty( ))
				continue;
			
			if (verbose)
			    System.out.println("Teams Message Hosted Content ID: " + object.getKey( ));
        	
        	HostedContentWrapper content = new HostedContentWrapper(object);
	    	temporaryTable.insert(createEntry(id, "", content));
		}
	}

	@Override
	public CloudManager getProvider()
	{
		return getSession();
	}

	@Override
	protected FileAttributeIterator copy(RowCursor cache)
	{
		return copyWithOptions(cache);
	}
}
