package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageHostedContent;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListChatMessageHostedContentsResponse;

/**
 * Walks the hosted contents of a message, from their first page when it came in a batch request.
 */
public abstract class ChatMessageHostedContentIterator extends GraphPageIterator<ChatMessageHostedContent>
{
	protected ChatMessageHostedContentIterator()
	{
		super();
	}

	protected ChatMessageHostedContentIterator(ListChatMessageHostedContentsResponse firstPage)
	{
		super(firstPage);
	}
}
