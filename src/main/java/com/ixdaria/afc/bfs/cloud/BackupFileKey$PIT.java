/*
 * Point-in-time key that orders directories before files and then by file name only. Entries with
 * the same name from any job or directory compare equal, and because the base equals calls
 * compareTo, they are also equal.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.IBptree$IKey;

public class BackupFileKey$PIT extends BackupFileKey
{
	public BackupFileKey$PIT()
	{
	}

	public BackupFileKey$PIT(BackupFile bf)
	{
		super(bf.getLongInBackupJob(), bf);
	}

	/**
	 * Copies only the base's six comparison fields; typeCode and path are not carried over.
	 */
	private BackupFileKey$PIT(BackupFileKey$PIT k)
	{
		super(k);
	}

	@Override
	public int compareTo(IBptree$IKey anotherKey)
	{
		if (!(anotherKey instanceof BackupFileKey)) return 1;
		BackupFileKey k = (BackupFileKey) anotherKey;
		// directories first, then by file name only
		if (fileType == IConstant.BackupFileType.DIR && k.fileType != IConstant.BackupFileType.DIR) return -1;
		if (fileType != IConstant.BackupFileType.DIR && k.fileType == IConstant.BackupFileType.DIR) return 1;
		return fileName.compareTo(k.fileName);
	}

	@Override
	public BackupFileKey$PIT copy()
	{
		return clone();
	}

	@Override
	public BackupFileKey$PIT clone()
	{
		return new BackupFileKey$PIT(this);
	}
}
