package com.ixdaria.sharepoint;

/**
 * Holds two longs.
 */
public class LongPair
{
	/**
	 * Public and mutable with no checks. Both values default to zero.
	 */
	public long first;
	public long second;
}
