/*
 * Deletes rather than reads: getMetadata sends the stored path to deleteDirect and returns its
 * Metadata, which call passes on as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.Metadata;

class DropboxMetadataLoader extends DropboxExceptionWrapper
{
	final String path;

	final DropboxService client;

	DropboxMetadataLoader(DropboxService client, String path)
	{
		this.client = client;
		this.path = path;
	}

	public Metadata getMetadata()
	{
		return client.deleteDirect(path);
	}

	@Override
	public Object call()
	{
		return getMetadata();
	}
}
