// Written for this build (in no file): the v6 base of the cloud index key (008 afc.bfs.cloud.BackupFileKey extends it);
// members taken from that subclass: the file's path and the backup job that made it, and compareDirPath.
package com.ixdaria.afc.bfs.v6;

/**
 * A backup file index key as the v6 file system knows it: the full path of the file and the
 * backup job that backed it up. Subclasses add their own ordering fields.
 */
public abstract class BackupFileKey
{
	protected String path;

	protected long longBackupJob;

	/**
	 * Orders two keys by their paths; a subclass that knows the entry types (directories first)
	 * orders its own keys that way.
	 */
	public int compareDirPath(BackupFileKey another)
	{
		return path.compareTo(another.path);
	}
}
