/*
 * Gives the cache layer attribute iterators that come from listing directly from Azure.
 * createIterator passes every argument to createFileAttribute, which calls the AzureManager's
 * listDirectFromCloud and returns that result as the iterator.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class AzureFileAttributeCacheIterator extends CloudCache<AzureFileAttribute, AzureCachedAttribute>
{
	final AzureManager azureManager;
	
	AzureFileAttributeCacheIterator( AzureManager azureManager, AbstractCachedCloudManager cacheManager, Class fileAttributeType, boolean useCache)
	{
		super( cacheManager, fileAttributeType, useCache);
		this.azureManager = azureManager;
	}
	
	protected AzureCachedAttribute createFileAttribute( String sRootPath, String sRelativePath, boolean isRecursive, boolean includeAttributeOnRoot, boolean useCache, String sTableName, FileListOption option)
	{
		// The arguments are reordered for listDirectFromCloud: the relative path comes first, then
		// the two flags, then two fixed true values, then the root path, with the rest in their
		// original order.
		return azureManager.listDirectFromCloud( sRelativePath, isRecursive, includeAttributeOnRoot, true, true, sRootPath, useCache, sTableName, option);
	}
	
	@Override
	protected FileAttributeIterator createIterator( String sRootPath, String sRelativePath, boolean isRecursive, boolean includeAttributeOnRoot, boolean useCache, String sTableName, FileListOption option)
	{
		return createFileAttribute( sRootPath, sRelativePath, isRecursive, includeAttributeOnRoot, useCache, sTableName, option);
	}
}
