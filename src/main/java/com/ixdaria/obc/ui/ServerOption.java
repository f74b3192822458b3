package com.ixdaria.obc.ui;

/**
 * An entry of the backup server host list of the server settings: the host text shown (with its
 * port when not the default, e.g. "h:8080") and its kind: 0 when the http and https addresses are
 * the same (the user picks the protocol), 1 for the http address only, 2 for the https address only.
 */
public class ServerOption
{
	public final int kind;
	public final String host;

	public ServerOption(int kind, String host)
	{
		this.kind = kind;
		this.host = host;
	}

	public int getKind()
	{
		return kind;
	}

	public String getHost()
	{
		return host;
	}

	/**
	 * The index of the entry with the host text whose kind allows the protocol kind asked for
	 * (1 http, 2 https): an entry of kind 0 serves both. -1 when none does.
	 */
	public static int find(ServerOption[] options, String host, int kind)
	{
		if (options == null || host == null)
			return -1;
		for (int i = 0; i < options.length; i++)
		{
			ServerOption o = options[i];
			if (o != null && host.equals(o.host) && (o.kind == kind || o.kind == 0))
				return i;
		}
		return -1;
	}

	@Override
	public String toString()
	{
		return host == null ? "" : host;
	}
}
