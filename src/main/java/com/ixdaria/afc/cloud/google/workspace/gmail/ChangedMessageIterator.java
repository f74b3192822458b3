/*
 * Turns change rows into Gmail metadata get requests for messages whose change is CREATED or
 * UPDATED, and records each message's change type in the shared map under its message ID. hasNext
 * looks ahead and buffers one request, and next hands it over and empties the buffer, so each next
 * must follow a true hasNext.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.google.api.services.gmail.Gmail;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

class ChangedMessageIterator implements Iterator<Gmail.Users.Messages.Get>
{
	final GmailManager gmailManager;
	final RowIterator changes;
	final Map changeTypes;
	private Gmail.Users.Messages.Get nextGet;
	
	ChangedMessageIterator( GmailManager pManager, RowIterator pChanges, Map pChangeTypes)
	{
		gmailManager = pManager;
		changes      = pChanges;
		changeTypes  = pChangeTypes;
		nextGet      = null;
	}

	@Override
	public boolean hasNext()
	{
		// A buffered request that has not been taken is kept, so repeated hasNext calls do not
		// consume further rows.
		if ( nextGet != null) return true;
		
		while ( changes.hasNext())
		{
			GmailAttribute change = ( GmailAttribute)( changes.next());
			ChangeType2 changeType = change.getChangeType();
			
			// Rows with any other change type are consumed and skipped.
			if ( ChangeType2.CREATED == changeType || ChangeType2.UPDATED == changeType)
			{
				String messageId = change.getName();
				
				try
				{
					nextGet = gmailManager.gmailService.messageGetRequest( messageId);
					// The map entry is written when the request is buffered, before the caller
					// takes it.
					changeTypes.put( messageId, changeType);
					
					return true;
				}
				catch ( IOException e) { throw new RuntimeException( e); }
			}
		}
		
		return false;
	}

	public Gmail.Users.Messages.Get takeNextGet()
	{
		// Yields null when nothing is buffered, for example when next is called without a
		// preceding hasNext.
		Gmail.Users.Messages.Get get = nextGet;
		
		nextGet = null;
		
		return get;
	}
	
	@Override
	public Gmail.Users.Messages.Get next() { return takeNextGet(); }
}
