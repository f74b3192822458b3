/*
 * Retry-controller task for deleting a blob: call() passes the stored snapshot option and blob
 * name to the owner's delegate when it runs and returns the result boxed as a Boolean.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;

class DeleteSnapshotsTask extends AzureTask
{
	final DeleteSnapshotsOption snapshotsOption;
	final String blobName;
	final BlobStorage owner;
	
	DeleteSnapshotsTask( BlobStorage owner, DeleteSnapshotsOption snapshotsOption, String blobName)
	{
		this.owner = owner;
		this.snapshotsOption = snapshotsOption;
		this.blobName = blobName;
	}
	
	public Boolean delete()
	{
		return owner.delegate.deleteBlob( snapshotsOption, blobName);
	}

	@Override
	public Object call()
	{
		return delete();
	}
}
