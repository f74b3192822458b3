/*
 * Retry-controller task that opens a blob for reading: call() asks the owner's current delegate
 * for an input stream on the stored blob name.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.BlobInputStream;

class OpenInputStreamTask extends AzureTask
{
	final String blobName;
	final BlobStorage owner;
	
	OpenInputStreamTask( BlobStorage owner, String blobName)
	{
		this.owner = owner;
		this.blobName = blobName;
	}
	
	public BlobInputStream openInputStream()
	{
		return owner.delegate.openInputStream2( blobName);
	}

	@Override
	public Object call()
	{
		return openInputStream();
	}
}
