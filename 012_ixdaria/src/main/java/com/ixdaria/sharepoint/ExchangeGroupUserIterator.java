/*
 * Lists the users of one group for the inherited mailbox listing. load adds the group's transitive
 * members and then its owners, passing true as the second argument to addMembers only for the
 * owners. Copies for a new row cursor carry the group id, service, skip list and photo flag.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.obx.core.backup.file.BackupException;

public class ExchangeGroupUserIterator extends MailboxLister
{

	private final String groupId;
	private final GraphService2 graphService;

	public ExchangeGroupUserIterator(Office365Connection folder, String groupId, GraphService2 service, boolean loadPhoto)
	{
		super(folder, null, loadPhoto);

		this.groupId = groupId;
		this.graphService = service;
	}

	private ExchangeGroupUserIterator(Office365Connection folder, String originPath, String nodeId, String shortName, Class attribute,
						    	   boolean isLoaded, boolean isFiltered, TemporaryTable table, RowCursor result,
						    	   boolean leafFirst, Iterator skipList, String groupId, GraphService2 service, boolean loadPhoto)
	{

		super(folder, originPath, nodeId, shortName, attribute, isLoaded, isFiltered, table, result, leafFirst, skipList, loadPhoto);
		this.groupId = groupId;
		this.graphService = service;
	}

	protected ExchangeGroupUserIterator copyWithListener(RowCursor newListener)
	{

		ExchangeGroupUserIterator copy =
			new ExchangeGroupUserIterator(getFolder(), originPath, nodeId, shortName, attributeClass, loaded, filtered, resultTable,
						   				newListener, leafFirst, skipList, groupId, graphService, loadPhoto);
		return copy;
	}

	@Override
	protected void load() throws BackupException
	{
		// Without a group id or a service the listing is empty instead of failing.
		if(groupId == null || "".equals(groupId) || graphService == null)
		{
			return;
		}

		try
		{
			// list group transitive members
			addMembers(graphService.listGroupTransitiveMembers(groupId), false);

			// list group owners
			addMembers(graphService.listGroupOwners(groupId), true);
		}
		catch(ServiceException e)
		{
			// A ServiceException from either request aborts the load; members already added by the
			// first call are not removed here.
			throw new BackupException("[ExchangeGroupUserIterator.load] Unable to load members for group ID: " + groupId, e);
		}
	}

	/**
	 * copyWith and createHandler both return the same kind of copy bound to the new cursor.
	 */
	@Override
	protected MailboxLister copyWith(RowCursor newListener)
	{

		return copyWithListener(newListener);
	}
	
	@Override
	protected AttributeIterator createHandler(RowCursor newListener)
	{
		return copyWithListener(newListener);
	}

}
