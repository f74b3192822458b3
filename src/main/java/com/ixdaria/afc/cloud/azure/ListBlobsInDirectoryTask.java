/*
 * Retry-controller task for listing blobs under a directory: call() reads the owner's delegate
 * when it runs and passes the four stored arguments to listDirectoryBlobs unchanged.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.ListBlobItem;

import java.util.EnumSet;

class ListBlobsInDirectoryTask extends AzureTask
{
	/**
	 * BlobStorage fills this field with the relative directory and fills directory with the blob
	 * prefix.
	 */
	final String container;
	final String directory;
	final boolean flat;
	final EnumSet details;
	final BlobStorage owner;
	
	ListBlobsInDirectoryTask( BlobStorage owner, String container, String directory, boolean flat, EnumSet details)
	{
		this.owner = owner;
		this.container = container;
		this.directory = directory;
		this.flat = flat;
		this.details = details;
	}
	
	public Iterable<ListBlobItem> listBlobsInDirectory()
	{
		return owner.delegate.listDirectoryBlobs( container, directory, flat, details);
	}

	@Override
	public Object call()
	{
		return listBlobsInDirectory();
	}
}
