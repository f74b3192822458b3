/*
 * Collects site change entries, from a change token onward, into the inherited temporary data set.
 * fetchChanges sends a ChangeQuery that starts at the current token and stores each ChangeContext
 * entry as a change attribute. It then moves the token to the last entry's token. Copies made for
 * other row iterators reuse the same data set, parent and current token string. The parent is the
 * minimal element built by the public constructor.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointChangeAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ChangeContext;
import com.renronor.share.ChangeEntry;
import com.renronor.share.ChangeQuery;
import com.renronor.share.ChangeToken;
import com.renronor.share.ServiceOption;

import java.util.Iterator;
import java.util.List;

public class SharePointChangesSiteIterator extends SharePointRecordIterator
{
	public SharePointChangesSiteIterator(final SharePointBaseManager manager, String sSiteUrl, String sParentPath,
			final String sToken)
	{
		// Wraps manager, site URL and parent path in a DummySharePointElement and hands it to the
		// superclass together with the starting token.
		super(new DummySharePointElement(manager, sSiteUrl, sParentPath), sToken);
	}

	private SharePointChangesSiteIterator(final String sSiteUrl, final String sParentPath, final String sStatePoint,
			final SharePointBaseManager manager, final Class<SharePointChangeAttribute> attributeType,
			final boolean bReturnFile, final boolean bDeleteAllAfterClose,
			final TemporaryTable<SharePointChangeAttribute> dataSet, final RowIterator<SharePointChangeAttribute> iterator,
			final boolean bReused, final SharePointElement parent, String token)
	{
		super(sSiteUrl, sParentPath, sStatePoint, manager, attributeType, bReturnFile, bDeleteAllAfterClose, dataSet, iterator, bReused, parent, token);
	}

	/**
	 * Builds a sibling iterator over another row iterator, passing on this instance's data set,
	 * parent, flags and current token.
	 */
	protected SharePointChangesSiteIterator copyWith(final RowIterator<SharePointChangeAttribute> rowIterator)
	{
		return new SharePointChangesSiteIterator(sSiteUrl, sParentPath, sStatePoint, getManager(), attributeType, bReturnFile, bDeleteAllAfterClose,
				dataSet, rowIterator, bReused, parent, token);
	}

	@Override
	protected void fetchChanges()
	{
		try
		{
			ChangeQuery xcq = new ChangeQuery();

			// The query asks for deleted objects and for list changes, starting from the stored
			// token.
			xcq.setDeleteObject(true);

			xcq.setList(true);

			xcq.setChangeTokenStart(new ChangeToken(token));

			List changes = parent.getContext().getService().getChanges(parent.getSiteUrl(), xcq, new ServiceOption(parent.getSettings()));

			// When nothing comes back, the token stays the same, so the next fetch repeats the
			// query from the same point.
			if (changes != null && changes.size() > 0)
			{
				for (Iterator iterator = changes.iterator(); iterator.hasNext();)
				{
					ChangeEntry change = (ChangeEntry) iterator.next();

					addChange(change);
				}

				// continue from the token of the last change next time
				token = ((ChangeEntry)changes.get(changes.size() - 1)).getToken().toString();
			}
		}
		catch (Throwable e)
		{
			// A failure of the query is stored in error rather than thrown, and the token is left
			// unchanged.
			error = e;
		}
	}

	private void addChange(final ChangeEntry change)
	{
		// Entries that are not ChangeContext are skipped. If converting or storing one entry
		// fails, the failure is reported through eventSource and the loop goes on with the rest.
		if (change instanceof ChangeContext)
		{
			try
			{
				dataSet.add(toChangeAttribute(change));
			}
			catch (Throwable e)
			{
				eventSource.fireErrorEvent(e);
			}
		}
	}

	/**
	 * Both factory methods return a copy bound to the given row iterator.
	 */
	@Override
	protected SharePointRecordIterator newIterator(RowIterator rowIterator)
	{
		return copyWith(rowIterator);
	}

	@Override
	protected FileAttributeIterator toFileIterator(RowIterator rowIterator)
	{
		return copyWith(rowIterator);
	}
}
