// Written for this build (in no file): the Teams store ExchangeOnlineManager is handed (setTeamsManager), lists a user's Teams chats from and reaches the Graph service through; members as it calls them (beside ExchangeOnlineManager, as it needs GraphService). The 012 TeamsManager (v9) is its older form (listUserChats).
package com.ixdaria.afc.cloud.office365.exchange;

import java.util.HashSet;

public interface TeamsStore
{
	/** The Teams chats of the user with this id. */
	HashSet getChats(String userId);

	/** The Graph service the store lists Teams through. */
	GraphService getGraphService();

	/**
	 * A chat that getChats has listed, by its id; null when no listing has returned it yet (the 012
	 * TeamsManager.getChat over the chats its listUserChats collected).
	 */
	com.ixdaria.afc.cloud.microsoft.graph.resource.Chat getChat(String chatId);
}
