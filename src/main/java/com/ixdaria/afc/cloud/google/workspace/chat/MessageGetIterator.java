package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.StringRow;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Get;

import java.io.IOException;
import java.util.Iterator;

/**
 * An {@link Iterator} over {@link com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Get}
 *
 * @see ReactionIterator
 */
class MessageGetIterator implements Iterator<Get> {
	final RowIterator<StringRow> rows;
	final String spaceId;

	final ChatAttributeIterator owner;

	/**
	 * @param owner  the {@link ChatAttributeIterator}
	 * @param rows   the {@link RowIterator} to get the message ids from
	 * @param spaceId the space id
	 */
	MessageGetIterator(ChatAttributeIterator owner, RowIterator<StringRow> rows, String spaceId) {
		this.owner = owner;
		this.rows = rows;
		this.spaceId = spaceId;
	}

	@Override
	public boolean hasNext() {
		return rows.hasNext();
	}

	/**
	 * Builds one Get per queued message id. The IOException is wrapped because Iterator.next
	 * cannot throw it, and refreshMessages unwraps it again.
	 */
	public Get nextGet() {
		StringRow row = rows.next();
		try {
			return owner.chatService.getMessageRequest(spaceId, row.getValue());
		} catch (IOException e) {
			// Wrap
			throw new RuntimeException(e);
		}
	}

	@Override
	public Get next() {
		return nextGet();
	}

}
