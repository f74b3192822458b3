package com.ixdaria.autoupdate;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The IP addresses of one host name, tried in turn by HttpClient when a connection fails.
 */
public class IpAlias
{
	private final String hostname;
	private String[] ips;
	private int current = 0;

	public IpAlias(String hostname) throws UnknownHostException
	{
		this.hostname = hostname;
		this.ips = resolve(hostname);
	}

	private static String[] resolve(String hostname) throws UnknownHostException
	{
		InetAddress[] addresses = InetAddress.getAllByName(hostname);
		String[] result = new String[addresses.length];
		for (int i = 0; i < addresses.length; i++)
			result[i] = addresses[i].getHostAddress();
		return result;
	}

	public String getHostname()
	{
		return hostname;
	}

	/**
	 * The address now in use; with lookupAgain the host name is resolved again first (the
	 * address at the same position is returned), null when no address is left.
	 */
	public synchronized String getIp(boolean lookupAgain)
	{
		if (lookupAgain)
		{
			try
			{
				ips = resolve(hostname);
			}
			catch (UnknownHostException e)
			{
				// keep the addresses known so far
			}
		}
		return (current < ips.length) ? ips[current] : null;
	}

	/**
	 * Moves on to the next address; null when all were tried.
	 */
	public synchronized String nextIp()
	{
		if (current < ips.length)
			current++;
		return (current < ips.length) ? ips[current] : null;
	}

	/**
	 * Starts again from the first address.
	 */
	public synchronized void reset()
	{
		current = 0;
	}
}
