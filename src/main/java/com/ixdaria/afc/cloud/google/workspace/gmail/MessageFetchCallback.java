/*
 * Batch executor for the "All Mail" listing: each returned message becomes a GMAIL_MESSAGE
 * attribute, which is prepared and inserted through the owning GmailAttributeIterator. Failures
 * reported as notFound are ignored, and any other failure is raised as CloudException.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.sql.SQLException;
import java.util.Iterator;

import lombok.SneakyThrows;

class MessageFetchCallback extends BatchExecutor<Message, Gmail.Users.Messages.Get>
{
	final GmailAttributeIterator owner;
	
	MessageFetchCallback( GmailAttributeIterator pOwner, GoogleServiceBase<?> pService, Iterator<Gmail.Users.Messages.Get> pGetIter)
	{
		super( pService, pGetIter);
		
		owner = pOwner;
	}

	@Override
	protected void onSuccess( Gmail.Users.Messages.Get pGet, Message pMessage, HttpHeaders pResponseHeaders)
	{
		GmailAttribute lAttr = new GmailAttribute( pMessage, "GMAIL_MESSAGE");
		
		owner.prepareAttribute( lAttr);
		
		try
		{
			// Runtime failures from the insert are rethrown wrapped in a new RuntimeException.
			owner.insert( lAttr);
		}
		catch ( RuntimeException e) { throw new RuntimeException( e); }
	}

	@SneakyThrows
	@Override
	protected void onFailure( Gmail.Users.Messages.Get pGet, Exception pException)
	{
		// A message reported as notFound is skipped, so it is left out of the listing rather than
		// failing it.
		if ( GmailCallback.findJsonErrorResponse( pException, GoogleCallback.ErrorReason.notFound) != null) return;

		// @SneakyThrows lets the CloudException leave this override without a throws clause.
		if ( pException instanceof CloudException) throw ( CloudException) pException;
		else throw new CloudException( pException.getMessage(), pException);
	}
}
