package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it: user name and password for a net
 * share login (callers build it from Credentials.getUser/getPassword and read getUsername/getPassword).
 * Its toString, which goes into target and entry descriptions, names the user only.
 */
public class NetShareLoginCredentials extends NetShareCredentials
{
	private final String username;
	private final String password;

	public NetShareLoginCredentials(String username, String password)
	{
		this.username = username;
		this.password = password;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	@Override
	public String toString()
	{
		return "Username:" + username;
	}
}
