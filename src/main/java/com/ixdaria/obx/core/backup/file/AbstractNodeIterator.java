/*
 * Wraps a RowIterator as an Iterator for a folder path and leaves next() to subclasses. refresh
 * and hasNext delegate under the object's lock and treat a null row iterator as empty.
 * getDisplayId picks a token or id by the row iterator's concrete type and returns an empty string
 * for any other type, and isChangeBased tests the iterator for a stop request.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.PathPrefixSupport;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeFolderIterator;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttributeIterator;
import com.ixdaria.afc.cloud.office365.teams.TeamsChatMessageIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.backup.cmd.TeamsFileBackup;

import java.util.Iterator;

public abstract class AbstractNodeIterator<E, F extends FileAttribute> implements Refreshable, Iterator<E>
{
	protected String folderPath;
	protected RowIterator<F> iterator;

	public AbstractNodeIterator(String folderPath, RowIterator<F> iterator)
	{
		this.folderPath = folderPath;
		this.iterator = iterator;
	}

	@Override
	public synchronized void refresh()
	{
		if (iterator != null)
		{
			iterator.refresh();
		}
	}

	@Override
	public synchronized boolean hasNext()
	{
		return iterator != null && iterator.hasNext();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[NodeIterator.remove] Remove is not supported.");
	}
	
	public String getDisplayId()
	{
		if (iterator instanceof ExchangeFolderIterator)
		{
			return ((ExchangeFolderIterator)iterator).getSyncToken();
		}
		else if (iterator instanceof TeamsChatMessageIterator)
		{
			TeamsChatMessageIterator chat = (TeamsChatMessageIterator)iterator;
			// A Teams chat iterator whose folder path matches neither chat nor channel messages
			// falls through to the empty string.
			if (TeamsFileBackup.isChatMessagesPath(folderPath))
			{
				return chat.getSkipToken();
			}
			else if (TeamsFileBackup.isChannelMessagesPath(folderPath))
			{
				return chat.getDeltaToken();
			}
		}
		else if (iterator instanceof OutlookAttributeIterator)
		{
			return ((OutlookAttributeIterator)iterator).getParentFileId();
		}
		return "";
	}
	
	public boolean isChangeBased()
	{
		// False unless the row iterator implements PathPrefixSupport; only then is isStopRequested
		// called.
		return iterator instanceof PathPrefixSupport && ((PathPrefixSupport)iterator).isStopRequested();
	}

}
