/*
 * Caches OneDrive folder listings and hands out OneDriveCacheFolderIterator instances built over
 * the stored manager, so recursive listings get zip-name parsing.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;

import java.io.File;

class OneDriveCloudCache extends CloudCache
{
	final OneDriveManager manager;

	OneDriveCloudCache( OneDriveManager manager, CloudOperations cloudOperations, Class cacheClass, File folder )
	{
		super( cloudOperations, cacheClass, folder );

		this.manager = manager;
	}

	@Override
	protected CacheFolderIterator createIterator( CloudOperations cloudOperations, String path, boolean ignoreIdEntry, boolean recursive )
	{
		// The stored manager is passed as the operations object in place of the cloudOperations
		// argument.
		return new OneDriveCacheFolderIterator( manager, path, ignoreIdEntry, recursive );
	}
}
