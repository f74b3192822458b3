// Written from its caller (ServerConnector.getInstance, proxy type "HTTP"): the licence servers through an HTTP proxy.
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.afc.net.NetConnection;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

public class ServerConnector$LSProxyConnector extends ServerConnector
{
	public ServerConnector$LSProxyConnector(String host, String port, String username, String password)
	{
		super(new NetConnection(new HttpConnector(true, new ProxySettings(true, "HTTP", host, port, username, password), 5 * 60 * 1000)));
	}
}
