package com.ixdaria.obx.core.backup.file;

import java.util.Collection;

/**
 * Lists entries under a remote path as relative path strings.
 */
public interface CloudFileLister
{
	/**
	 * List files under specific directory / remote path
	 */
	public Collection<String> listFiles(String relativePath);
	
	/**
	 * For AbstractCloudBackupMgr this also deletes the local cache directory.
	 */
	public void close();
}
