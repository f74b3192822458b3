package com.ixdaria.cloudbacko.core.profile;

import java.util.Locale;

/**
 * Default names of the items a user adds to a backup set: a name made of the item's kind and a
 * running number ("Daily-1", "Pre-Backup-2"). The editors try number 1, 2, 3 and so on until
 * the name is not in use by another item of the set.
 */
public final class PolicyNameGenerator
{
	private PolicyNameGenerator()
	{
	}

	/**
	 * Name of a new retention policy of the given type key (DAILY, WEEKLY, MONTHLY, QUARTERLY,
	 * YEARLY, CUSTOM): "Daily-1", "Weekly-2" and so on.
	 */
	public static String generateName(String type, int index)
	{
		return toTitle(type == null ? "Policy" : type) + "-" + index;
	}

	/** Name of a new pre-backup (isPre) or post-backup command: "Pre-Backup-1", "Post-Backup-3". */
	public static String generate(boolean isPre, int index)
	{
		return (isPre ? "Pre-Backup" : "Post-Backup") + "-" + index;
	}

	/** "DAILY" -> "Daily", "WEEK_OF_MONTH" -> "Week of month". */
	private static String toTitle(String key)
	{
		String s = key.replace('_', ' ').toLowerCase(Locale.ENGLISH).trim();
		return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
