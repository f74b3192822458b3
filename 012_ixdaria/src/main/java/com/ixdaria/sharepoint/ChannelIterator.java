/*
 * Lists team channels as directory entries. loadItems drains the supplied iterator of TeamChannel
 * objects, wraps each one in a ChannelWrapper and inserts a TeamsEntry keyed by channel ID into
 * the inherited temporary table. copy and copyWithOptions build a twin that shares the same
 * iterator, table, target and verbose flag but uses the cursor it is given.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class ChannelIterator extends TeamsNodeBase implements TeamsItem
{
	private final boolean verbose;
	private final Iterator items;
	private final Target target;

	public ChannelIterator(String teamsId, TeamsManager session, Iterator items, Target target, boolean verbose)
	{
		super(teamsId, session, false, false, TeamsEntry.class);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;

	}

	private ChannelIterator(TeamsManager session, String id, String path, String displayName, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, Iterator items, Target target, boolean verbose)
	{
		super(id, path, displayName, session, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered);
		this.items  = items;
		this.target = target;
		this.verbose = verbose;
	}

	/**
	 * The copy shares the items iterator, so channels already drained by one instance are not seen
	 * again by the other.
	 */
	protected TeamsNodeBase copyWithOptions(RowCursor cache)
	{
		return new ChannelIterator(getSession(), id, path, displayName, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, items, target, verbose);
	}

	public TeamsManager getSession( )
	{
		return (TeamsManager)cloudManager;
	}

	/**
	 * An empty or null logName falls back to the path, so each channel is shown under its ID.
	 */
	private TeamsEntry createEntry(String path, String logName, SerializableItem wrapper)
	{
		return new TeamsEntry(path, logName != null && !logName.isEmpty() ? logName : path, wrapper, target, FileType2.DIRECTORY);
	}

	@Override
	protected void loadItems( )
	{
		// A null iterator yields an empty listing rather than an error.
		if (items == null)
			return;

		while (items.hasNext( )) {
			TeamChannel object = (TeamChannel)items.next( );
			String id = object != null ? object.getChannelId( ) : null;

			// Null channels and channels without an ID are skipped, because the ID becomes the
			// entry path.
			if (id == null || id.isEmpty( ))
				continue;

			if (verbose)
				System.out.println("Channel ID: " + object.getChannelId( ));

			ChannelWrapper channel = new ChannelWrapper(object);
			temporaryTable.insert(createEntry(id, "", channel));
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
