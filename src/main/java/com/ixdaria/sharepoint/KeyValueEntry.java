/*
 * Key, value and count kept in public mutable fields; only value and count have getters.
 */
package com.ixdaria.sharepoint;

public class KeyValueEntry
{
	public String key;
	public String value;
	public int count;

	public String getValue()
	{
		return value;
	}

	public int getCount()
	{
		return count;
	}
}
