/*
 * Records that a reminder was logged for a day, client and backup set by creating a log file under
 * homeDir/Backup, or by updating its modification time if it exists, and builds any missing
 * directories first.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public class ReminderLogFile
{
	private static File ensureBackupDir(File homeDir)
	{
	    // create the home directory if missing
	    if (!FileUtil.exists(homeDir))
	    {
	        FileUtil.mkdirs(homeDir);
	    }
	
	    // the Backup sub-directory must exist
	    File backupDir = new File(homeDir, "Backup");
	    if (!FileUtil.exists(backupDir))
	    {
	        FileUtil.mkdirs(backupDir);
	    }
	
	    return backupDir;
	}
	
	private static File logFileFor(File backupDir, String day, String clientId, String bsId)
	{
	    // file name: <day>+<clientId>+<bsId>.log
	    String fileName = day + "+" + clientId + "+" + bsId + ".log";
	    return new File(backupDir, fileName);
	}
	
	/**
	 * For day "d1", client "c" and set "7", touches homeDir/Backup/d1+c+7.log; an existing file
	 * only gets the current time as its modification time.
	 */
	public static void touchLog(File homeDir, String day, 
			String clientId, String bsId)
	{
		File dir = ensureBackupDir(homeDir);
		if (!FileUtil.exists(dir))
		{
			FileUtil.mkdirs(dir);
		}
		File file = logFileFor(dir, day, clientId, bsId);
		if (FileUtil.exists(file))
		{
			file.setLastModified(System.currentTimeMillis());
		}
		else
		{
			FileUtil.createFile(file);
		}
	}
}
