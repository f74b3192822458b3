/*
 * Retry-controller task for copying a blob: call() passes the stored source and destination names
 * to the owner's delegate.copyBlob when it runs and returns the resulting block blob.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.CloudBlockBlob;

class StartCopyTask extends AzureTask
{
	final String sourceName;
	final String destName;
	final BlobStorage owner;

	StartCopyTask( BlobStorage owner, String sourceName, String destName)
	{
		this.owner = owner;
		this.sourceName = sourceName;
		this.destName = destName;
	}

	public CloudBlockBlob startCopy()
	{
		return owner.delegate.copyBlob( sourceName, destName);
	}

	@Override
	public Object call()
	{
		return startCopy();
	}
}
