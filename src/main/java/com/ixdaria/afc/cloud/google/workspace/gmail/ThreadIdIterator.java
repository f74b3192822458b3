/*
 * Lazily pages thread IDs from listThreadIds and keeps the current page's IDs in a queue. Unlike
 * MessageGetIterator, nextThreadId calls hasNext itself, so next works without a prior hasNext and
 * throws NoSuchElementException once the IDs run out.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudException;
import com.google.api.services.gmail.model.ListThreadsResponse;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;

class ThreadIdIterator implements Iterator<String>
{
	final GmailManager gmailManager;
	private String nextPageToken;
	private Queue<String> threadIds;
	
	ThreadIdIterator( GmailManager pGmailManager) { gmailManager = pGmailManager; nextPageToken = null; threadIds = null; }

	@Override
	public boolean hasNext()
	{
		// A drained queue with no next page token ends iteration; with a token, the queue is
		// dropped so the next page loads.
		if ( threadIds != null && threadIds.isEmpty())
		{
			if ( nextPageToken == null) return false;

			threadIds = null;
		}

		if ( threadIds != null) return true;

		try
		{
			ListThreadsResponse lRsp = gmailManager.gmailService.listThreadIds( nextPageToken);
			List<com.google.api.services.gmail.model.Thread> lThreads = lRsp.getThreads();
			
			// A page with no threads ends iteration regardless of its next page token.
			if ( lThreads == null || lThreads.isEmpty()) return false;
			
			threadIds = new LinkedList<String>();

			for ( com.google.api.services.gmail.model.Thread lThread : lThreads) threadIds.add( lThread.getId());
			
			// The token is stored only after the queue is filled; a null token marks this page as
			// the last.
			nextPageToken = lRsp.getNextPageToken();
			
			return true;
		}
		catch ( CloudException e) { throw new RuntimeException( e); }
	}

	public String nextThreadId()
	{
		if ( !hasNext())   throw new NoSuchElementException();
		else               return threadIds.poll();
	}

	@Override
	public String next() { return nextThreadId(); }
}
