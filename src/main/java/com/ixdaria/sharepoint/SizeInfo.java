/*
 * Mutable holder of start, end, count and total values, all starting at zero.
 */
package com.ixdaria.sharepoint;

public class SizeInfo
{
	public long start = 0;
	public long end = 0;
	public long count = 0;
	public long total = 0;
	
	public SizeInfo()
	{
		start = 0;
		end = 0;
		count = 0;
		total = 0;
	}	
}
