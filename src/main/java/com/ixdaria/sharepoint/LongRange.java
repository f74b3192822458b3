package com.ixdaria.sharepoint;

/**
 * Holds two longs.
 */
public class LongRange
{
	/**
	 * The starting value.
	 */
	public long start;
	/**
	 * The ending value.
	 */
	public long end;
}
