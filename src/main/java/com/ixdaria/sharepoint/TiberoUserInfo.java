/*
 * A database user name and password pair, identified by the user name alone.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class TiberoUserInfo
{

	protected String userName = null;
	protected String password = null;

	public TiberoUserInfo(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}

	public boolean equals(Object p)
	{
		// Passwords are ignored, so two entries with the same name and different passwords are
		// equal; hashCode matches this.
		if(p instanceof com.ixdaria.sharepoint.TiberoUserInfo)
			return getUserName().equals(((TiberoUserInfo)p).getUserName());
		else
			return false;
	}

	public int hashCode()
	{
		// A null name hashes to 0.
		return userName == null ? 0 : userName.hashCode();
	}

	/**
	 * toString masks the password; toJson includes it in plain text.
	 */
	public String toString()
	{
		return "[TiberoUserInfo] Name=" + userName + ", Pwd=****";
	}

	public String toJson()
	{
		JSONObject jObj = new JSONObject();
		jObj.put("name", getUserName());
		jObj.put("pwd", getPassword());
		return jObj.toString();
	}

}
