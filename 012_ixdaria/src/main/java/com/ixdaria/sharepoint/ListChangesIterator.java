/*
 * Collects list-level changes for a whole site, represented by a placeholder site element, into
 * the pending-changes table from the stored change token. fetchChanges sends one query for deleted
 * objects and lists, inserts each ListChange, then moves the token to that of the last change
 * returned.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

// maintains changes for a SharePoint site since the last change token.
public class ListChangesIterator extends AbstractChangesIterator
{
	public ListChangesIterator(MetaFolderFactory owner, String siteUrl, String siteName, String tokenCode)
	{
		super(new DummyChangesSiteElement(owner, siteUrl, siteName), tokenCode);
	}
    
	private ListChangesIterator(String tokenCode, String parentPath, String basePath, CloudManager parentProvider, Class xClass, boolean recursive, boolean includeHidden, TemporaryTable pendingChanges, RowCursor cache, boolean readOnly, AbstractSharePointItem site, String newToken)
	{
		super(tokenCode, parentPath, basePath, parentProvider, xClass, recursive, includeHidden, pendingChanges, cache, readOnly, site, newToken);
	}

	protected ListChangesIterator copyWithCache(RowCursor cache)
	{
		return new ListChangesIterator(tokenCode, parentPath, basePath, parentProvider, xClass, recursive, includeHidden, pendingChanges, cache, readOnly, item, newToken);
	}
    
	@Override
	protected void fetchChanges()
	{
		try
		{
			ChangeQuery query = new ChangeQuery();

			query.setDeleteObject(true);
			query.setList(true);
			query.setChangeTokenStart(new ChangeToken(newToken));

			@SuppressWarnings("unchecked")
			List<SharePointChange> changeList = item.getConnection().getClient().getChanges(item.getDisplayName(), query, new ServiceOption(item.getConfig()));

			// A null or empty result leaves newToken as it was, so the next fetch asks again from
			// the same point.
			if ((changeList != null) && (changeList.size() > 0))
			{
				for (SharePointChange change : changeList)
					applyChange(change);

				// The token moves only after every change was inserted; if an insert throws, this
				// line is skipped and the old token stays while the error is recorded.
				newToken = changeList.get(changeList.size() - 1).getChangeToken().toString();
			}

		}
		catch (Throwable e)
		{
			error = e;
		}
	}

	/**
	 * Inserts each ListChange as a new row, with no lookup or merge against rows already pending;
	 * other change kinds are dropped.
	 */
	private void applyChange(SharePointChange change)
	{
		if (change instanceof ListChange)
		{
			try
			{
				pendingChanges.insert(toAttribute(change));
			}
			catch (Throwable e)
			{
				logger.error(e);
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	protected AbstractChangesIterator copyAsIterator(RowCursor cache)
	{
		return copyWithCache(cache);
	}

	@Override
	protected FileAttributeIterator copyAsFolder(RowCursor cache)
	{
		return copyWithCache(cache);
	}
}
