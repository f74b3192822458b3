/*
 * CloudCache subclass that keeps a reference to the S3AWS4Manager and makes the cache list folders
 * through S3AWS4CacheFolderIterator instead of the base iterator.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

class CClosure2 extends CloudCache
{
	final S3AWS4Manager service;

	CClosure2(S3AWS4Manager service, CloudOperations co, Class clsFolderNode, File cacheFolder, boolean bProcessComplete)
	{
		super(co, clsFolderNode, cacheFolder, bProcessComplete);
		this.service = service;
	}

	@Override
	protected CacheFolderIterator createIterator(CloudOperations co, String folder, boolean recursive, boolean listFile)
	{
		// All four arguments pass through to the iterator unchanged.
		return new S3AWS4CacheFolderIterator(co, folder, recursive, listFile);
	}
}
