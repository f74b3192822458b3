package com.ixdaria.sharepoint;

import com.microsoft.azure.storage.blob.BlobInputStream;

/**
 * Inner class to implement the open input stream operation
 */
class BlobReadTask extends CallableTask
{

	/**
	 * Construct a new instance of BlobReadTask
	 */
	BlobReadTask(final BlobStore arg0, final String arg1)
	{
		owner = arg0;
		blobName = arg1;
	}

	/**
	 * Call storage
	 */
	public BlobInputStream openInputStream()
	{
		// Opens the stream when the task runs; the caller owns the returned stream and must close
		// it.
		return owner.container.openInputStream(blobName);
	}

	@Override
	public Object call()
	{
		// Runs as a Callable, so the stream comes back as an Object and the caller has to cast it.
		return openInputStream();
	}

	/**
	 * The BlobStore object which contains the connection client
	 */
	final BlobStore owner;

	/**
	 * The name of the Blob to download
	 */
	final String blobName;

}
