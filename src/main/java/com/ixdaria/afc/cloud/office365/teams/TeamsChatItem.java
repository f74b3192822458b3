// Written for this build from the flattened com.ixdaria.sharepoint.ChatWrapper (same copy of a Chat):
// the chat a Teams chat attribute carries (007 TeamsChatIterator builds it; 008 TeamsFileBackup reads it).
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Chat;

/**
 * A Chat copied field by field.
 */
public class TeamsChatItem extends Chat implements TeamsItem
{
	public TeamsChatItem(Chat chat)
	{
		this.id = chat.getId();
		this.topic = chat.getTopic();
		this.createdDateTime = chat.getCreatedDateTime();
		this.lastUpdatedDateTime = chat.getLastUpdatedDateTime();
		this.chatType = chat.getChatType();
		this.members = chat.getMembers();
		this.tenantId = chat.getTenantId();
	}

	@Override
	public TeamsItem getTeamsItem()
	{
		return this;
	}
}
