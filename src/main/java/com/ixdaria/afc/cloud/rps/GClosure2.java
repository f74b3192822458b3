/*
 * Caches RPS folder listings: on a cache miss, CloudCache asks loadIterator, which fetches the
 * listing from the cloud through the owning RpsManager.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class GClosure2 extends CloudCache<FileAttribute, RpsFolderIterator> {
	final RpsManager manager;

	GClosure2(RpsManager _this, AbstractCachedCloudManager ccm, Class clazz, boolean bCaseSensitive) {
		super(ccm, clazz, bCaseSensitive);
		this.manager = _this;
	}

	@Override
	protected FileAttributeIterator<FileAttribute, RpsFolderIterator> loadIterator(String path, String sLowerCasePath,
                                                                        boolean bDir, boolean bRecursive, boolean bForceUsingCloud, String sDataDirKeyword, FileListOption fileListOption) {
		// The lowercase path goes first and the original path goes in the later slot. The two true
		// flags are fixed for every load from this cache.
		return manager.listDirectFromCloud(sLowerCasePath, bDir, bRecursive, true, true, path, bForceUsingCloud, sDataDirKeyword, fileListOption);
	}
}
