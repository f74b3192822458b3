/*
 * Mutable pair of public long bounds, start and end, with no checks on their order.
 */
package com.ixdaria.sharepoint;

public class LongRangeA
{
	public long start;

	public long end;
}
