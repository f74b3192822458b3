/*
 * Runs batched message get requests and inserts each returned message into the owning iterator as
 * an UPDATED entry.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Get;
import com.google.api.services.chat.v1.model.Message;

import java.sql.SQLException;
import java.util.Iterator;

class MessageFetcher extends BatchExecutor<Message, Get> {

	final ChatAttributeIterator owner;

	MessageFetcher(ChatAttributeIterator owner, GoogleServiceBase service, Iterator<Get> i) {
		super(service, i);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(Get pRequest, Message pMessage, HttpHeaders pHeaders) {
		try {
			owner.insert(ChatAttribute.newMessage(pMessage, ChangeType2.UPDATED));
		} catch (RuntimeException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onFailure(Get pRequest, Exception pException) {
		throw new RuntimeException(pException);
	}

}
