package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ConversationMember;

/**
 * Walks the members of a chat or channel.
 */
public abstract class ConversationMemberIterator extends GraphPageIterator<ConversationMember>
{
	protected ConversationMemberIterator()
	{
		super();
	}

	protected ConversationMemberIterator(String sParentId)
	{
		super(sParentId);
	}
}
