/*
 * Base for iterators over cached nodes, wrapping a CacheIterator. hasNext and release delegate to
 * the wrapped iterator, and getNodeName picks a label by that iterator's concrete type.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Releasable;
import com.ixdaria.sharepoint.CacheIterator;
import com.ixdaria.sharepoint.ChatMessageIterator;
import com.ixdaria.sharepoint.ContainerSource;
import com.ixdaria.sharepoint.ExchangeFolderIterator;
import com.ixdaria.sharepoint.NodeTypes;
import com.ixdaria.sharepoint.OutlookFolderBase;

import java.util.Iterator;

public abstract class NodeIterator implements Releasable, Iterator
{
	protected String name;
	protected CacheIterator source;

	public NodeIterator(String name, CacheIterator source)
	{
		this.name = name;
		this.source = source;
	}

	@Override
	public synchronized void release()
	{
		if (source != null)
		{
			source.release();
		}
	}

	@Override
	public synchronized boolean hasNext()
	{
		// A null source simply reports no more elements.
		return source != null && source.hasNext();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[NodeIterator.remove] Remove is not supported.");
	}

	public String getNodeName()
	{
		// Exchange folders give their sync token, and Outlook folders give their folder name.
		// Chats give their id or their name, depending on what NodeTypes says about this node's
		// name. Every other case, including a chat name matching neither test, gives the empty
		// string.
		if (source instanceof ExchangeFolderIterator)
			return ((ExchangeFolderIterator)source).getSyncToken();
		else if(source instanceof ChatMessageIterator)
		{
			ChatMessageIterator chatMessageIterator = (ChatMessageIterator) source;
			if(NodeTypes.isIdNode(name))
			{
				return chatMessageIterator.getChatId();
			}
			else if(NodeTypes.isNameNode(name))
			{
				return chatMessageIterator.getChatName();
			}
		}
		else if(source instanceof OutlookFolderBase)
			return ((OutlookFolderBase)source).getFolderName();

		return "";
	}

	public boolean isContainer()
	{
		// False for any source that is not a ContainerSource.
		return source instanceof ContainerSource && ((ContainerSource)source).isContainer();
	}
}
