/*
 * Uploads an in-memory stream to one path through DropboxService and returns the FileMetadata,
 * either from uploadFile or, as an Object, from call.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.FileMetadata;

import java.io.ByteArrayInputStream;

class DropboxFileUploader extends DropboxExceptionWrapper
{
	final String path;

	final ByteArrayInputStream stream;

	final boolean overwrite;

	final DropboxService client;

	DropboxFileUploader(DropboxService client, ByteArrayInputStream stream, String to, boolean overwrite)
	{
		this.client = client;
		this.stream = stream;
		this.path = to;
		this.overwrite = overwrite;
	}

	public FileMetadata uploadFile()
	{
		// Rewind the stream before uploading.
		stream.reset();
		// ByteArrayInputStream.reset goes back to the mark, which is the start offset unless
		// mark() was called, so a repeated call resends the whole content.
		return client.uploadDirect(path, stream, overwrite);
	}

	@Override
	public Object call()
	{
		return uploadFile();
	}
}
