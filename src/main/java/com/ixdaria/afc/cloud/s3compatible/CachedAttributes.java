// Written for this build (in no file): the S3-compatible manager's attribute cache (as GCS's GClosure2 and Azure's AzureFileAttributeCacheIterator): a folder it has not cached is listed by the manager.
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class CachedAttributes extends CloudCache<S3CompatibleFileAttribute, FileAttributeIterator>
{
	final S3CompatibleManager manager;

	CachedAttributes(S3CompatibleManager manager, AbstractCachedCloudManager cacheManager, Class attributeClass, boolean loadParentFolders)
	{
		super(cacheManager, attributeClass, loadParentFolders);
		this.manager = manager;
	}

	/**
	 * The manager's listing with the arguments in the order the other engine caches hand them on
	 * (the two fixed flags true); no sync options, as the base's newIterator passes none.
	 */
	@Override
	protected FileAttributeIterator createIterator(String sRootPath, String sRelativePath, boolean isRecursive, boolean includeAttributeOnRoot, boolean useCache, String sTableName, FileListOption option)
	{
		return manager.listFileAttributes(sRelativePath, isRecursive, includeAttributeOnRoot, true, true, sRootPath, useCache, sTableName, (SyncOptions) null);
	}
}
