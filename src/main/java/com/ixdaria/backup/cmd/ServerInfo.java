/*
 * Describes a server's version, product, HTTP and HTTPS addresses and ports, UDP port and token.
 * toBytes sends these as a JSON object. equals compares the address sets and ports, and copy makes
 * a second instance that shares the same address collections.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerInfo
{
	boolean enabled = true;
	private String version;
	private String product;

	private Collection httpAddrs = new ArrayList();
	private String httpPort;
	private Collection httpsAddrs = new ArrayList();
	private String httpsPort;

	private String token;
	private String udpPort;

	/**
	 * Null strings become "", so the ports are never null later. The address collections are kept
	 * as given, by reference, and may be null.
	 */
	public ServerInfo(String version, String product, Collection httpAddrs, String httpPort, Collection httpsAddrs, String httpsPort, String udpPort)
	{
		this.version = version != null ? version : "";
		this.product = product != null ? product : "";
		this.httpAddrs = httpAddrs;
		this.httpPort = httpPort != null ? httpPort : "";
		this.httpsAddrs = httpsAddrs;
		this.httpsPort = httpsPort != null ? httpsPort : "";
		this.udpPort = udpPort != null ? udpPort : "";
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	/**
	 * The keys are fixed: version, product, httpAddr, httpPort, httpsAddr, httpsPort, token,
	 * udpPort. Every address must be a String. An exception is printed and whatever was put so far
	 * is still returned. Bytes use the platform default charset.
	 */
	public byte[] toBytes()
	{
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("version", version);
			jo.put("product", product);

			JSONArray ja1 = new JSONArray();
			for (String a : (Collection<String>) httpAddrs)
			{
				ja1.put(a);
			}

			JSONArray ja2 = new JSONArray();
			for (String a : (Collection<String>) httpsAddrs)
			{
				ja2.put(a);
			}

			jo.put("httpAddr", ja1);
			jo.put("httpPort", httpPort);
			jo.put("httpsAddr", ja2);
			jo.put("httpsPort", httpsPort);
			jo.put("token", token);
			jo.put("udpPort", udpPort);
		}
		catch (Exception excp)
		{
			excp.printStackTrace();
		}
		return jo.toString().getBytes();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public Collection getHttpAddrs()
	{
		return httpAddrs;
	}

	public String getHttpPort()
	{
		return httpPort;
	}

	public Collection getHttpsAddrs()
	{
		return httpsAddrs;
	}

	public String getHttpsPort()
	{
		return httpsPort;
	}

	/**
	 * A disabled argument equals anything. Otherwise the address lists must have the same size and
	 * each of the argument's addresses must be in this one, so order doesn't matter. Both ports
	 * must then match exactly; udpPort, token, version and product are ignored.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		if (!(o instanceof ServerInfo))
		{
			return false;
		}


		ServerInfo lSrvr = (ServerInfo) o;

		if (!lSrvr.isEnabled())
		{
			return true;
		}

		if (lSrvr.getHttpAddrs() != null && lSrvr.getHttpPort() != null)
		{
			if (lSrvr.getHttpAddrs().size() != getHttpAddrs().size())
			{
				return false;
			}

			Iterator lItrtr = lSrvr.getHttpAddrs().iterator();
			while (lItrtr.hasNext())
			{
				if (!getHttpAddrs().contains((String) lItrtr.next()))
				{
					return false;
				}
			}
		}

		if (lSrvr.getHttpsAddrs() != null && lSrvr.getHttpsPort() != null)
		{
			if (lSrvr.getHttpsAddrs().size() != getHttpsAddrs().size())
			{
				return false;
			}

			Iterator lItrtr = lSrvr.getHttpsAddrs().iterator();
			while (lItrtr.hasNext())
			{
				if (!getHttpsAddrs().contains((String) lItrtr.next()))
				{
					return false;
				}
			}
		}

		if (!lSrvr.getHttpPort().equals(getHttpPort()))
		{
			return false;
		}

		if (!lSrvr.getHttpsPort().equals(getHttpsPort()))
		{
			return false;
		}
		return true;
	}

	/**
	 * The copy passes the same collection objects to the constructor, so changing an address
	 * collection affects both instances; enabled is true in the copy.
	 */
	public ServerInfo copy()
	{
		ServerInfo si = new ServerInfo(version, product, httpAddrs, httpPort, httpsAddrs, httpsPort, udpPort);
		si.setToken(token);
		return (si);
	}

	public Object clone()
	{
		return (copy());
	}

}
