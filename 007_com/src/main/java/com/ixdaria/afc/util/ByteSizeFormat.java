package com.ixdaria.afc.util;

public class ByteSizeFormat
{
	/**
	 * Two decimal places with the unit suffix "B".
	 */
	public static String format(long bytes)
	{
		return UnitFormat.formatSize(bytes, 2, 0, "B");
	}
	
	public static String format(long bytes, int decimals)
	{
		return UnitFormat.formatSize(bytes, decimals, 0, "B");
	}
}
