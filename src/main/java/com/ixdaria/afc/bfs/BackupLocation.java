/*
 * Where backups are stored: a root path, a path for each job, and the file storage.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.cbs.FileStorage;

public interface BackupLocation
{
	boolean isLocal();
	String resolvePath(String job);
	String getRootPath();
	
	FileStorage getFileSystem();
}
