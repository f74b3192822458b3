/*
 * Turns a cursor over pending changes into message get requests, skipping every entry whose state
 * is not CREATED. hasNext reads ahead and keeps the next request in currentGet, and next hands it
 * over and clears it. hasNext can therefore be called again and again without using up entries.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.Gmail;

import java.io.IOException;
import java.util.Iterator;

class MessageGetIterator implements Iterator
{
	final GmailManager manager;
	final ChangeCursor history;
	private Gmail.Users.Messages.Get currentGet;

	MessageGetIterator(GmailManager _manager, ChangeCursor _history)
	{
		this.manager = _manager;
		this.history = _history;
		this.currentGet = null;
	}

	@Override
	public boolean hasNext()
	{
		// A request already read ahead is kept until next takes it.
		if (this.currentGet != null)
		{
			return true;
		}

		while (history.hasNext())
		{
			GmailMessageEntry msgEntry = (GmailMessageEntry) history.next();
			if (msgEntry.getState() == EntryState.CREATED)
			{
				try
				{
					this.currentGet = manager.gmailService.messageRequest(msgEntry.getId());
					return true;
				}
				catch (IOException e)
				{
					// Wrapped because hasNext cannot throw checked exceptions.
					throw new RuntimeException(e);
				}
			}
		}

		return false;
	}

	public Gmail.Users.Messages.Get nextGet()
	{
		Gmail.Users.Messages.Get result = this.currentGet;
		// Clearing lets the next hasNext move the cursor on; calling next without hasNext returns
		// null.
		this.currentGet = null;
		return result;
	}

	@Override
	public Object next()
	{
		return this.nextGet();
	}
}
