// Written for this build (in no file): the Teams store ExchangeOnlineManager is handed (setTeamsManager) and lists a user's Teams chats from; members as it calls them. The 012 TeamsManager (v9) is its older form (listUserChats).
package com.ixdaria.afc.cloud.office365.exchange;

import java.util.HashSet;

public interface TeamsStore
{
	/** The Teams chats of the user with this id. */
	HashSet getChats(String userId);
}
