// Written for this build: the addresses of one host name that HttpClient2 fails over between (members taken from HttpClient2; follows the built autoupdate.IpAlias).
package com.ixdaria.afc.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The IP addresses of one host name, tried in turn by HttpClient2 when a connection fails.
 */
public class IpAlias
{
	private final String hostname;
	private String[] addresses;
	private int current = 0;

	/** Resolves the host name; throws when it cannot be resolved. */
	public IpAlias(String hostname) throws UnknownHostException
	{
		this.hostname = hostname;
		this.addresses = resolve(hostname);
	}

	private static String[] resolve(String hostname) throws UnknownHostException
	{
		InetAddress[] all = InetAddress.getAllByName(hostname);
		String[] result = new String[all.length];
		for (int i = 0; i < all.length; i++)
			result[i] = all[i].getHostAddress();
		return result;
	}

	public String getHostname()
	{
		return hostname;
	}

	/** The number of addresses of the host. */
	public synchronized int getCount()
	{
		return addresses.length;
	}

	/**
	 * The address now in use; with lookupAgain the host name is resolved again first (the
	 * address at the same position is returned). Null when no address is left.
	 */
	public synchronized String getAddress(boolean lookupAgain)
	{
		if (lookupAgain)
		{
			try
			{
				addresses = resolve(hostname);
			}
			catch (UnknownHostException e)
			{
				// keep the addresses known so far
			}
		}
		return (current < addresses.length) ? addresses[current] : null;
	}

	/** Moves on to the next address; null when all were tried. */
	public synchronized String next()
	{
		if (current < addresses.length)
			current++;
		return (current < addresses.length) ? addresses[current] : null;
	}

	/** Starts again from the first address. */
	public synchronized void reset()
	{
		current = 0;
	}
}
