/*
 * Turns a cursor of ChatAttribute rows into list-reactions requests for runMessageSync's batch.
 * hasNext looks ahead: it skips rows with items, special-event rows and messages without emoji
 * reactions, then builds a request for the next matching row. It also records that row's message
 * id and path in the changedMessages map it shares with the batch. next hands over that request
 * and clears it.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.chat.v1.HangoutsChat;
import com.google.api.services.chat.v1.model.Message;

import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ReactionIterator implements Iterator<HangoutsChat.Spaces.Messages.Reactions.List> {

	final ChatDirectory directory;
	final RowCursor rowCursor;
	final String spaceId;
	final Map<String, String> changedMessages;
	private HangoutsChat.Spaces.Messages.Reactions.List current;
	
	ReactionIterator(ChatDirectory directory, RowCursor rowCursor, String spaceId, Map<String, String> changedMessages) {
		this.directory = directory;
		this.rowCursor = rowCursor;
		this.spaceId = spaceId;
		this.changedMessages = changedMessages;
		this.current = null;
	}

	@Override
	public boolean hasNext() {
		// A pending request makes repeated hasNext calls return true without advancing the cursor.
		if (current != null) {
			return true;
		}
		while (rowCursor.hasNext()) {
			ChatAttribute chatMsgAttr = (ChatAttribute) rowCursor.next();
			if (chatMsgAttr.getItems() != null ||
					"CHAT_SPECIAL_EVENT".equals(chatMsgAttr.getEntryType())) {
				continue;
			}
			Message msg = chatMsgAttr.getMessage();
			List emojiReactions =  msg.getEmojiReactionSummaries();
			if (emojiReactions == null || emojiReactions.isEmpty()) {
				continue;
			}
			try {
				String messageId = FileUtil.getBaseName(msg.getName());
				this.current = directory.chatApi.listReactionsRequest(spaceId, messageId, null);
				this.changedMessages.put(messageId, ChatMessageUtil.getMessagePath(msg));
				return true;
			} catch (IOException e) {
				// Wrapped so that runMessageSync can unwrap it back into the IOException.
				throw new RuntimeException(e.toString(), e);
			}
		}
		return false;
	}

	/**
	 * Returns null unless hasNext has prepared a request since the last call.
	 */
	public HangoutsChat.Spaces.Messages.Reactions.List nextReactions() {
		HangoutsChat.Spaces.Messages.Reactions.List rs = this.current;
		this.current = null;
		return rs;
	}
	
	@Override
	public HangoutsChat.Spaces.Messages.Reactions.List next() {
		return nextReactions();
	}

}
