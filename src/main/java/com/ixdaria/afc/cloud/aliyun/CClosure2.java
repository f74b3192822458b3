/*
 * Supplies the generic cloud cache with folder listings from an AliyunManager.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.CloudCache;

/**
 * Cache whose folders are listed through the given AliyunManager (bucket keys are the paths).
 */
class CClosure2 extends CloudCache<AliyunFileAttribute, FileAttributeIterator>
{
	final AliyunManager manager;

	CClosure2(AliyunManager manager, Class<AliyunFileAttribute> folderNodeType)
	{
		super(manager, folderNodeType);
		this.manager = manager;
	}

	/**
	 * Only the path and the gzip and encryption flags are used, and the path is passed as both
	 * file ID and path. The folder ID, force-update flag, user filter and sync options are
	 * ignored.
	 */
	@Override
	protected FileAttributeIterator list(String folderId, String path, boolean isGZip, boolean isEncrypt, boolean forceUpdate, String userFilter, SyncOptions options) throws CloudException
	{
		return manager.listByFileId(path, path, isGZip, isEncrypt);
	}
}
