package com.ixdaria.afc.bfs.cloud;

/**
 * The client (008) name of BackupSetIndexError: 008 CloudFileSystem throws it where 007
 * AbstractCloudFileSystem throws BackupSetIndexError, with the same messages ("Invalid iHostSeq
 * (maximum: 0x7f)", "This v6 backup file is not in Current folder!"). Kept as a subclass so both
 * generations' callers compile without rewriting their throw and catch sites.
 */
public class ChunkedStreamException extends BackupSetIndexError
{
	public ChunkedStreamException(String message)
	{
		super(message);
	}

	public ChunkedStreamException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
