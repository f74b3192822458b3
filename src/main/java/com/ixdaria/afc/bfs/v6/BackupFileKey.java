package com.ixdaria.afc.bfs.v6;

import com.ixdaria.afc.util.FileUtil;

/**
 * Base of the backup file index keys (the cloud key afc.bfs.cloud.BackupFileKey extends it):
 * the file's full path, the backup job that wrote it, and the rules the keys share. Written from
 * its subclasses because no file in the tree holds it.
 */
public abstract class BackupFileKey
{
	protected String path;
	protected long longBackupJob;

	protected BackupFileKey()
	{
	}

	public String getFullPath()
	{
		return path;
	}

	public long getBackupByJob()
	{
		return longBackupJob;
	}

	/**
	 * The number of parent directories of the path: 0 for a path without a parent, one more for
	 * each parent FileUtil.getParent finds above it.
	 */
	protected static int getDirLevelInt(String fullPath)
	{
		int level = 0;
		for (String parent = FileUtil.getParent(fullPath); parent != null; parent = FileUtil.getParent(parent))
			level++;
		return level;
	}

	/**
	 * Whether keys of this type code are told apart by their backup job: the delta files (type
	 * codes 4 and 5, as BackupFile.isDeltaFile), of which one file name holds one per job.
	 */
	protected static boolean isCheckBackupByJob(byte typeCode)
	{
		return typeCode == 4 || typeCode == 5;
	}

	/**
	 * Orders two keys by their full paths.
	 */
	public int compareDirPath(BackupFileKey another)
	{
		return path.compareTo(another.path);
	}
}
