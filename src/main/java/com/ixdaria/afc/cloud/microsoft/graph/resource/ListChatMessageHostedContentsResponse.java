package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the hosted contents of a message.
 */
public class ListChatMessageHostedContentsResponse extends ListResourceResponse<ChatMessageHostedContent>
{
}
