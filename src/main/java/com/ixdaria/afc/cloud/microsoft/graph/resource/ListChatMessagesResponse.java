package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the messages of a chat or channel.
 */
public class ListChatMessagesResponse extends ListResourceResponse<ChatMessage>
{
}
