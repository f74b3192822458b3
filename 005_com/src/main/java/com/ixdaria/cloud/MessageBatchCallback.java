/*
 * Fetches full messages in batches for syncHistory and passes each one to
 * GmailManager.applyMessageChange as CREATED, which replaces the pending created entry with the
 * fetched message. Batches come from manager.gmailService, so login must already have run. An
 * SQLException from the merge and any failed request are thrown as RuntimeException, which
 * syncHistory unwraps.
 */
package com.ixdaria.cloud;

import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.sql.SQLException;
import java.util.Iterator;

class MessageBatchCallback extends BatchRequestExecutor
{
	final CacheConfig changes;
	final GmailManager manager;

	MessageBatchCallback(GmailManager _manager, Iterator requests, int batchSize, com.ixdaria.afc.util.Executor asyncExecutor, RateLimitRetryHandler retryHandler, CacheConfig _changes)
	{
		super(requests, batchSize, asyncExecutor, retryHandler);
		this.manager = _manager;
		this.changes = _changes;
	}

	@Override
	protected BatchRequest newBatch()
	{
		return this.manager.gmailService.newBatch();
	}

	protected void onMessageResult(Gmail.Users.Messages.Get request, Message message, HttpHeaders responseHeaders)
	{
		try
		{
			// The state is CREATED because only created entries were requested by
			// MessageGetIterator.
			manager.applyMessageChange(message, EntryState.CREATED, this.changes);
		}
		catch (SQLException e)
		{
			throw new RuntimeException(e);
		}
	}

	protected void onMessageError(Gmail.Users.Messages.Get request, Exception e)
	{
		throw new RuntimeException(e);
	}

	@Override
	protected void onFailure(AbstractGoogleJsonClientRequest request, Exception e)
	{
		onMessageError((Gmail.Users.Messages.Get) (Object) request, e);
	}

	@Override
	protected void onSuccess(AbstractGoogleJsonClientRequest request, Object result, HttpHeaders responseHeaders)
	{
		onMessageResult((Gmail.Users.Messages.Get) (Object) request, (Message) result, responseHeaders);
	}
}
