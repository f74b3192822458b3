/*
 * Creates a folder rather than only reading one: the stored path goes to createFolderDirect, and
 * call returns the resulting FolderMetadata as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.FolderMetadata;

class DropboxFolderMetadataLoader extends DropboxExceptionWrapper
{
	final String path;

	final DropboxService client;

	DropboxFolderMetadataLoader(DropboxService client, String path)
	{
		this.client = client;
		this.path = path;
	}

	public FolderMetadata getFolderMetadata()
	{
		return client.createFolderDirect(path);
	}

	@Override
	public Object call()
	{
		return getFolderMetadata();
	}
}
