/*
 * Retry-controller task that opens a blob for writing: call() asks the owner's current delegate
 * for an output stream on the stored blob name.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.BlobOutputStream;

class OpenOutputStreamTask extends AzureTask
{
	final String blobName;
	final BlobStorage owner;

	OpenOutputStreamTask( BlobStorage owner, String blobName)
	{
		this.owner = owner;
		this.blobName = blobName;
	}

	public BlobOutputStream openOutputStream()
	{
		return owner.delegate.openOutputStream( blobName);
	}

	@Override
	public Object call()
	{
		return openOutputStream();
	}
}
