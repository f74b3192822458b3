/*
 * Handles batched Gmail message fetches. Each message response becomes a GmailMessageEntry of type
 * "GMAIL_MESSAGE", which is added to the owner and written to its store. Batches come from the
 * service's newBatch. An SQLException while storing, and any per-request error, are thrown out of
 * the callback as unchecked RuntimeExceptions.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.Listener;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.sql.SQLException;
import java.util.Iterator;

class GmailMessageBatch extends BatchRequestExecutor<Gmail.Users.Messages.Get, Message> {
	final GmailFileSystem owner;

	final GmailService source;

	GmailMessageBatch(GmailFileSystem owner, Iterator ids, int size, Listener listener, RateLimitRetryHandler op, GmailService src) {
		super(ids, size, listener, op);
		this.owner = owner;
		this.source = src;
	}

	@Override
	protected BatchRequest newBatch() {
		return source.newBatch();
	}

	@Override
	protected void handleMessage(Gmail.Users.Messages.Get get_Mgs, Message tmpMsg, HttpHeaders responseHeaders) {
		GmailMessageEntry entry = new GmailMessageEntry(tmpMsg, "GMAIL_MESSAGE");
		owner.addEntry(entry);
		try {
			owner.store.add(entry);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void handleError(Gmail.Users.Messages.Get get_Mgs, Exception e) {
		throw new RuntimeException(e);
	}
}
