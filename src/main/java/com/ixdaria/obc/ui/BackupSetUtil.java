package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.BackupSet;

import java.util.ArrayList;

/**
 * Look-ups the settings screens make over a list of backup sets, and facts about one set.
 */
public final class BackupSetUtil
{
	private BackupSetUtil()
	{
	}

	/** The set of the list with this name, or null. */
	public static BackupSet findBackupSet(ArrayList backupSets, String name)
	{
		int i = indexOf(backupSets, name);
		return i < 0 ? null : (BackupSet) backupSets.get(i);
	}

	/** The position in the list of the set with this name, or -1. */
	public static int indexOf(ArrayList backupSets, String name)
	{
		if (backupSets == null || name == null)
		{
			return -1;
		}
		for (int i = 0; i < backupSets.size(); i++)
		{
			Object o = backupSets.get(i);
			if (o instanceof BackupSet && name.equals(((BackupSet) o).getName()))
			{
				return i;
			}
		}
		return -1;
	}

	/** Whether the names hold this one, regardless of case (two sets may not share a name). */
	public static boolean containsName(ArrayList names, String name)
	{
		if (names == null || name == null)
		{
			return false;
		}
		for (Object o : names)
		{
			if (o != null && name.trim().equalsIgnoreCase(o.toString().trim()))
			{
				return true;
			}
		}
		return false;
	}

	public static String getBackupSetName(BackupSet backupSet)
	{
		return backupSet == null ? "" : backupSet.getName();
	}

	public static String getDisplayName(BackupSet backupSet)
	{
		return getBackupSetName(backupSet);
	}

	/** A set can be edited unless it is read-only or its settings are locked. */
	public static boolean isEditable(BackupSet backupSet)
	{
		return backupSet != null && !backupSet.isReadOnly() && !backupSet.isLocked();
	}

	/** Whether the set's Windows user is this domain and user (case-insensitive, as Windows). */
	public static boolean isSameUser(BackupSet backupSet, String domain, String userName)
	{
		return backupSet != null
			&& String.valueOf(backupSet.getDomain()).equalsIgnoreCase(domain == null ? "" : domain)
			&& String.valueOf(backupSet.getWinUserName()).equalsIgnoreCase(userName == null ? "" : userName);
	}

	/** Scheduled backup is on and at least one schedule is set. */
	public static boolean isScheduleSetUp(BackupSet backupSet)
	{
		return backupSet != null && backupSet.isRunScheduledBackup()
			&& !(backupSet.getDailySchedules().isEmpty() && backupSet.getWeeklySchedules().isEmpty()
				&& backupSet.getMonthlySchedules().isEmpty() && backupSet.getCustomSchedules().isEmpty()
				&& backupSet.getScheduleList().isEmpty());
	}

	/**
	 * A set not saved yet, as the new-backup-set wizard makes it: the user profile of its project
	 * holds no set with its id (a set with no project or profile is saved nowhere).
	 */
	public static boolean isNewBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return false;
		}
		ProjectInfo projectInfo = backupSet.getProjectInfo();
		UserProfile profile = projectInfo == null ? null : projectInfo.getUserProfile();
		return profile == null || profile.getBackupSet(backupSet.getId()) == null;
	}

	/** The set the screens ask the new-backup-set wizard's permissions (NBSW codes) for: a new set. */
	public static boolean isSpecialBackupSet(BackupSet backupSet)
	{
		return isNewBackupSet(backupSet);
	}

	/**
	 * Whether the set's type takes no backup filter: filters are offered for the file, Lotus
	 * Domino and Lotus Notes types only (as JOBMSettingDialog's filter button). Null: false.
	 */
	public static boolean isFilterUnsupported(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return false;
		}
		String type = backupSet.getType();
		return !("FILE".equals(type) || "Lotus Domino".equals(type) || "Lotus Notes".equals(type));
	}
}
