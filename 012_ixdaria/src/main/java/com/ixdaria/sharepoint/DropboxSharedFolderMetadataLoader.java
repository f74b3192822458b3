/*
 * Fetches SharedFolderMetadata by passing the value stored in path to
 * getSharedFolderMetadataDirect; call returns it unchanged as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.sharing.SharedFolderMetadata;

class DropboxSharedFolderMetadataLoader extends DropboxExceptionWrapper
{
	final String path;

	final DropboxService client;

	DropboxSharedFolderMetadataLoader(DropboxService client, String path)
	{
		this.client = client;
		this.path = path;
	}

	public SharedFolderMetadata getSharedFolderMetadata()
	{
		return client.getSharedFolderMetadataDirect(path);
	}

	@Override
	public Object call()
	{
		return getSharedFolderMetadata();
	}
}
