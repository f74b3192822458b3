package com.ixdaria.afc.cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.IOException;

/**
 * Callback for each entry listed from cloud storage. Unlike FileEntryHandler.onEntry, it may throw
 * IOException.
 */
public interface FileEntryListener
{
	/**
	 * This method is called when an entry is read from the cloud storage.
	 * 
	 * @param parentPath the parent path of this entry
	 * @param name The name of the file/directory
	 * @param type the type of the entry
	 * @param size the size of the entry
	 * @param modTime the last modified time of the entry
	 * @param depth 0 means top file/folder
	 * @param blnIsHidden A boolean indicating whether the file is hidden in windows.
	 * @param blnIsVisible A boolean indicating whether the file should be visible on web.
	 */
	public void onEntry(String parentPath, String name, FileSystemObjectType type, long size, long modTime, int depth, boolean blnIsHidden, boolean blnIsVisible) throws IOException;
}
