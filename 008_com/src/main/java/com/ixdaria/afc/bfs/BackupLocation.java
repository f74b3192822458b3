package com.ixdaria.afc.bfs;

import com.ixdaria.afc.io.lfs.LoggedFileSystem;

/**
 * Where the backup data lives and how job paths resolve under its root.
 */
public interface BackupLocation
{
	boolean isLocal();
	String resolvePath(String job);
	String getRootPath();
	
	LoggedFileSystem getFileSystem();
}
