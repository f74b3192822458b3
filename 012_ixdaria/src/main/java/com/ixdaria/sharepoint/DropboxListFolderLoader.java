/*
 * Fetches the next folder-listing page by passing the stored cursor to listFolderContinueDirect;
 * call returns the ListFolderResult as an Object.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.ListFolderResult;

class DropboxListFolderLoader extends DropboxExceptionWrapper
{
	final String cursor;

	final DropboxService client;

	DropboxListFolderLoader(DropboxService client, String cursor)
	{
		this.client = client;
		this.cursor = cursor;
	}

	public ListFolderResult listFolder()
	{
		return client.listFolderContinueDirect(cursor);
	}

	@Override
	public Object call()
	{
		return listFolder();
	}
}
