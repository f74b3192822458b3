/*
 * Retry-controller task for a prefix listing: call() passes the stored prefix, flat-listing flag
 * and listing details to the owner's delegate.listBlobs2 when it runs.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.blob.ListBlobItem;

import java.util.EnumSet;

class ListBlobsTask extends AzureTask
{
	final String prefix;
	final boolean flat;
	final EnumSet details;
	final BlobStorage owner;
	
	ListBlobsTask( BlobStorage owner, String prefix, boolean flat, EnumSet details)
	{
		this.owner = owner;
		this.prefix = prefix;
		this.flat = flat;
		this.details = details;
	}
	
	public Iterable<ListBlobItem> listBlobs()
	{
		return owner.delegate.listBlobs2( prefix, flat, details);
	}

	@Override
	public Object call()
	{
		return listBlobs();
	}
}
