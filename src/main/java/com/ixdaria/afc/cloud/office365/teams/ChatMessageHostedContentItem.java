// Written for this build, in no file: the hosted content (inline image) of a chat or channel message as a
// TeamsAttribute carries it (007 TeamsHostedContentIterator builds it from a listed Graph hosted content; the
// flattened com.ixdaria.sharepoint.HostedContentIterator's HostedContentItem has the same role), copied field by field.
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageHostedContent;

/**
 * A message's hosted content copied field by field.
 */
public class ChatMessageHostedContentItem extends ChatMessageHostedContent implements TeamsItem
{
	public ChatMessageHostedContentItem(ChatMessageHostedContent content)
	{
		this.id = content.getId();
		this.contentBytes = content.getContentBytes();
		this.contentType = content.getContentType();
	}

	@Override
	public TeamsItem getTeamsItem()
	{
		return this;
	}
}
