package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the chats of a user.
 */
public class ListChatsResponse extends ListResourceResponse<Chat>
{
}
