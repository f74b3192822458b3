// Written for this build (in no file): a Teams chat as the Teams store lists a user's chats (TeamsStore.getChats) and the chat iterator reads it; members as ExchangeTeamsChatIterator calls them.
package com.ixdaria.afc.cloud.office365.exchange;

public interface ExchangeChatInfo
{
	/** The chat's id. */
	String getId();

	/** The id of the user the chat belongs to. */
	String getOwnerId();
}
