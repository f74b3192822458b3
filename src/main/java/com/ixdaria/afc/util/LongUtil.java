package com.ixdaria.afc.util;

/**
 * Written for this build from its callers (008 JobInfo/IndexMetadata, FileDepcyInfo,
 * PermissionRestoreCmd): long helpers. parseLong reads back the text Long.toHexString writes, so
 * -1 written as "ffffffffffffffff" parses to -1 again.
 */
public final class LongUtil
{
	private LongUtil()
	{
	}

	public static long parseLong(String s, int radix)
	{
		return Long.parseUnsignedLong(s, radix);
	}

	public static int compare(long x, long y)
	{
		return Long.compare(x, y);
	}
}
