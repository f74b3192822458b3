package com.ixdaria.sharepoint;

import com.microsoft.azure.storage.blob.CloudBlockBlob;

/**
 * Inner class to implement the getblockBlob operation
 */
class BlockBlobTask extends CallableTask
{

	/**
	 * Construct a new instance of BlockBlobTask
	 */
	BlockBlobTask(final BlobStore arg0, final String arg1, final String arg2)
	{
		owner = arg0;
		containerName = arg1;
		blobName = arg2;
	}

	/**
	 * Call storage
	 */
	public CloudBlockBlob getBlockBlob()
	{
		// Both the container name and the blob name are passed to the owner's container, so the
		// lookup is not tied to one container.
		return owner.container.getBlockBlob(containerName, blobName);
	}

	@Override
	public Object call()
	{
		// Runs as a Callable; the caller casts the result back to CloudBlockBlob.
		return getBlockBlob();
	}

	/**
	 * The BlobStore object which contains the connection client
	 */
	final BlobStore owner;

	/**
	 * The name of the container
	 */
	final String containerName;

	/**
	 * The name of the Blob
	 */
	final String blobName;

}
