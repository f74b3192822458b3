package com.ixdaria.cloudbacko;

/**
 * One backup server the client knows of, as the server settings panel lists it in its host
 * combo (JServerSettingsItemPanel): the server type ("OBS" for a backup server), its host and its
 * HTTP / HTTPS ports (text; "" when the server takes no connection of that protocol).
 */
public class ServerInfo
{
	/** The type of a backup server, the only type the server settings panel lists. */
	public static final String TYPE_OBS = "OBS";

	private final String type;
	private final String host;
	private final String httpPort;
	private final String httpsPort;

	/** Null strings become "" (the panel tests the ports against "" and the default ports). */
	public ServerInfo(String type, String host, String httpPort, String httpsPort)
	{
		this.type = type != null ? type : "";
		this.host = host;
		this.httpPort = httpPort != null ? httpPort : "";
		this.httpsPort = httpsPort != null ? httpsPort : "";
	}

	public String getType()
	{
		return type;
	}

	/** The host name or address; null when the server has none (the panel skips such entries). */
	public String getHost()
	{
		return host;
	}

	public String getHttpPort()
	{
		return httpPort;
	}

	public String getHttpsPort()
	{
		return httpsPort;
	}

	@Override
	public String toString()
	{
		return type + ":" + host + " (" + httpPort + "/" + httpsPort + ")";
	}
}
