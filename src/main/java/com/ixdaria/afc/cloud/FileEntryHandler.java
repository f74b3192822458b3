package com.ixdaria.afc.cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

/**
 * File lister with additional data processing for each file entry, and result on completion.
 *
 * @param <F> Result.
 */
public interface FileEntryHandler<F>
{
	/**
	 * This method is called when an entry is read from the cloud storage.
	 * 
	 * @param sParentPath the parent path of this entry
	 * @param sName The name of the file/directory
	 * @param type the type of the entry
	 * @param size the size of the entry
	 * @param modTime the last modified time of the entry
	 * @param iDepth 0 means top file/folder
	 * @param blnIsHidden A boolean indicating whether the file is hidden in windows.
	 * @param blnIsVisible A boolean indicating whether the file should be visible on web.
	 */
	public void onEntry(String sParentPath, String sName, FileSystemObjectType type, long size, long modTime, int iDepth, boolean blnIsHidden, boolean blnIsVisible);

	/**
	 * This method is called to get the file lister result.
	 * 
	 * @return The result.
	 */
	public F getResult();
}
