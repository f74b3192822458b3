package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;

/**
 * Where a deleted chunk was: the backup file, its file chunk (null for a plain chunk of the
 * file), the destination id and the chunk number. The cloud file system passes it to its chunk
 * cache listeners after the physical file was deleted.
 */
public class ChunkPosition
{
	private final BackupFile file;
	private final FileChunk fileChunk;
	private final long destinationId;
	private final int chunkNo;

	public ChunkPosition(BackupFile file, FileChunk fileChunk, long destinationId, int chunkNo)
	{
		this.file = file;
		this.fileChunk = fileChunk;
		this.destinationId = destinationId;
		this.chunkNo = chunkNo;
	}

	public BackupFile getFile()
	{
		return file;
	}

	public FileChunk getFileChunk()
	{
		return fileChunk;
	}

	public long getDestinationId()
	{
		return destinationId;
	}

	public int getChunkNo()
	{
		return chunkNo;
	}

	@Override
	public String toString()
	{
		return "ChunkPosition{file=" + (file == null ? null : file.getFullPath()) + ", destinationId=" + destinationId + ", chunkNo=" + chunkNo + "}";
	}
}
