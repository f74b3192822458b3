package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Restore location of a Lotus Notes backup set, filled by the restore wizard: the target server
 * and database chosen on the destination page, whether the restore goes into a mail file, and,
 * from the mailbox page, the ID file and the passwords (by ID file / user) it needs. The Notes
 * ini path and the Domino data path locate the data folder of the original / alternate target.
 */
public class LotusNotesRestoreConfig extends RestoreLocation
{
	protected String targetServer = null;
	protected String targetDatabase = null;
	protected boolean restoreToMailFile = false;
	protected String idFile = null;
	protected final Map<String, String> passwords = new LinkedHashMap<String, String>();
	protected String notesIniPath = null;
	protected String dominoDataPath = null;

	public boolean isAlternateLocation()
	{
		return isAlternate();
	}

	public boolean isOriginalLocation()
	{
		return isOriginal();
	}

	public String getTargetServer()
	{
		return targetServer;
	}

	public void setTargetServer(String targetServer)
	{
		this.targetServer = targetServer;
	}

	public String getTargetDatabase()
	{
		return targetDatabase;
	}

	public void setTargetDatabase(String targetDatabase)
	{
		this.targetDatabase = targetDatabase;
	}

	public boolean isRestoreToMailFile()
	{
		return restoreToMailFile;
	}

	public void setRestoreToMailFile(boolean restoreToMailFile)
	{
		this.restoreToMailFile = restoreToMailFile;
	}

	public String getIdFile()
	{
		return idFile;
	}

	public void setIdFile(String idFile)
	{
		this.idFile = idFile;
	}

	public void putPassword(String key, String password)
	{
		passwords.put(key, password);
	}

	public String getPassword(String key)
	{
		return passwords.get(key);
	}

	public String getNotesIniPath()
	{
		return notesIniPath;
	}

	public void setNotesIniPath(String notesIniPath)
	{
		this.notesIniPath = notesIniPath;
	}

	/** Database files of an alternate restore: source path -> restored file (listed in the restore start message). */
	protected final Map<String, String> dbFileMap = new LinkedHashMap<String, String>();

	public Map<String, String> getDbFileMap()
	{
		return dbFileMap;
	}

	public String getDominoDataPath()
	{
		return dominoDataPath;
	}

	public void setDominoDataPath(String dominoDataPath)
	{
		this.dominoDataPath = dominoDataPath;
	}

	/** The first database path of the restore and the number of files listed for it (JLotusTreeRestorer.restoreBackupJob). */
	protected String restoreDatabasePath = null;
	protected int restoreFileCount = 0;

	/**
	 * Told by the Lotus restore tree each time it lists a backup job: the first database's path
	 * (its "dpath=") and how many files the restore covers; the restore pages read them back.
	 */
	public void updateRestoreMessage(String databasePath, int fileCount)
	{
		this.restoreDatabasePath = databasePath;
		this.restoreFileCount = fileCount;
	}

	public String getRestoreDatabasePath()
	{
		return restoreDatabasePath;
	}

	public int getRestoreFileCount()
	{
		return restoreFileCount;
	}

	@Override
	public String toString()
	{
		// passwords are not written out
		return super.toString() + ", Server: " + targetServer + ", Database: " + targetDatabase + ", Mail file: " + restoreToMailFile;
	}
}
