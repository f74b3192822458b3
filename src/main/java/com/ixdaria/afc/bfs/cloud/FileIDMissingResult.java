package com.ixdaria.afc.bfs.cloud;

/**
 * One row of the V2 file ID check (BlockDB.getV2FileIDMissingResult, read by
 * FileIDMissingResultIterator): a file whose chunks sit in an unencrypted block and that has no V2
 * to V3 migration entry, with the file of the same name, folder and block the query found, -1 when
 * it found none.
 */
public class FileIDMissingResult
{
	public final long fileId;

	public final long matchedFileId;

	public FileIDMissingResult(long fileId, long matchedFileId)
	{
		this.fileId = fileId;
		this.matchedFileId = matchedFileId;
	}
}
