package com.ixdaria.sharepoint;

import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;

/**
 * Inner class to implement the delete operation
 */
class BlobDeleteTask extends CallableTask
{

	/**
	 * Construct a new instance of BlobDeleteTask
	 */
	BlobDeleteTask(final BlobStore arg0, final DeleteSnapshotsOption arg1, final String arg2)
	{
		owner = arg0;
		snapshotOption = arg1;
		blobName = arg2;
	}

	/**
	 * Call storage
	 */
	public Boolean deleteBlob()
	{
		// Passes the stored snapshot option and blob name unchanged to the container; the Boolean
		// comes straight from the container call.
		return owner.container.deleteBlob(snapshotOption, blobName);
	}

	/**
	 * Lets the delete run as a Callable, for example through an executor, with the outcome
	 * returned as an Object.
	 */
	@Override
	public Object call()
	{
		return deleteBlob();
	}

	/**
	 * The BlobStore object which contains the connection client
	 */
	final BlobStore owner;

	/**
	 * The snapshot delete options
	 */
	final DeleteSnapshotsOption snapshotOption;

	/**
	 * The name of the Blob to delete
	 */
	final String blobName;

}
