/*
 * Turns a list of item references into cache rows for a listing. fillCache drains the iterator
 * made at construction. It builds a folder-backed row for each FolderItemRef and a directory row
 * from the ID, path and type of any other ItemRef. listNodes answers each cursor with a new lister
 * over the same list.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import com.ixdaria.afc.cloud.FileAttributeIterator;

/**
 * Export any ArrayList&lt;Object&gt; to cache
 *
 */
public class ArrayListLister extends ExchangeAttributeFactory
{
	/**
	 * Created once from items in the constructor, so a second fillCache on the same instance finds
	 * the iterator exhausted and inserts nothing.
	 */
	private final Iterator iterator;
	private ArrayList items;

	public ArrayListLister( ExchangeOnlineManager cloudManager, ArrayList items )
	{
		super( "", cloudManager, false, false, ExchangeAttribute.class );
		this.items = items;
		this.iterator = items.iterator();
	}

	protected ArrayListLister withOptions( RowCursor ou )
	{
		return new ArrayListLister( (ExchangeOnlineManager) getCloudManager(), items );
	}

	/**
	 * Add all listed items to {@link #table}
	 *
	 * @throws BackupException2
	 * 	thrown if a folder item cannot be encoded
	 */
	protected void fillCache() throws BackupException2
	{
		while( iterator.hasNext() )
		{
			// Every element must be an ItemRef; any other element fails this cast with
			// ClassCastException.
			ItemRef ref = (ItemRef) iterator.next();
			if( ref instanceof FolderItemRef )
			{
				try
				{
					FolderItemRef fref = (FolderItemRef) ref;
					ExchangeAttribute folder = new ExchangeAttribute( fref.getFolder(), fref.getType() );
					folder.setId( fref.getId() );
					folder.setDisplayId( fref.getId() );
					folder.setPath( fref.getPath() );
					table.insert( folder );
				}
				catch( UnsupportedEncodingException e )
				{
					// The encoding failure is rethrown with its message and original cause, which
					// ends the fill for the remaining items.
					throw new BackupException2( e.getMessage(), e );
				}
			}
			else
			{
				ExchangeAttribute folder = new ExchangeAttribute( ref.getId(), ref.getPath(), ref.getType(), FileType2.DIRECTORY );
				table.insert( folder );
			}
		}
	}

	@Override
	protected FileAttributeIterator listNodes( RowCursor cacheState )
	{
		return withOptions( cacheState );
	}
}
