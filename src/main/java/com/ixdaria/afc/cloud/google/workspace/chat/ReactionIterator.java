/*
 * Turns table rows into reaction-list requests, looking ahead in hasNext for the next message that
 * reports reactions but has none stored, and records each message id with its create-time name in
 * the shared map.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.chat.v1.model.EmojiReactionSummary;
import com.google.api.services.chat.v1.model.Message;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An {@link Iterator} over {@link com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions.List}
 * requests for the messages that have reactions but no stored reactions yet.
 *
 * <p>Each message id returned is recorded in the given map with the message's attribute name.</p>
 *
 * @see MessageGetIterator
 */
class ReactionIterator implements Iterator<com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions.List> {

  /**
   * The request found by hasNext and not yet handed out; null means the next row must be searched.
   */
  private com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions.List peekIt;

  final RowIterator<ChatAttribute> rows;
  final String spaceId;
  final Map<String, String> keysByName;

  final ChatAttributeIterator owner;

  ReactionIterator(ChatAttributeIterator owner, RowIterator<ChatAttribute> rows, String spaceId, Map<String, String> keysByName) {
    this.owner = owner;
    this.rows = rows;
    this.spaceId = spaceId;
    this.keysByName = keysByName;

    this.peekIt = null;
  }

  @Override
  public boolean hasNext() {
    // Returns true without reading rows while a found request is waiting, so repeated hasNext
    // calls do not skip messages.
    if (peekIt != null) {
      return true;
    }

    loop:
    while (rows.hasNext()) {
      ChatAttribute entry = rows.next();
		// Rows that already hold reactions and special-event rows need no request.
		if (entry.getReactions() != null || "CHAT_SPECIAL_EVENT".equals(entry.getExtType())) {
			continue loop;
		}
		Message message = entry.getMessage();
		List<EmojiReactionSummary> reactionSummaries = message.getEmojiReactionSummaries();
      if (reactionSummaries != null && !reactionSummaries.isEmpty()) {
        try {
          String msgId = FileUtil.getName(message.getName());
          this.peekIt = owner.chatService.listReactions(spaceId, msgId, null);
          // Recorded only when the request was built, so the map covers exactly the messages that
          // were requested.
          keysByName.put(msgId, ChatUtil.getCreateTime(message));
          return true;
        } catch (IOException e) {
          // Wrap
			throw new RuntimeException(e.toString(), e);
        }
      }
    }
    return false;
  }

  /**
   * Hands out the waiting request and clears it; called without hasNext first, it returns null.
   */
  public com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions.List nextReactions() {
    com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions.List r = peekIt;
    peekIt = null;
    return r;
  }

  @Override
  public com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions.List next() {
    return nextReactions();
  }
}
