/*
 * Collects SharePoint list changes into a temporary table that the iterator then walks.
 * fetchChanges queries list item pages with a paging token and hands each page's changes to
 * applyChange. applyChange inserts a new row, or uses mergeChanges to combine it with the row
 * already stored for the same entry. pagingToken keeps the last non-empty token, and any failure
 * clears it and records the error. Copies over a subset of rows come from createSubIterator, which
 * carries over the parent's settings.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointChangeAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ChangeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemPage;
import com.ixdaria.afc.cloud.office365.sharepoint.element.PagingToken;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemQuery;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ChangeContext;
import com.renronor.share.ChangeEntry;
import com.renronor.share.ChangeRecord;
import com.ixdaria.sharepoint.ChangeType;
import com.ixdaria.sharepoint.ChangeTypeValue;
import com.renronor.share.ItemChangeEntry;

import java.sql.SQLException;

public class SharePointChangesListIterator
	extends SharePointRecordIterator
{
	public SharePointChangesListIterator(SharePointListElement element, String tmpPath)
	{
		super(element, tmpPath);
	}

	private SharePointChangesListIterator(String parentPath, String parentDisplayPath, String sourceName, SharePointManager manager, Class<SharePointChangeAttribute> attributeClass, boolean includeFolders, boolean includeFiles, TemporaryTable<SharePointChangeAttribute> table, RowIterator<SharePointChangeAttribute> data, boolean tracking, SharePointListElement element, String pagingToken)
	{
		super(parentPath, parentDisplayPath, sourceName, manager, attributeClass, includeFolders, includeFiles, table, data, tracking, element, pagingToken);
	}

	protected SharePointChangesListIterator createSubIterator(RowIterator<SharePointChangeAttribute> data)
	{
		return new SharePointChangesListIterator(parentPath, parentDisplayPath, sourceName, getManager(), attributeClass, includeFolders, includeFiles, table, data, sorted, (SharePointListElement) element, pagingToken);
	}

	@Override
	protected void fetchChanges()
	{
		try
		{
			ListItemCallback callback = new ListItemCallback(this, ((SharePointListElement) element).getSettings(), ChangeTimestamp.DEFAULT);

			// startItem stays 0; between requests only the paging token changes, and it moves the
			// query on to the next page.
			int startItem = 0;
			PagingToken token = new PagingToken(pagingToken);

			ListItemPage page;
			String token2;
			do
			{
				page = SharePointListItemQuery.queryPage(((SharePointListElement) element).getContext().getClient(), ((SharePointListElement) element).getSiteUrl(), ((SharePointListElement) element).getListId(), startItem, pageSize, token, callback);

				if (page.getChanges() != null)
				{
					applyChange(page.getChanges());
				}

				token = page.getNextPagingToken();
				token2 = page.getTokenString();
				// A page with an empty token string leaves pagingToken at the previous value, so
				// the field keeps the last non-empty token.
				if (token2 != null && !"".equals(token2))
				{
					pagingToken = token2;
				}
			}
			while (!page.isLastPage());
		}
		catch (Throwable t)
		{
			// Any failure, even on a later page, drops the saved position to "" and keeps the
			// Throwable in error.
			pagingToken = "";
			error = t;
		}
	}

	/**
	 * Maps the record's kind to a change type: Delete and MoveAway become DELETE_OBJECT, Rename
	 * becomes RENAME, SystemUpdate and unknown kinds become UPDATE. The entry is keyed by the
	 * record's token under parentPath.
	 */
	private void handleChangeRecord(ChangeRecord record)
	{
		ChangeTypeValue changeType;

		String nativeChangeType = record.getKind();
		ChangeType defines;
		if ("Delete".equals(nativeChangeType))
		{
			defines = ChangeType.DELETE_OBJECT;
		}
		else if ("MoveAway".equals(nativeChangeType))
		{
			defines = ChangeType.DELETE_OBJECT;
		}
		else if ("Rename".equals(nativeChangeType))
		{
			defines = ChangeType.RENAME;
		}
		else if ("Restore".equals(nativeChangeType))
		{
			// Restore records produce no entry at all.
			return;
		}
		else if ("SystemUpdate".equals(nativeChangeType))
		{
			defines = ChangeType.UPDATE;
		}
		else
		{
			// An unknown kind is still stored as an update, after a warning that names the kind.
			defines = ChangeType.UPDATE;

			eventSink.fireWarnEvent("[SharePointChangesListIterator.getChanges] Unknown ChangeType: " + nativeChangeType);
		}

		changeType = ChangeTypeValue.of(defines);
		ItemChangeEntry changeEntry = new ItemChangeEntry(record.getToken(), parentPath, changeType);
		applyChange(changeEntry);
	}

	/**
	 * Turns on the temporary table's tracking; stopTracking turns it off again.
	 */
	public void startTracking()
		throws SQLException
	{
		table.setTracking(true);
	}

	public void stopTracking()
		throws SQLException
	{
		table.setTracking(false);
	}

	/**
	 * Only item entries and change contexts are stored, and any other entry type is dropped. A
	 * failure on one change goes to eventSink and does not stop the caller's page loop.
	 */
	private void applyChange(ChangeEntry change)
	{
		SharePointChangeAttribute newChange;

		if (change instanceof ItemChangeEntry || change instanceof ChangeContext)
		{
			try
			{
				newChange = toAttribute(change);

				SharePointChangeAttribute oldChange = table.findEntry(newChange);
				if (oldChange != null)
				{
					// When mergeChanges returns null, the stored row is left as it is.
					newChange = mergeChanges(newChange, oldChange);

					if (newChange != null)
					{
						table.update(oldChange, newChange);
					}
				}
				else
				{
					table.insert(newChange);
				}
			}
			catch (Throwable t)
			{
				eventSink.fireErrorEvent(t);
			}
		}
	}

	// Returns the attribute that replaces the old one in the table, or null to leave the table unchanged.
	private SharePointChangeAttribute mergeChanges(SharePointChangeAttribute newChange, SharePointChangeAttribute oldChange)
	{
		ChangeEntry newChangeEntry = ((ChangeElement) newChange.getElement()).getChange();
		ChangeTypeValue newChangeType = newChangeEntry.getChangeType();

		ChangeEntry oldChangeEntry = ((ChangeElement) oldChange.getElement()).getChange();
		ChangeTypeValue oldChangeType = oldChangeEntry.getChangeType();

		// Example: an old update followed by a new delete switches the old entry to delete and
		// returns the old attribute, so table.update replaces the row with that same, now changed,
		// object.
		if (newChangeType.matches(ChangeType.DELETE_OBJECT))
		{
			if (oldChangeType.matches(ChangeType.DELETE_OBJECT))
			{
				// Both old and new change are delete. Keep the old change.
				return null;
			}

			// The delete overrides the old change.
			oldChangeEntry.setChangeType(newChangeType);

			return oldChange;
		}
		else if (newChangeType.matches(ChangeType.RENAME))
		{
			if (oldChangeType.matches(ChangeType.DELETE_OBJECT))
			{
				// Rename after delete is ignored.
				return null;
			}
			else if (newChangeEntry instanceof ItemChangeEntry)
			{
				if (oldChangeType.matches(ChangeType.RENAME))
				{
					// Both old and new change are Rename. Keep the old change.
					return null;
				}

				oldChangeEntry.setChangeType(newChangeType);

				return oldChange;
			}
			else
			{
				if (oldChangeType.matches(ChangeType.RENAME))
				{
					// Both old and new change are Rename. Keep the old change.
					return null;
				}

				oldChangeEntry.setChangeType(newChangeType);

				return oldChange;
			}
		}
		else if (oldChangeType.matches(ChangeType.RENAME))
		{
			if (newChangeEntry instanceof ItemChangeEntry && oldChangeEntry instanceof ItemChangeEntry)
			{
				((ItemChangeEntry) oldChangeEntry).setTime(((ItemChangeEntry) newChangeEntry).getTime());

				// Keep the old rename with the time of the new change.
				return oldChange;
			}

			return null;
		}

		// Neither change is a delete or a rename. Use the new change.
		return newChange;
	}

	/**
	 * Both views build a new iterator over the given rows through createSubIterator, sharing this
	 * iterator's table, manager and paging token.
	 */
	@Override
	protected SharePointRecordIterator copyWithTable(RowIterator table)
	{
		return createSubIterator(table);
	}

	@Override
	protected FileAttributeIterator asFileAttributeIterator(RowIterator table)
	{
		return createSubIterator(table);
	}
}
