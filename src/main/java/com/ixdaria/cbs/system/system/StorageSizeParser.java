package com.ixdaria.cbs.system.system;

/**
 * Written for this build (in no file; SwapTotalListener and SwapFreeListener need it): turns a
 * size as top prints it on its "Swap:" line, a whole number and a one-letter unit ("512M"), into
 * bytes. The units are binary: K, M, G, T and P are powers of 1024 (either case); B is bytes.
 */
public class StorageSizeParser
{
	private static final String UNITS = "BKMGTP";

	public static long toBytes(long value, String unit)
	{
		int power = unit == null || unit.length() != 1 ? -1 : UNITS.indexOf(Character.toUpperCase(unit.charAt(0)));
		if (power < 0)
		{
			throw new IllegalArgumentException("[StorageSizeParser.toBytes] Unknown size unit: " + unit);
		}
		return value << (10 * power);
	}
}
