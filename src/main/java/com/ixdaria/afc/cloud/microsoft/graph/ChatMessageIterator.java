package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage;

/**
 * Walks the messages of a chat or channel, or the replies to a message.
 */
public abstract class ChatMessageIterator extends GraphPageIterator<ChatMessage>
{
	protected ChatMessageIterator()
	{
		super();
	}

	protected ChatMessageIterator(String sParentId)
	{
		super(sParentId);
	}
}
