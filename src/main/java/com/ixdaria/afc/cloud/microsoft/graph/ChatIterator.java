package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Chat;

/**
 * Walks the chats of a user.
 */
public abstract class ChatIterator extends GraphPageIterator<Chat>
{
	protected ChatIterator()
	{
		super();
	}

	protected ChatIterator(String sParentId)
	{
		super(sParentId);
	}
}
