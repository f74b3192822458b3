/*
 * Opens an upload session with nothing but the client; startUploadSession and call both return the
 * UploadSessionStartResult from uploadSessionStartDirect.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.UploadSessionStartResult;

class DropboxUploadSessionStartLoader extends DropboxExceptionWrapper
{
	final DropboxService client;

	DropboxUploadSessionStartLoader(DropboxService client)
	{
		this.client = client;
	}

	public UploadSessionStartResult startUploadSession()
	{
		// Start session
		return client.uploadSessionStartDirect();
	}

	@Override
	public Object call()
	{
		return startUploadSession();
	}
}
