/*
 * Extends the cloud file-system contract with version info, a four-flag listing, packed-name
 * parsing and a readiness check.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CloudCache;

public interface CloudOperations extends CloudFileSystem
{
	public CloudCache getVersionInfo();
	public FolderIterator<FileAttribute> listEntries(String parentPath, boolean bIncRoot, boolean bIncFile, boolean bIncDir);
	public FileAttribute parseZipName(String name) throws CloudException;
	public boolean isReady();
}
