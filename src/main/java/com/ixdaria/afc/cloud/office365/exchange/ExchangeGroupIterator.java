/*
 * load drains the group iterator given at construction and inserts one ExchangeAttribute for each
 * group with a usable id, tagged with the Office365Folder passed in. withTable builds the copy
 * that the base iterator asks for through createIterator. It hands over the table, the row
 * iterator and the same group iterator, so the groups are read only once across all copies.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

/**
 * Lists groups as directory attributes.
 */
public class ExchangeGroupIterator extends ExchangeAttributeIterator
{
	
	private final boolean verbose;
	
	private final Iterator<? extends com.ixdaria.afc.cloud.microsoft.graph.resource.Group> groups;
	
	private final Office365Folder service;
	
	public ExchangeGroupIterator( ExchangeOnlineManager manager, Iterator<? extends com.ixdaria.afc.cloud.microsoft.graph.resource.Group> groups, Office365Folder service, boolean bVerbose )
	{
		super( "", manager, false, false, ExchangeAttribute.class );
		
		this.groups = groups;
		this.service = service;
		verbose = bVerbose;
	}
	
	private ExchangeGroupIterator( ExchangeOnlineManager manager, String name, String sortedName, String displayName, 
			Class<ExchangeAttribute> type, boolean bUseTable, boolean bCaseInsensitive, 
			TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean bFileOnly, 
			Iterator<? extends com.ixdaria.afc.cloud.microsoft.graph.resource.Group> groups, Office365Folder service, boolean bVerbose )
	{
		super( name, sortedName, displayName, manager, type, bUseTable, bCaseInsensitive, table, iterator, bFileOnly );
		
		this.groups = groups;
		this.service = service;
		verbose = bVerbose;
	}
	
	protected ExchangeGroupIterator withTable( RowIterator<ExchangeAttribute> iterator )
	{
		return new ExchangeGroupIterator( getManager(), 
				fileId,
				path,
				filter,
				attributeClass,
				gzip,
				encrypt,
				table,
				iterator,
				cached, 
				( groups ),
				service,
				verbose );
	}
	
	public ExchangeOnlineManager getManager()
	{
		return ( ExchangeOnlineManager )manager;
	}
	
	private ExchangeAttribute createAttribute( String id, String name )
	{
		// A null or empty display name falls back to the id; for example, id "g1" with name ""
		// gives the name "g1". A non-empty name is kept as it is.
		return new ExchangeAttribute( id, ( name != null? ( ( "".equals( name ) )? id: name ): id ), service, com.ixdaria.ani.fsutil.FileSystemObjectType.DIRECTORY );
	}

	@Override
	protected void load()
	{
		// A null iterator leaves the table empty.
		if( groups == null ) return;
		
		while( groups.hasNext() ) // for each group
		{
			com.ixdaria.afc.cloud.microsoft.graph.resource.Group g = ( com.ixdaria.afc.cloud.microsoft.graph.resource.Group )groups.next();
	
			String sId = null;
	    		// Null groups and groups with a null or empty id are skipped, because the id is
	    		// what the attribute is built on.
	    		if( g != null && ( sId = g.getId() ) != null && !"".equals( sId ) )
	    		{
	    			// In verbose mode, each accepted group is echoed to standard output before it
	    			// is inserted.
	    			if( verbose ) System.out.format( "Display Name: %s, Mail: %s, ID: %s%n", g.getDisplayName(), g.getMail(), sId );
	    			
	    			table.insert( createAttribute( sId, g.getDisplayName() ) );
	    		}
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
