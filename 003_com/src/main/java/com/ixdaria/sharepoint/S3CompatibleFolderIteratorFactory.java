/*
 * Turns listing requests into folder iterators built by S3CompatibleManager. It passes the
 * caller's arguments straight through and sets two boolean flags of createHttpTransfer to true.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

class S3CompatibleFolderIteratorFactory
	extends BaseMapper
{
	final S3CompatibleManager manager;

	/**
	 * The first manager builds the iterators; manager1 goes only to BaseMapper.
	 */
	S3CompatibleFolderIteratorFactory(S3CompatibleManager manager, ServiceCloud manager1, Class entryCls, boolean isLegacy)
	{
		super(manager1, entryCls, isLegacy);
		this.manager = manager;
	}

	protected S3CompatibleFolderIterator createFolderIterator(String pathPrefix, String path, boolean isFile, boolean isRecursive, boolean isFlatListing, String marker, ListOptions options)
	{
		return manager.createHttpTransfer(path, isFile, isRecursive, true, true, pathPrefix, isFlatListing, marker, options);
	}

	@Override
	protected AbstractFileIterator createIterator(String pathPrefix, String path, boolean isFile, boolean isRecursive, boolean isFlatListing, String marker, ListOptions options)
	{
		return createFolderIterator(pathPrefix, path, isFile, isRecursive, isFlatListing, marker, options);
	}
}
