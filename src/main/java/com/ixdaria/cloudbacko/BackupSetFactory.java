package com.ixdaria.cloudbacko;

import java.awt.Color;
import java.awt.Font;

import java.util.HashMap;
import java.util.Map;

import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import lombok.SneakyThrows;

/**
 * The client screens' shared statics (the 007 screens call this hub BackupManagerFactory, the v7
 * ones UiFonts). The look comes from {@link ThemeColors}. The backup-manager members the screens
 * also call take the BackupSet: getBackupManager finds a set's backup manager (the screens
 * test and cast it to the concrete manager: cloud file, Office 365, Exchange mail, Lotus, ...).
 */
public final class BackupSetFactory
{
	private BackupSetFactory()
	{
	}

	public static final Font defaultFont = ThemeColors.defaultFont;

	public static final Font DEFAULT_FONT = defaultFont;

	private static WinFileUtil winFileUtil;

	/** Colour of screens that belong to no section. */
	public static Color getSectionColor()
	{
		return ThemeColors.getSectionColor();
	}

	/** Folder that exported files are offered to be saved in. */
	public static String getDefaultDirectory()
	{
		return ThemeColors.getExportDirectory();
	}

	/** The native Windows file helper, made on first use; null where it cannot be used. */
	public static synchronized WinFileUtil getWinFileUtil()
	{
		if (winFileUtil == null && WinFileUtil.isWindows)
		{
			try
			{
				winFileUtil = new WinFileUtil();
			}
			catch (Throwable t)
			{
				return null;
			}
		}
		return winFileUtil;
	}

	// ---- backup managers of the backup sets being edited ---------------------------------------

	/** The manager made for each backup set (by set ID), so the screens of one set share it. */
	private static final Map<String, BackupApplicationManager> backupManagers = new HashMap<String, BackupApplicationManager>();

	/** The backup set's manager: the one made earlier for the set, else a new one from its settings. */
	public static BackupApplicationManager getBackupManager(BackupSet backupSet)
	{
		return getBackupManager(backupSet, false);
	}

	/**
	 * The backup set's manager. rebuild true makes a new one from the settings just stored in the
	 * set (the earlier manager is shut down); false gives the earlier one if there is one.
	 */
	public static BackupApplicationManager getBackupManager(BackupSet backupSet, boolean rebuild)
	{
		return loadBackupManager(backupSet, true, rebuild);
	}

	/**
	 * The backup set's manager. create false only looks up the manager made earlier (null if
	 * none); reload true makes a new one from the set's current settings. Null for a null set or a
	 * set type that has no manager. An error of the set's manager creation is thrown as is.
	 */
	@SneakyThrows
	public static BackupApplicationManager loadBackupManager(BackupSet backupSet, boolean create, boolean reload)
	{
		if (backupSet == null)
		{
			return null;
		}
		String id = backupSet.getID();
		BackupApplicationManager previous;
		synchronized (backupManagers)
		{
			previous = backupManagers.get(id);
			if (previous != null && !reload)
			{
				return previous;
			}
			if (!create && !reload)
			{
				return null;
			}
		}
		BackupApplicationManager manager = backupSet.getApplicationManager();
		synchronized (backupManagers)
		{
			if (manager != null)
			{
				backupManagers.put(id, manager);
			}
			else
			{
				backupManagers.remove(id);
			}
		}
		if (previous != null && previous != manager)
		{
			try
			{
				previous.shutdown();
			}
			catch (Exception e)
			{
				// the old manager is dropped anyway; its release failing does not stop the new one
			}
		}
		return manager;
	}

	/**
	 * Drops the manager made for the backup set and shuts it down (its connection is released), so
	 * the next getBackupManager makes a new one from the set's settings as they are then (the MSSQL
	 * panel releases it before the set's backup mode changes, 008 JBSetMSSQLPanel releaseConnection).
	 */
	public static void releaseBackupManager(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		BackupApplicationManager previous;
		synchronized (backupManagers)
		{
			previous = backupManagers.remove(backupSet.getID());
		}
		if (previous != null)
		{
			try
			{
				previous.shutdown();
			}
			catch (Exception e)
			{
				// the manager is dropped anyway; a failing release does not stop the mode change
			}
		}
	}

	/**
	 * Readies the backup set's manager before a restore starts (the restore wizard calls it when
	 * the restore task is set up): the manager the set's screens already share (the restore
	 * explorer's) is kept, else one is made from the set's settings. None is rebuilt, so the
	 * explorer's manager stays open.
	 */
	public static void prepareRestore(BackupSet backupSet)
	{
		getBackupManager(backupSet, false);
	}

	/** Whether a manager was made for the backup set (and not dropped since). */
	public static boolean isBackupManagerInitialized(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return false;
		}
		synchronized (backupManagers)
		{
			return backupManagers.containsKey(backupSet.getID());
		}
	}
}
