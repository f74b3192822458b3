package com.ixdaria.afc.bfs;

import com.ixdaria.cbs.FileStorage;

/**
 * Where a backup set lives: its home, the storage its files are reached through, whether it is
 * remote, and how a path relative to the set is resolved.
 */
public interface BackupSetLocator
{
	public String getBackupSetHome();

	public FileStorage getFileStore();

	public boolean isRemote();

	public String resolvePath(String relativePath);
}
