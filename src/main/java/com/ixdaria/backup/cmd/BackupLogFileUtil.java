package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * This utility class handles the marker files (.log) stored in the Backup subdirectory of a log folder.
 */
public class BackupLogFileUtil
{
	// get the backup dir, it will create one if it does not exist
	private static File getBackupDir(File pLogDirRoot)
	{
		if (!FileUtil.exists(pLogDirRoot))
		{
			FileUtil.mkdirs(pLogDirRoot);
		}

		File logDirBackup = new File(pLogDirRoot, "Backup");
		if (!FileUtil.exists(logDirBackup))
		{
			FileUtil.mkdirs(logDirBackup);
		}

		return logDirBackup;
	}

	// get the marker log file
	private static File getLogFile(File pLogDir, String pProductType, String pProductVersion, String pBackupSetName)
	{
		String logFileName = pProductType + "+" + pProductVersion + "+" + pBackupSetName + ".log";
		return new File(pLogDir, logFileName);
	}

	// parse the marker file name and return the backup log entry
	private static BackupLogEntry parseLogFile(File pLogFile)
	{
		String path = pLogFile.getAbsolutePath();
		String name = FileUtil.getName(path);
		int suffixIndex = name.indexOf(".log");
		if (suffixIndex < 0)
		{
			return null;
		}
		name = name.substring(0, suffixIndex);
		String[] nids = name.split("\\+", 3);
		if (nids != null && nids.length >= 3)
		{
			String productType = nids[0];
			String productVersion = nids[1];
			String backupSetName = nids[2];

			return new BackupLogEntry(productType, productVersion, backupSetName);
		}
		else
		{
			return null;
		}
	}

	// list a list of backup log entries based on the marker file under backup dir of log dir
	public static ArrayList<BackupLogEntry> listLogs(File pLogDirRoot)
	{
		ArrayList<BackupLogEntry> list = new ArrayList<BackupLogEntry>();

		File logDirBackup = getBackupDir(pLogDirRoot);

		File files[] = logDirBackup.listFiles();

		if (files == null)
		{
			return list;
		}

		for (File file : files)
		{
			BackupLogEntry entry = parseLogFile(file);
			if (entry != null)
			{
				list.add(entry);
			}
		}

		return list;
	}

	// touch a marker file under backup dir of log dir
	public static void touchLog(File pLogDirRoot, String pProductType, String pProductVersion, String pBackupSetName)
	{
		File logDirBackup = getBackupDir(pLogDirRoot);

		if (!FileUtil.exists(logDirBackup))
		{
			FileUtil.mkdirs(logDirBackup);
		}

		File logFile = getLogFile(logDirBackup, pProductType, pProductVersion, pBackupSetName);

		if (FileUtil.exists(logFile))
		{
			logFile.setLastModified(System.currentTimeMillis());
		}
		else
		{
			FileUtil.createFile(logFile);
		}
	}

	// delete a marker file under backup dir of log dir
	public static void deleteLog(File pLogDirRoot, String pProductType, String pProductVersion, String pBackupSetName)
	{
		File logDirBackup = getBackupDir(pLogDirRoot);

		File logFile = getLogFile(logDirBackup, pProductType, pProductVersion, pBackupSetName);
		if (FileUtil.exists(logFile))
		{
			logFile.delete();
		}
	}
}
