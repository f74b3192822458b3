package com.ixdaria.cbs;

/**
 * Failure while reading a backup setting or response (BlockDBConfig.load, the S3-compatible
 * bucket location lookup). Its callers catch it around XML parsing that declares no checked
 * exception, so it is unchecked; only the no-argument constructor is reached (by subclasses).
 */
public class BackupException extends RuntimeException
{
	public BackupException()
	{
	}
}
