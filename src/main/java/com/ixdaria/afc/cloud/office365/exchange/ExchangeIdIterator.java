/*
 * Turns a collection of id strings into directory attributes. Each id serves as both the
 * attribute's id and its name, and is filed under the private channel site placeholder folder. No
 * lookup, filtering or de-duplication happens here. Copies made by withTable share the same
 * collection, which load only iterates and never changes.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Collection;

public class ExchangeIdIterator extends ExchangeAttributeIterator
{
	private final boolean verbose;
	
	/**
	 * Held by reference, so an id added to the collection before load runs is listed too.
	 */
	private final Collection<String> ids;

	public ExchangeIdIterator( ExchangeOnlineManager manager, Collection<String> ids, boolean bVerbose )
	{
		super( "", manager, false, false, ExchangeAttribute.class );
		
		this.ids = ids;
		verbose = bVerbose;
	}
	
	private ExchangeIdIterator( ExchangeOnlineManager manager, String name, String sortedName, String displayName, 
			Class<ExchangeAttribute> type, boolean bUseTable, boolean bCaseInsensitive, 
			TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean bFileOnly, 
			Collection<String> ids, boolean bVerbose )
	{
		super( name, sortedName, displayName, manager, type, bUseTable, bCaseInsensitive, table, iterator, bFileOnly );
		
		this.ids = ids;
		verbose = bVerbose;
	}
	
	protected ExchangeIdIterator withTable( RowIterator<ExchangeAttribute> iterator )
	{
		return new ExchangeIdIterator( getManager(), 
				fileId,
				path,
				filter,
				attributeClass,
				gzip,
				encrypt,
				table,
				iterator,
				cached, 
				ids,
				verbose );
	}
	
	public ExchangeOnlineManager getManager()
	{
		return ( ExchangeOnlineManager )manager;
	}

	@Override
	protected void load()
	{
		// A null collection yields an empty listing.
		if ( ids == null ) return;
	
		for ( String sId: ids ) // add IDs
		{
    			// In verbose mode, each id is printed to standard output before it is inserted.
    			if( verbose ) System.out.format( "ID: %s%n", sId );
    			
    			// An empty or repeated id is inserted as given.
    			table.insert( new ExchangeAttribute( sId, sId, com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.PRIVATE_CHANNEL_SITE, com.ixdaria.ani.fsutil.FileSystemObjectType.DIRECTORY ) );
	    }
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getManager();
	}
	
	@Override
	protected FileAttributeIterator createIterator( com.ixdaria.afc.db.tmp.RowIterator iterator )
	{
		return withTable( iterator );
	}
}
