/*
 * Collects, in listing order, the backup entries that MSExchangeBackupManager.isDatabaseDir
 * accepts for the database path given at construction; getDatabaseFiles returns the internal list
 * itself.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;

import java.util.ArrayList;

class DatabaseFileList
{
	private String databasePath;
	private ArrayList<BackupFile> databaseFiles = new ArrayList<>();

	public DatabaseFileList(String databasePath)
	{
		this.databasePath = databasePath;
	}

	public void addIfDatabaseDir(BackupFile f)
	{
		if (MSExchangeBackupManager.isDatabaseDir(databasePath, f.getFullPath(), f.isDir()))
		{
			databaseFiles.add(f);
		}
	}

	public ArrayList<BackupFile> getDatabaseFiles()
	{
		return databaseFiles;
	}
}
