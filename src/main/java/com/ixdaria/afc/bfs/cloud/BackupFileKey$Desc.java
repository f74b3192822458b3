/*
 * Key whose order puts directories before files, then sorts by file name, then puts the newest
 * backup-by job first. In-job, directory level and parent hash are ignored, so all versions of one
 * name sit next to each other with the newest first.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.IBptree$IKey;

public class BackupFileKey$Desc extends BackupFileKey
{
    public BackupFileKey$Desc()
	{
	}

	public BackupFileKey$Desc(BackupFile bf)
	{
		super(bf.getLongInBackupJob(), bf);
	}

	/**
	 * Goes through the base copy constructor, which copies the six comparison fields but neither
	 * typeCode nor path.
	 */
	private BackupFileKey$Desc(BackupFileKey$Desc k)
	{
		super(k);
	}

	@Override
	public int compareTo(IBptree$IKey anotherKey)
	{
		if (!(anotherKey instanceof BackupFileKey)) return 1;
		BackupFileKey k = (BackupFileKey) anotherKey;
		// directories first, then by file name
		if (fileType == IConstant.BackupFileType.DIR && k.fileType != IConstant.BackupFileType.DIR) return -1;
        if (fileType != IConstant.BackupFileType.DIR && k.fileType == IConstant.BackupFileType.DIR) return 1;
		int i = fileName.compareTo(k.fileName);
		if (i != 0) return i;
		// the later backup job comes first
	    if (longBackupJob < k.getBackupByJob()) return 1;
	    if (longBackupJob > k.getBackupByJob()) return -1;
	    // When jobs also match, the type ordinal breaks the tie.
	    byte b1 = (byte) fileType.ordinal();
	    byte b2 = (byte) k.fileType.ordinal();
	    return b1 < b2 ? -1 : b1 > b2 ? 1 : 0;
	}

	@Override
	public BackupFileKey$Desc copy()
	{
		return clone();
	}

	@Override
	public BackupFileKey$Desc clone()
	{
		return new BackupFileKey$Desc(this);
	}
}
