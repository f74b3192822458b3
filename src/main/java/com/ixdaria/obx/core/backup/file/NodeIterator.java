/*
 * Adapts a temporary-database row iterator into a closable Iterator for one node path, leaving
 * next to subclasses. hasNext and close forward to the source and treat a null source as empty.
 * getName picks an identifier according to the concrete source type. isPartial reports whether the
 * source marked its results as partial.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.PartialResult;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeFolderIterator;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttributeIterator;
import com.ixdaria.afc.cloud.office365.teams.TeamsChatMessageIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.TeamsFileBackup;

import java.util.Iterator;

public abstract class NodeIterator<E, F extends FileAttribute> implements AutoCloseableResource, Iterator<E>
{
	protected String path;
	protected RowIterator<F> source;
	
	public NodeIterator(String path, RowIterator<F> source)
	{
		this.path = path;
		this.source = source;
	}

	@Override
	public synchronized void close()
	{
		if (source != null)
		{
			source.close();
		}
	}

	@Override
	public synchronized boolean hasNext()
	{
		// A null source counts as exhausted.
		return (source != null && source.hasNext()) ? true 
				                                    : false;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[NodeIterator.remove] Remove is not supported.");
	}
	
	public String getName()
	{
		if (source instanceof ExchangeFolderIterator)
		{
			return ((ExchangeFolderIterator)source).getFileId();
		}
		else if (source instanceof TeamsChatMessageIterator)
		{
			TeamsChatMessageIterator iterator = (TeamsChatMessageIterator)source;
			
			if (TeamsFileBackup.isChatMessagesPath(path))
			{
				return iterator.getChatId();
			}
			else if (TeamsFileBackup.isChannelMessagesPath(path))
			{
				return iterator.getChannelId();
			}
		}
		else if (source instanceof OutlookAttributeIterator)
		{
			return ((OutlookAttributeIterator)source).getParentFileId();
		}
		
		// Reached by Teams sources whose path is neither a chat nor a channel messages path, and
		// by any other source type.
		return "";
	}

	public boolean isPartial()
	{
		// False for any source that does not implement PartialResult.
		return ((source instanceof PartialResult) && ((PartialResult)source).isPartial());
	}
}
