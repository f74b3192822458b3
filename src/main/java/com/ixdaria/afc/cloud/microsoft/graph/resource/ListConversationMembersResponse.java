package com.ixdaria.afc.cloud.microsoft.graph.resource;

/**
 * A page of the members of a chat or channel.
 */
public class ListConversationMembersResponse extends ListResourceResponse<ConversationMember>
{
}
