package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.RangeRetryInputStream;

import java.io.InputStream;

/**
 * The keep-alive download's range source: the object's bytes from skip, length bytes long (-1 =
 * to the end), opened again at an offset through the manager's ranged downloadFile.
 */
class RangeStreamSupplier implements RangeRetryInputStream.RangeSource
{
	private final S3CompatibleManager<?> manager;
	private final String bucket;
	private final BackupFileCursor cursor;
	private final long skip;
	private final long length;

	RangeStreamSupplier(S3CompatibleManager<?> manager, String bucket, BackupFileCursor cursor, long skip, long length)
	{
		this.manager = manager;
		this.bucket = bucket;
		this.cursor = cursor;
		this.skip = skip;
		this.length = length;
	}

	@Override
	public InputStream open(long offset) throws Exception
	{
		return manager.downloadFile(bucket, cursor, Math.max(skip, 0) + offset, length == -1 ? -1 : length - offset);
	}
}
