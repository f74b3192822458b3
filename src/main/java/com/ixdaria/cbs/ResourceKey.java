package com.ixdaria.cbs;

/**
 * The key of one job of one backup set on one destination of a user, as the console's job lists
 * and live status pages name their rows (user ID, backup set ID, destination ID, job ID). Keys are
 * only compared with keys built here, so the parts are joined the way BackupJobSummaryLog keys its
 * records: with "+", a null part as "null".
 */
public final class ResourceKey
{
	public static final String SEPARATOR = "+";

	private ResourceKey()
	{
	}

	/** The parts joined with "+", for example join("u1", "bs2", "d3", "job4") is "u1+bs2+d3+job4". */
	public static String join(Object... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
				sb.append(SEPARATOR);
			sb.append(String.valueOf(parts[i]));
		}
		return sb.toString();
	}
}
