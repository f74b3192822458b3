/*
 * Turns a cursor of StringKey message ids into Chat get-message requests, one per row, for
 * runReactionSync's batch. An IOException while building a request is wrapped in RuntimeException,
 * which runReactionSync unwraps back into the IOException.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.chat.v1.HangoutsChat;

import java.io.IOException;
import java.util.Iterator;

class MessageIterator implements Iterator<HangoutsChat.Spaces.Messages.Get> {

	final ChatDirectory directory;
	final RowCursor rowCursor;
	final String spaceId;
	
	MessageIterator(ChatDirectory directory, RowCursor rowCursor, String spaceId) {
		this.directory = directory;
		this.rowCursor = rowCursor;
		this.spaceId = spaceId;
	}

	@Override
	public boolean hasNext() {
		return rowCursor.hasNext();
	}

	public HangoutsChat.Spaces.Messages.Get nextMessage() {
		StringKey targetMsgId = (StringKey) rowCursor.next();
		try {
			// Each call consumes exactly one cursor row, so hasNext and next must alternate.
			return directory.chatApi.getMessageRequest(spaceId, targetMsgId.getText());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public HangoutsChat.Spaces.Messages.Get next() {
		return nextMessage();
	}

}
