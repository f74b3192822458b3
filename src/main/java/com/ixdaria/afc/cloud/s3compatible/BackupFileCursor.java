package com.ixdaria.afc.cloud.s3compatible;

/**
 * The object path an S3-compatible operation works on (in no file; written from S3CompatibleManager and
 * S3CompatibleMultipartUploader, which make it from the joined parent and name and read the path back for the
 * object key, the cache key and their messages, where the 006 copy of the manager used the joined path itself).
 */
public class BackupFileCursor
{
	private final String path;

	public BackupFileCursor(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	public String getFullPath()
	{
		return path;
	}

	/** The path the multipart uploader records progress and the uploaded attribute under. */
	public String getProfile()
	{
		return path;
	}
}
