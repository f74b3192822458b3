/*
 * Sends one part of a multipart upload when run and returns the service's String result.
 */
package com.ixdaria.afc.cloud.obs;

import java.io.IOException;
import java.io.InputStream;

class MultipartUploadOperation extends CachedOperation
{
	final String path;
	/**
	 * name holds the uploadId and checksum holds sha1.
	 */
	final String name;
	final InputStream stream;
	final long size;
	final int partNumber;
	final String checksum;
	final CachedObsStorageService outer;

	MultipartUploadOperation(CachedObsStorageService service, String cloudName,
		String path, String name,
		InputStream stream, long size,
		int partNumber, String checksum)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.name = name;
		this.stream = stream;
		this.size = size;
		this.partNumber = partNumber;
		this.checksum = checksum;
	}

	public String execute()
		throws IOException
	{
		try
		{
			return outer.service.multipartUpload(path, name, stream, size, partNumber, checksum);
		}
		finally
		{
			// Runs after success or failure so the stream returns to its last mark and the same
			// part bytes can be read again. If reset throws, that IOException replaces the result
			// or the original exception.
			stream.reset();
		}
	}

	@Override
	public Object perform()
		throws IOException
	{
		return execute();
	}
}
