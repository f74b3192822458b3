/*
 * Temporary file storage keyed by path or hash, handed to each shared source that createSource
 * builds.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import java.io.File;

public interface TempFileStore
{
	public String resolvePath(String filePath);

	public File getFile(String hash);
	
	public void storeFile(String filePath, long fileLen, File file, long endLen) throws Exception;

	public void discardFile(String filePath);
	
	public boolean addFile(String key, File src);
	
	public void deleteFile(String path);
}
