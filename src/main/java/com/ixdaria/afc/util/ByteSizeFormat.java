/*
 * Formats byte counts through ByteUtil.formatBytes, with two decimals by default.
 */
package com.ixdaria.afc.util;

public class ByteSizeFormat
{
	public static String format(long bytes)
	{
		return ByteUtil.formatBytes(bytes, 0, 2);
	}
	
	public static String format(long bytes, int decimals)
	{
		return ByteUtil.formatBytes(bytes, 0, decimals);
	}
}
