package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.ChunkInfo;

/**
 * The chunk-list entry an upload task adds to its owner's chunk list (ChunkedOutputStream.chunks)
 * when it is built: the chunk's place in the file and size (the ChunkInfo slots), the destination
 * it goes to, its path there, and, once the upload or checksum step succeeds, its CRC32 checksum.
 */
public class ChunkState extends ChunkInfo
{
	private volatile long destID;
	private final String path;
	private final int sequence;
	private volatile boolean completed = false;
	private volatile long checksum = 0L;

	/**
	 * @param destID destination id (0: the default destination; set again when the upload starts)
	 * @param size number of bytes in the chunk
	 * @param path path of the chunk file in the destination
	 * @param fileOffset where the chunk starts in the backup file
	 * @param sequence the chunk's place in the owner's chunk sequence, as the owner gives it
	 */
	public ChunkState(long destID, int size, String path, long fileOffset, int sequence)
	{
		super(fileOffset, size);
		this.destID = destID;
		this.path = path;
		this.sequence = sequence;
	}

	public void setDestID(long destID)
	{
		this.destID = destID;
	}

	/** The destination the chunk is uploaded to (the long slot of ChunkInfo keeps the file offset). */
	@Override
	public long getDestId()
	{
		return destID;
	}

	public int getSize()
	{
		return getLength();
	}

	public String getPath()
	{
		return path;
	}

	public int getSequence()
	{
		return sequence;
	}

	/** The index the chunk is recorded under: its place in the owner's chunk sequence. */
	public int getChunkIndex()
	{
		return sequence;
	}

	public void setCompleted(boolean completed, long checksum)
	{
		this.checksum = checksum;
		this.completed = completed;
	}

	public long getChecksum()
	{
		return checksum;
	}
}
