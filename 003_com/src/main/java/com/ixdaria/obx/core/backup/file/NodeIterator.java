package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.RowCursor;

import java.util.Iterator;

/**
 * This class retrieve items from a database cursor.
 */
public abstract class NodeIterator implements com.ixdaria.afc.util.Closable, Iterator
{
	/**
	 * May be null. hasNext then reports false, and close does nothing.
	 */
	protected RowCursor node = null;
	protected String name = "";

	/**
	 * Creates an instance of this class with a db cursor to retrieve items.
	 *
	 * @param name Folder path, used to tell chat from channel messages.
	 */
	public NodeIterator(String name, RowCursor node)
	{
		this.name = name;
		this.node = node;
	}

	/**
	 * Closes this iterator. The internal cursor assigned to this object get closed, too.
	 */
	@Override
	public synchronized void close()
	{
		if (node != null) node.close();
	}


	public synchronized boolean hasNext()
	{
		return node != null && node.hasNext();
	}

	public void remove()
	{
		throw new UnsupportedOperationException("[NodeIterator.remove] Remove is not supported.");
	}

	public String getPath14()
	{
		// The value depends on the cursor type. Unknown types, and chat cursors whose name is
		// neither a chat nor a channel path, give an empty string.
		if (node instanceof com.ixdaria.sharepoint.ExchangeFolderIterator)
		{
			return ((com.ixdaria.sharepoint.ExchangeFolderIterator) node).getToken();
		}
		else if (node instanceof com.ixdaria.sharepoint.ChatMessageIterator)
		{
			com.ixdaria.sharepoint.ChatMessageIterator it = (com.ixdaria.sharepoint.ChatMessageIterator) node;
			if (com.ixdaria.sharepoint.TeamsBackupMgr.isChatMessagesPath(name))
			{
				return it.getChatId();
			}
			else if (com.ixdaria.sharepoint.TeamsBackupMgr.isChannelMessagesPath(name))
			{
				return it.getThreadId();
			}
		}
		else if (node instanceof com.ixdaria.sharepoint.OutlookDirectory)
		{
			return ((com.ixdaria.sharepoint.OutlookDirectory) node).getLabel();
		}

		return "";
	}

	public boolean isFolder()
	{
		// True only for Resyncable cursors that report being resynced.
		return node instanceof com.ixdaria.sharepoint.Resyncable && ((com.ixdaria.sharepoint.Resyncable) node).isResynced();
	}
}
