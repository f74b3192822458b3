package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Fetches, in batches, the metadata of the messages that the history sync found CREATED or
 * UPDATED ({@link ChangedMessageIterator} yields the requests and records each message's change
 * type), and puts the fetched message in place of the history's bare record in the change table,
 * keeping the change type. A message deleted since is a DELETED change: a message created and
 * then deleted within the same sync leaves no row, as applyMessageChange does. Any other failure
 * aborts the batch with a RuntimeException, which getChanges unwraps.
 */
class DClosure5 extends BatchExecutor<Message, Gmail.Users.Messages.Get>
{
	final GmailManager gmailManager;

	/** Message id to the ChangeType2 of its change. */
	final Map changeTypes;

	final TemporaryTable<GmailAttribute> changes;

	DClosure5( GmailManager pManager, GoogleServiceBase<?> pService, Iterator<Gmail.Users.Messages.Get> pGetIter, Map pChangeTypes, TemporaryTable<GmailAttribute> pChanges)
	{
		super( pService, pGetIter);

		gmailManager = pManager;
		changeTypes  = pChangeTypes;
		changes      = pChanges;
	}

	@Override
	protected void onSuccess( Gmail.Users.Messages.Get pGet, Message pMessage, HttpHeaders pResponseHeaders)
	{
		GmailAttribute lAttr = new GmailAttribute( pMessage, "GMAIL_MESSAGE");
		lAttr.setChangeType( ( ChangeType2) changeTypes.get( pMessage.getId()));

		GmailAttribute lPrev = changes.find( lAttr);
		if ( lPrev != null)
		{
			changes.update( lPrev, lAttr);
			lPrev.invalidateNonColumns();
		}
		else changes.insert( lAttr);
	}

	@SneakyThrows
	@Override
	protected void onFailure( Gmail.Users.Messages.Get pGet, Exception pException)
	{
		if ( GmailCallback.findJsonErrorResponse( pException, GoogleCallback.ErrorReason.notFound) != null)
		{
			GmailAttribute lAttr = new GmailAttribute( new Message().setId( pGet.getId()), "GMAIL_MESSAGE");
			lAttr.setChangeType( ChangeType2.DELETED);

			GmailAttribute lPrev = changes.find( lAttr);
			if ( lPrev != null && lPrev.getChangeType() == ChangeType2.CREATED) changes.delete( lPrev);
			else if ( lPrev != null) changes.update( lPrev, lAttr);
			else changes.insert( lAttr);
			return;
		}

		if ( pException instanceof CloudException) throw ( CloudException) pException;
		else throw new CloudException( pException.getMessage(), pException);
	}
}
