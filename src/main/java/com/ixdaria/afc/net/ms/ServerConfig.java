package com.ixdaria.afc.net.ms;

import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;

/**
 * Listen settings of a messaging server (ServerConnectionManager): the host and port it listens on,
 * the socket backlog, SSL with its key store, the traffic limit, and the event source that gets the
 * server's flow events (rps ReceiveHandler passes its connection listeners, the OBS ContextListener
 * its DedupContext). ServerConnectionManager copies these values into the IXProtocol.Option it
 * opens the server socket with, so the defaults are that option's defaults.
 */
public class ServerConfig
{
	private final FlowEvent flowEvent;

	private String host = "";
	private int port;
	private int backlog;
	private boolean ssl;
	private String keyStorePath = "";
	private String keyStorePassword = "";
	private TrafficLimit trafficLimit = new TrafficLimit();

	public ServerConfig(FlowEvent flowEvent)
	{
		this.flowEvent = flowEvent;
	}

	public FlowEvent getFlowEvent() { return flowEvent; }

	public String getHost() { return host; }
	public void setHost(String host) { this.host = host; }
	/** The name the OBS ContextListener sets the host under (one member for the two names of one role). */
	public void setHostName(String hostName) { setHost(hostName); }

	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }

	public int getBacklog() { return backlog; }
	public void setBacklog(int backlog) { this.backlog = backlog; }

	public boolean isSsl() { return ssl; }
	public void setSsl(boolean ssl) { this.ssl = ssl; }

	public String getKeyStorePath() { return keyStorePath; }
	public void setKeyStorePath(String keyStorePath) { this.keyStorePath = keyStorePath; }

	public String getKeyStorePassword() { return keyStorePassword; }
	public void setKeyStorePassword(String keyStorePassword) { this.keyStorePassword = keyStorePassword; }

	public TrafficLimit getTrafficLimit() { return trafficLimit; }
	public void setTrafficLimit(TrafficLimit trafficLimit) { this.trafficLimit = trafficLimit; }
}
