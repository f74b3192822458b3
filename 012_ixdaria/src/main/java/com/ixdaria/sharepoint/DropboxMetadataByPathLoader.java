/*
 * Looks up one entry's Metadata from a parent path and a name, both handed unchanged to the
 * client's getMetadataByPath; call returns the result as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.Metadata;

class DropboxMetadataByPathLoader extends DropboxExceptionWrapper
{
	final String parentPath;

	final String name;

	final DropboxService client;

	DropboxMetadataByPathLoader(DropboxService client, String parentPath, String name)
	{
		this.client = client;
		this.parentPath = parentPath;
		this.name = name;
	}

	public Metadata getMetadataByPath()
	{
		return client.getMetadataByPath(parentPath, name);
	}

	@Override
	public Object call()
	{
		return getMetadataByPath();
	}
}
