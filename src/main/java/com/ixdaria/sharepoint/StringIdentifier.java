/*
 * Wraps one string; equality, hash and text form all come from that value.
 */
package com.ixdaria.sharepoint;

public class StringIdentifier
{
	private String value;

	public String getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof StringIdentifier))
		{
			return false;
		}

		StringIdentifier sid = (StringIdentifier) obj;

		// Calls equals on this object's own value, so it must be non-null; a null value on the
		// other side simply gives false.
		return getValue().equals(sid.getValue());
	}

	@Override
	public int hashCode()
	{
		// A null value hashes to 0.
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString()
	{
		return value;
	}
}
