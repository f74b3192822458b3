package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.sharepoint.S3StorageClass;

/**
 * An S3 storage's retry controller bound to one storage class (the storage it serves, the
 * controller its requests run through, and the class they use).
 */
public class S3StorageCacheBase
{
	protected final S3Storage storage;
	protected final CloudCacheRetryController retryController;
	protected final S3StorageClass storageClass;

	public S3StorageCacheBase(S3Storage storage, CloudCacheRetryController retryController, S3StorageClass storageClass)
	{
		this.storage = storage;
		this.retryController = retryController;
		this.storageClass = storageClass;
	}
}
