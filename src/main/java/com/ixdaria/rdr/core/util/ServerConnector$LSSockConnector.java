// Written from its caller (ServerConnector.getInstance, any proxy type but "HTTP": SOCKS). The built HTTP client has no
// SOCKS proxy support, so this connection refuses every post (no request bypasses the configured proxy).
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.net.NetConnection;

public class ServerConnector$LSSockConnector extends ServerConnector
{
	public ServerConnector$LSSockConnector(String host, String port, String username, String password)
	{
		super(new NetConnection("A SOCKS proxy (" + host + ":" + port + ") is not available for licence requests in this build"));
	}
}
