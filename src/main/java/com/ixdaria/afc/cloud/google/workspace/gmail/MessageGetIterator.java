/*
 * Lazily pages through every message ID with GmailService.listMessages and turns each ID into a
 * metadata get request for batch execution. hasNext loads the next page only once the current page
 * is drained, and nextMessageGet takes from that page, so each next must follow a true hasNext.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudException;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class MessageGetIterator implements Iterator<Gmail.Users.Messages.Get>
{
	final GmailService service;
	private Queue<Message> pending;
	private String nextPageToken;
	
	MessageGetIterator( GmailAttributeIterator pOwner, GmailService pService) { service = pService; pending = null; nextPageToken = null; }

	@Override
	public boolean hasNext()
	{
		// Trace: the first call has no page and a null token, so it loads page one; when that page
		// empties and its token T is set, pending is cleared and page T is loaded; an empty page
		// with a null token ends iteration.
		if ( pending != null && pending.isEmpty())
		{
			if ( nextPageToken == null) return false;
			
			pending = null;
		}
		
		if ( pending == null)
		{
			try
			{
				ListMessagesResponse lRsp = service.listMessages( nextPageToken);
				List<Message> lMsgs = lRsp.getMessages();
				
				// A page without messages ends iteration regardless of its next page token.
				if ( lMsgs == null) return false;
				
				pending = new LinkedList<Message>( lMsgs);
				nextPageToken = lRsp.getNextPageToken();
			}
			catch ( CloudException e) { throw new RuntimeException( e); }
		}
			
		return !pending.isEmpty();
	}

	public Gmail.Users.Messages.Get nextMessageGet()
	{
		Message msg = pending.poll();
		
		// The assert holds only if hasNext returned true before this call.
		assert msg != null;
		
		try
		{
			return service.messageGetRequest( msg.getId());
		}
		catch ( IOException e) { throw new RuntimeException( e); }
	}

	@Override
	public Gmail.Users.Messages.Get next() { return nextMessageGet(); }
}
