/*
 * Retry-controller task for an upload: call() passes the stored blob name, stream and length to
 * the owner's delegate.uploadBlob and returns the resulting block blob.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.InputStream;

class UploadTask extends AzureTask
{
	final String blobName;
	/**
	 * Holds the caller's stream object itself, not a copy of its data.
	 */
	final InputStream stream;
	final long length;
	final BlobStorage owner;
	
	UploadTask( BlobStorage owner, String blobName, InputStream stream, long length)
	{
		this.owner = owner;
		this.blobName = blobName;
		this.stream = stream;
		this.length = length;
	}
	
	public CloudBlockBlob upload()
	{
		return owner.delegate.uploadBlob( blobName, stream, length);
	}

	@Override
	public Object call()
	{	
		return upload();
	}
}
