/*
 * Uploads index file content through the request service when run, returning the service's String
 * result.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.io.ContentSource;

import java.io.IOException;
import java.util.Map;

class UploadIndexFileOperation extends CachedOperation
{
	final ContentSource content;
	final String path;
	/**
	 * position holds offset and checksum holds attr from CachedObsStorageService.uploadIndexFile.
	 */
	final long position;
	final String checksum;
	final Map metadata;
	final boolean flag;
	final CachedObsStorageService outer;

	UploadIndexFileOperation(CachedObsStorageService service, String cloudName,
		ContentSource content, String path,
		long position, String checksum,
		Map attr, boolean flag)
	{
		super(cloudName);

		this.outer = service;
		this.content = content;
		this.path = path;
		this.position = position;
		this.checksum = checksum;
		this.metadata = attr;
		this.flag = flag;
	}

	public String execute()
		throws IOException
	{
		// The length comes from content when the operation executes, not from the fileLength
		// argument of the public method.
		long size = content.length();
		return outer.service.uploadIndexFile(path,
			content, position, checksum, size,
			metadata, flag);
	}

	@Override
	public Object perform()
		throws IOException
	{
		return execute();
	}
}
