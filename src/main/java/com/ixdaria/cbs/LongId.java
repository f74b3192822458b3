/*
 * Holds a single long value, read through getValue and shown in decimal by toString.
 */
package com.ixdaria.cbs;

public class LongId
{
	private long value;

	public long getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return new Long( value).toString();
	}
}
