package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

/**
 * Cloud cache whose folder iterators rename zipped files.
 */
class CClosure2 extends CloudCache
{
	final AliyunManager manager;

	CClosure2(AliyunManager manager, CloudOperations cloud, Class folderNodeType, File cacheFolder, boolean useNumericIdForMapping)
	{
		super(cloud, folderNodeType, cacheFolder, useNumericIdForMapping);
		this.manager = manager;
	}

	@Override
	protected CacheFolderIterator createIterator(CloudOperations cloud, String path, boolean isRecursive, boolean includeDirectory)
	{
		// Each folder listing produces a cache iterator that applies zip name parsing.
		return new AliyunCacheFolderIterator(cloud, path, isRecursive, includeDirectory);
	}
}
