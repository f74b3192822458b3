/*
 * Collects the changes of one SharePoint list into a pending-changes table, page by page from a
 * stored change token. fetchChanges drives a fetcher whose listener calls back into applyChange
 * and queueChangeEvent, and applyChange folds each change into any pending row for the same object
 * through mergeChanges. commitChanges and rollbackChanges end the batch on that table, and the
 * copy methods build iterators holding the same table reference, token and settings with another
 * cursor.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

// maintains changes for a SharePoint List since the last change token.
public class ChangesListIterator extends AbstractChangesIterator
{
	public ChangesListIterator(SharePointListElement list, String tokenCode)
	{
		super(list, tokenCode);
	}

	private ChangesListIterator(String tokenCode,
								String parentPath,
								String basePath,
								CloudManager parentProvider,
								Class xClass,
								boolean recursive,
								boolean includeHidden,
								TemporaryTable pendingChanges,
                                RowCursor cache,
								boolean readOnly,
								SharePointListElement list,
								String newToken)
	{
		super(tokenCode,
              parentPath,
              basePath,
              parentProvider,
              xClass,
              recursive,
              includeHidden,
              pendingChanges,
              cache,
              readOnly,
              list,
              newToken);
	}

	protected ChangesListIterator copyWithCache(RowCursor cache)
	{
		return new ChangesListIterator(tokenCode,
                                       parentPath,
									   basePath,
									   parentProvider,
									   xClass,
									   recursive,
									   includeHidden,
									   pendingChanges,
									   cache,
									   readOnly,
									   (SharePointListElement)item,
									   newToken);
	}

	@Override
	protected void fetchChanges()
	{
		try
		{
			// 获取某个SharePoint List中发生变化的情况
			ChangesListener listener = new ChangesListener(this, ((SharePointListElement)item).getConfig(), ChangeConstants.PARAMS);
			int start = 0;
			MoveField tokenInfo = new MoveField(newToken);
			CursorItemPage changeList;

			// Each pass asks for one page of up to pageSize changes from the current tokenInfo,
			// then moves tokenInfo to the page's next info; the loop ends once a page reports no
			// more.
			do
			{
                changeList = ListChangesFetcher.fetch(((SharePointListElement)item).getConnection().getClient(), ((SharePointListElement)item).getDisplayName(), (SharePointListInfo)((SharePointListElement)item).getEntity(), 0, pageSize, tokenInfo, listener);

				if (changeList.getCursor() != null)
					applyChange(changeList.getCursor());

                tokenInfo = changeList.getNextInfo();
                String newToken1 = changeList.getNextToken();

				// A null or empty next token leaves newToken at its last value, so a page without
				// a token keeps the progress made so far.
				if ((newToken1 != null) && !"".equals(newToken1))
					newToken = newToken1;
			}
			while (changeList.hasMore());
		}
		catch (Throwable e)
		{
			// Any failure, including a RuntimeException thrown by applyChange, clears the token
			// and records the error.
			newToken = "";
			error = e;
		}

	}

	/**
	 * Maps the service's change type name to a ChangeType for the item id: "Delete" and "MoveAway"
	 * become DELETE_OBJECT, "Rename" becomes RENAME, "Restore" is dropped, and "SystemUpdate" or
	 * any other name, null included, becomes UPDATE, with only the unlisted names logged.
	 */
	void queueChangeEvent(ChangeItem item)
	{
		String xCode = item.getChangeType();
		ChangeType code;

		if ("Delete".equals(xCode))
			code = ChangeType.DELETE_OBJECT;
		else if ("MoveAway".equals(xCode))
			code = ChangeType.DELETE_OBJECT;
		else if ("Rename".equals(xCode))
			code = ChangeType.RENAME;
		else if ("Restore".equals(xCode))
			return;
		else if ("SystemUpdate".equals(xCode))
			code = ChangeType.UPDATE;
		else
		{   // treating unknow as update anyway
			code = ChangeType.UPDATE;
			logger.warn("[SharePointChangesListIterator.getChanges] Unknown ChangeType: " + xCode);
		}

		applyChange(new ItemChange(item.getItemId(), tokenCode, ChangeTypeSet.of(code)));
	}

	public void commitChanges() throws SQLException
	{
		pendingChanges.commitIfDue(true);
	}

	public void rollbackChanges() throws SQLException
	{
		pendingChanges.rollback();
	}

	/**
	 * Only ItemChange and ListChange are stored. If a matching row is already pending, the merge
	 * result replaces it and a null result leaves it alone; otherwise the change is inserted.
	 * Storage errors are logged and rethrown unchecked, which ends the current fetch.
	 */
	void applyChange(SharePointChange change)
	{
		if ((change instanceof ItemChange) || (change instanceof ListChange))
			try
			{
				SharePointChangeAttribute tac = toAttribute(change);
				SharePointChangeAttribute oac = (SharePointChangeAttribute)pendingChanges.findOne(tac);

				if (oac != null)
				{
					tac = mergeChanges(tac, oac);

					if (tac != null)
						pendingChanges.update(oac, tac);
				}
				else
				{
					pendingChanges.insert(tac);
				}
			}
			catch (Throwable e)
			{
				logger.error(e);
				throw new RuntimeException(e);
			}
	}

	/**
	 * Decides what a pending row holds after a second change to the same object; null means keep
	 * the row unchanged. A delete turns a pending non-delete into a delete. A rename is ignored
	 * after a pending delete or rename, else it replaces the pending types. Another change after a
	 * pending rename keeps RENAME but takes the new item when both are ItemChanges, else it is
	 * dropped. Otherwise the new row wins: UPDATE then DELETE gives DELETE, DELETE then UPDATE
	 * gives UPDATE.
	 */
	private SharePointChangeAttribute mergeChanges(SharePointChangeAttribute newAC, SharePointChangeAttribute oldAC)
	{
		SharePointChange newTC = ((ChangeElement)newAC.getItem()).getChange();
		ChangeTypeSet newAT = newTC.getChangeTypes();
		SharePointChange oldTC = ((ChangeElement)oldAC.getItem()).getChange();
		ChangeTypeSet oldAT = oldTC.getChangeTypes();

		if (newAT.matches(ChangeType.DELETE_OBJECT))
		{
			if (oldAT.matches(ChangeType.DELETE_OBJECT))
				return null;

			// The pending change is mutated in place and returned, so update writes that same
			// object back with the new types.
			oldTC.setChangeTypes(newAT);
			return oldAC;
		}

		if (newAT.matches(ChangeType.RENAME))
		{
			if (oldAT.matches(ChangeType.DELETE_OBJECT))
				return null;

			if (newTC instanceof ItemChange)
			{
				if (oldAT.matches(ChangeType.RENAME))
					return null;

				oldTC.setChangeTypes(newAT);
				return oldAC;
			}

			if (oldAT.matches(ChangeType.RENAME))
				return null;

			oldTC.setChangeTypes(newAT);
			return oldAC;
		}

		if (oldAT.matches(ChangeType.RENAME))
		{
			if ((newTC instanceof ItemChange) && (oldTC instanceof ItemChange))
			{
				((ItemChange)oldTC).setItem(((ItemChange)newTC).getItem());
				return oldAC;
			}

			return null;
		}

		return newAC;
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
