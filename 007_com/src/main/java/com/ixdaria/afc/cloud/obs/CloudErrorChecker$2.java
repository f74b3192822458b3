/*
 * Attribute cache whose folder listings come from the owning CloudErrorChecker. The generic
 * createIterator hook delegates to createFolderIterator, which forwards the request to the owner's
 * getFolderIterator with two extra flags fixed at true.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

/**
 * File attribute cache that creates its folder iterators through the owning manager.
 */
class CloudErrorChecker$2 extends CloudCache<ObsFileAttribute, ObsFolderIterator>
{
	/**
	 * Manager that builds every iterator this cache asks for; it is set once in the constructor.
	 */
	final CloudErrorChecker owner;

	CloudErrorChecker$2(CloudErrorChecker owner, final AbstractCachedCloudManager<ObsFolderIterator> manager, final Class<ObsFileAttribute> clsFileAttribute, final boolean bForceSkipCache)
	{
		super(manager, clsFileAttribute, bForceSkipCache);
		this.owner = owner;
	}

	protected ObsFolderIterator createFolderIterator(String sRootPath, String sPathPrefix, boolean bIncludeDir, boolean bIncludeFile, boolean bRecursive, String sSearchPattern, SyncOptions cancelCheck)
	{
		// The root path goes after the two fixed true flags, so the owner's argument order differs
		// from this method's own.
		return this.owner.getFolderIterator(sPathPrefix, bIncludeDir, bIncludeFile, true, true, sRootPath, bRecursive, sSearchPattern, cancelCheck);
	}

	@Override
	protected FileAttributeIterator createIterator(String sRootPath, String sPathPrefix, boolean bIncludeDir, boolean bIncludeFile, boolean bRecusive, String sSearchPattern, SyncOptions checker)
	{
		return createFolderIterator(sRootPath, sPathPrefix, bIncludeDir, bIncludeFile, bRecusive, sSearchPattern, checker);
	}
}
