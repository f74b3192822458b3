package com.ixdaria.afc.bfs;

import com.ixdaria.cbs.FileStorage;

/**
 * Access to the files of a backup file system: the storage they are read and written through.
 */
public interface FileSystemAccess
{
	public FileStorage getFileStore();
}
