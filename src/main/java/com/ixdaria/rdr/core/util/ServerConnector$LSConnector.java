// Written from its caller (ServerConnector.getInstance, proxy disabled): a direct connection to the licence servers.
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.afc.net.NetConnection;

public class ServerConnector$LSConnector extends ServerConnector
{
	public ServerConnector$LSConnector()
	{
		super(new NetConnection(new HttpConnector(true, null, 5 * 60 * 1000)));
	}
}
