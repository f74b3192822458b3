/*
 * Mapper whose request creation delegates every listing to the RpsManager resolver.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

class RpsRequestFactory extends BaseMapper
{
	final RpsManager resolver;

	RpsRequestFactory(RpsManager resolver, ServiceCloud storage, Class type, boolean isDirectory)
	{
		super(storage, type, isDirectory);
		this.resolver = resolver;
	}

	protected AbstractFileIterator newRequest(String prefix, String srcPrefix, boolean forReplicate, boolean isSorted, boolean copyModified, String lastSrc, ListOptions flags)
	{
		// Argument order differs: srcPrefix comes first and prefix later, with two fixed true
		// flags between.
		return resolver.listFromCloud(srcPrefix, forReplicate, isSorted, true, true, prefix, copyModified, lastSrc, flags);
	}
}
