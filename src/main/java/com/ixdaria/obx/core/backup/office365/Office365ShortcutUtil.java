package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;

/**
 * Office365ShortcutUtil
 * <p>
 * Reads the "include shortcuts" of a Microsoft 365 backup set (BackupSet.isUserDataIncluded /
 * isGroupDataIncluded): whether the backup takes each kind of user or group data. No settings
 * (null) include nothing.
 */
public final class Office365ShortcutUtil
{
	private Office365ShortcutUtil()
	{
	}

	private static boolean isIncluded(BackupSet$Office365ShortcutSettings settings, BackupSet$Office365ShortcutSettings$ShortcutType type)
	{
		return settings != null && settings.isFlagSet(type);
	}

	/** The users' Outlook mailboxes. */
	public static boolean isOutlookIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK);
	}

	/** The users' archive mailboxes. */
	public static boolean isUserArchiveIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE);
	}

	/** The users' OneDrive. */
	public static boolean isOneDriveIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE);
	}

	/** The users' personal sites. */
	public static boolean isPersonalSiteIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE);
	}

	/** The users' Teams chats. */
	public static boolean isUserTeamsChatIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT);
	}

	/** The groups' mailboxes. */
	public static boolean isGroupMailIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_MAIL);
	}

	/** The groups' sites. */
	public static boolean isGroupSiteIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE);
	}

	/** The groups' Teams channels. */
	public static boolean isGroupTeamsIncluded(BackupSet$Office365ShortcutSettings settings)
	{
		return isIncluded(settings, BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHANNEL);
	}
}
