/*
 * Lists the members and owners of one group as user attributes. The base user iterator is given no
 * user iterator. Instead, load asks the GraphService for the group's members and then its owners,
 * and passes each result to addUsers; only the owners batch is marked with true. Copies made by
 * withTable, createUserIterator and createIterator keep the group id and the service.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

public class ExchangeGroupUserIterator extends ExchangeUserIterator
{
	private final String groupId;
	
	private final GraphService grahpService;
	
	public ExchangeGroupUserIterator( ExchangeOnlineManager manager, String group_id, GraphService service, boolean bVerbose )
	{
		// null: here the users come from the group lookups in load, not from a supplied iterator.
		super( manager, null, bVerbose );

		groupId = group_id;
		grahpService = service;
	}
	
	private ExchangeGroupUserIterator( ExchangeOnlineManager manager, String name, String sortedName, String displayName, 
			Class<ExchangeAttribute> type, boolean bUseTable, boolean bCaseInsensitive, 
			TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean bFileOnly, 
			Iterator<? extends User> mailbox, String group_id, GraphService service, boolean bVerbose )
	{
		super( manager, name, sortedName, displayName, type, bUseTable, bCaseInsensitive, table, iterator, bFileOnly, mailbox, bVerbose );
		
		groupId = group_id;
		grahpService = service;
	}
	
	protected ExchangeGroupUserIterator withTable( RowIterator<ExchangeAttribute> iterator )
	{
		return new ExchangeGroupUserIterator( getManager(), 
				fileId,
				path,
				filter,
				attributeClass,
				gzip,
				encrypt,
				table,
				iterator,
				cached, 
				( users ),
				groupId,
				grahpService, 
				verbose );
	}
	
	@Override
	protected void load() throws CloudException
	{
		// Without a group id or a service, nothing is loaded and no error is raised.
		if( groupId == null || "".equals( groupId ) || grahpService == null ) return;
		
		try
		{
			addUsers( grahpService.getGroupMembers( groupId ), false );
			
			addUsers( grahpService.getGroupOwners( groupId ), true );
		}
		catch( RestClientException e )
		{
			// A REST failure in either lookup is rethrown as a CloudException that carries the
			// group id and the original cause.
			throw new CloudException( "[ExchangeGroupUserIterator.load] Unable to load members for group ID: " + groupId, e );
		}
	}
	
	@Override
	protected ExchangeUserIterator createUserIterator( RowIterator iterator )
	{
		return withTable( iterator );
	}

	@Override
	protected FileAttributeIterator createIterator( com.ixdaria.afc.db.tmp.RowIterator iterator )
	{
		return withTable( iterator );
	}
}
