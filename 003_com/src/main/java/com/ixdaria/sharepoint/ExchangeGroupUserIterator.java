/*
 * Lists the users of one group into the iterator's table. It asks the graph service first for the
 * group's transitive members and then for its owners. Copies built by copy and wrapDelegate carry
 * the group id and service together with the parent's table and user iterator.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

public class ExchangeGroupUserIterator
	extends ExchangeUserIterator
{
	private final String groupId;
	private final GraphService userSource;

	public ExchangeGroupUserIterator(ExchangeOnlineManager ewsService, String gid, GraphService userSource, boolean verbose)
	{
		super(ewsService, null, verbose);

		this.groupId = gid;
		this.userSource = userSource;
	}

	private ExchangeGroupUserIterator(ExchangeOnlineManager mgr, String participant, String rootPath, String path, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable visited, RowCursor delegate, boolean loaded, Iterator list, String gid, GraphService userSource, boolean verbose)
	{
		super(mgr, participant, rootPath, path, itemClass, includeFiles, recursive, visited, delegate, loaded, list, verbose);

		this.groupId = gid;
		this.userSource = userSource;
	}

	protected ExchangeGroupUserIterator copyWithContext(RowCursor u)
	{
		return new ExchangeGroupUserIterator(getFolder(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, u, loaded, iterator, groupId, userSource, verbose);
	}

	@Override
	protected void load() throws CloudException2
	{
		// A missing group id or service leaves the table empty instead of failing.
		if (groupId == null || "".equals(groupId) || userSource == null) return;

		try
		{
			addUsers(userSource.listGroupTransitiveMembers(groupId), false);

			// Owners are added after members, with the second addUsers argument true instead of
			// false.
			addUsers(userSource.listGroupOwners(groupId), true);
		}
		catch(CloudException ex)
		{
			throw new CloudException2("[ExchangeGroupUserIterator.load] Unable to load members for group ID: " + groupId, ex);
		}
	}

	@Override
	protected ExchangeUserIterator copy(RowCursor u)
	{
		return copyWithContext(u);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor u)
	{
		return copyWithContext(u);
	}
}
