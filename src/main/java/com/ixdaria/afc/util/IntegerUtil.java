package com.ixdaria.afc.util;

/**
 * Written for this build from its callers (008 JobInfo/IndexMetadata, DocumentItemVersionStatus,
 * 003 SafeNumericComparator): int helpers. parseInt reads back the text Integer.toHexString writes,
 * so values with the top bit set (e.g. a CRC32 of "ffffffff") parse to the same negative int.
 */
public final class IntegerUtil
{
	private IntegerUtil()
	{
	}

	public static int parseInt(String s, int radix)
	{
		return Integer.parseUnsignedInt(s, radix);
	}

	public static int compare(int x, int y)
	{
		return Integer.compare(x, y);
	}
}
