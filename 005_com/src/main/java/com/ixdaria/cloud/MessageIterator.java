/*
 * Walks every message of the mailbox page by page through listMessages, yielding for each a
 * prepared Gmail get request rather than the message itself. hasNext fetches a page only when the
 * queue is empty and a next-page token exists, and next only polls the queue, so hasNext must be
 * called first. CloudException from listing and IOException from preparing are wrapped in
 * RuntimeException, which loadAllMessages unwraps.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import com.ixdaria.afc.cloud.CloudException;

class  MessageIterator implements Iterator
{
	/* ------------------------ Constructor -----------------------*/

	MessageIterator(GmailFileSystem df, GmailService gmailService)
	{
		this.owner = df;
		this.client = gmailService;
		this.pending = null;
		this.nextPageToken = null;
	}

	/* ------------------------ Instance Variable ------------------------ */
	final GmailFileSystem owner;
	final GmailService client;
	private Queue<Message> pending;
	private String nextPageToken;

	/* ------------------------ Implemented Methods ------------------------ */

	@Override
	public boolean hasNext()
	{
		// pending is null before the first page. An emptied queue with no token ends iteration;
		// one with a token is dropped so that the next page is fetched.
		if (this.pending != null && this.pending.isEmpty())
		{
			if (this.nextPageToken == null)
			{
				return false;
			}
			this.pending = null;
		}

		if (this.pending == null)
		{
			try
			{
				ListMessagesResponse response = this.client.listMessages(this.nextPageToken);
				if (response.getMessages() == null)
				{
					// A page with no message list ends iteration even if it carries a token.
					return false;
				}
				this.pending = new LinkedList(response.getMessages());
				this.nextPageToken = response.getNextPageToken();
			}
			catch (CloudException e)
			{
				throw new RuntimeException(e);
			}
		}

		return !this.pending.isEmpty();
	}

	public Gmail.Users.Messages.Get nextGet()
	{
		Message message = this.pending.poll();
		try
		{
			assert message != null;
			return this.client.prepareGetMessage(message.getId());
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object next()
	{
		return nextGet();
	}
}
