package com.ixdaria.sharepoint;

import com.microsoft.azure.storage.blob.BlobOutputStream;

/**
 * Inner class to implement the open output stream operation
 */
class BlobWriteTask extends CallableTask
{

	/**
	 * Construct a new instance of BlobWriteTask
	 */
	BlobWriteTask(final BlobStore arg0, final String arg1)
	{
		owner = arg0;
		blobName = arg1;
	}

	/**
	 * Call storage
	 */
	public BlobOutputStream openOutputStream()
	{
		// Opens the write stream when the task runs; the caller owns the returned stream and must
		// close it.
		return owner.container.openOutputStream(blobName);
	}

	@Override
	public Object call()
	{
		// Runs as a Callable, so the stream comes back as an Object and the caller has to cast it.
		return openOutputStream();
	}

	/**
	 * The BlobStore object which contains the connection client
	 */
	final BlobStore owner;

	/**
	 * The name of the Blob to write
	 */
	final String blobName;

}
