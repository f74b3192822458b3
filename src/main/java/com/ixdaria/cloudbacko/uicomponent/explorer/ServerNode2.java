package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MAPINodes$MAPINode;

/**
 * Written for this build (no part holds it): the placeholder MAPI server node that
 * JMSExchangeMailTreeExplorer makes for a server named by the saved backup sources but not listed
 * live (same five arguments as MAPINodes$MAPINode: server name, path, type, folder flag, display
 * name). Its tree cell renderer draws such servers in red.
 */
public class ServerNode2 extends MAPINodes$MAPINode
{
	public ServerNode2(String serverName, String path, String type, boolean isDir, String displayName)
	{
		super(serverName, path, type, isDir, displayName);
	}
}
