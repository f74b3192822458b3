/*
 * Cloud cache bound to an S3-compatible manager. Its createIterator builds an
 * S3CompatibleCacheFolderIterator, passing the cloud, path and recursion and symlink flags through
 * unchanged. Cached folder listings therefore get that iterator's zip-name handling. The manager
 * reference is kept on the instance.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

class CClosure2 extends CloudCache
{
	final S3CompatibleManager manager;
	
	CClosure2(S3CompatibleManager manager, CloudOperations cloud, Class attributeClass, File cacheDir, boolean enabled)
	{
		super(cloud, attributeClass, cacheDir, enabled);
	
		this.manager = manager;
	}

	@Override
	protected CacheFolderIterator createIterator(CloudOperations cloud, String sPath, boolean recursive, boolean listSymlinks)
	{
		return new S3CompatibleCacheFolderIterator(cloud, sPath, recursive, listSymlinks);
	}
}
