/*
 * Declares a registry of temporary files by string key: path and file lookup, adding with size and
 * modification time, replacing, deleting and cleanup.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public interface TempFileStore
{
	public String getTempPath(String map);

	public File getTempFile(String map);
	
	public void addTempFile(String key, long totalSize, File newFile, long lastModified);

	public void deleteTempFile(String map);

	public boolean setTempFile(String key, File newFile);
	
	public void cleanupTempFile(String tmpFileName);
	
}
