// Written for this build (in no file): the port pair read from autoDiscovery.xml by 006 cbs.AutoDiscovery
// (server-port / client-port attributes); 009 AutoDiscoveryLoader names the same pair AutoDiscoveryConfig.
package com.ixdaria.cbs;

public class PortConfig
{
	private final int serverPort;
	private final int clientPort;

	public PortConfig(int serverPort, int clientPort)
	{
		this.serverPort = serverPort;
		this.clientPort = clientPort;
	}

	public int getServerPort()
	{
		return serverPort;
	}

	/** The port the client listens on for the servers' replies (008 backup.cmd.AutoDiscovery). */
	public int getClientPort()
	{
		return clientPort;
	}
}
