/*
 * Passes the storage, retry controller and storage class unchanged to S3StorageCacheBase, and adds
 * no behavior of its own.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;

public class S3StorageClassCache
	extends S3StorageCacheBase
{
	public S3StorageClassCache(S3Storage cm,
								CloudCacheRetryController rc,
								S3StorageClass sc)
	{
		super(cm, rc, sc);
	}
}
