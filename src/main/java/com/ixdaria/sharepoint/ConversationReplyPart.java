package com.ixdaria.sharepoint;

/**
 * The different parts of a message in a conversation.
 */
public enum ConversationReplyPart
{
    LATEST_REPLY,
    SUBJECT,
    SIGNATURE,
    /**
     * OTHER covers any part that is not the reply, subject or signature.
     */
    OTHER
}
