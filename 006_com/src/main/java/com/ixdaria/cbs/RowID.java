/*
 * Wraps a string row identifier; two RowIDs are equal when their strings match, null matching only
 * null, and comparing with a non-RowID throws.
 */
package com.ixdaria.cbs;

public class RowID
{
	private String value = null;

	public RowID(String x)
	{
		value = x;
	}

	public String getValue()
	{
		return value;
	}

	public boolean equals(Object other)
	{
		if (other instanceof RowID)
		{
			RowID rid = (RowID)other;
			return (value == null) ? (rid.value == null) : value.equals(rid.value);
		}
		else
		{
			throw new RuntimeException("[IRow.RowID] other is not of RowID type!");
		}
	}

	public int hashCode()
	{
		return value.hashCode();
	}
}
