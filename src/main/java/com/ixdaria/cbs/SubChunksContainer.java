/*
 * Holds a chunk sequence, a fromFileId and a sub-chunk count, which are fixed at construction. It
 * also has an IOException slot that stays null until setError is called. Access is not
 * synchronized. toString shows only the sequence and the id.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class SubChunksContainer
{
	private int chunkSeq;
	private long fromFileId;
	private int subChunkCount;
	private IOException error = null;

	public SubChunksContainer(int chunkSeq, long fromFileId, int subChunkCount)
	{
		this.chunkSeq = chunkSeq;
		this.fromFileId = fromFileId;
		this.subChunkCount = subChunkCount;
	}

	public int getChunkSeq()
	{
		return chunkSeq;
	}

	public long getFromFileId()
	{
		return fromFileId;
	}

	public int getSubChunkCount()
	{
		return subChunkCount;
	}

	public IOException getError()
	{
		return error;
	}

	public void setError(IOException error)
	{
		this.error = error;
	}

	@Override
	public String toString()
	{
		return "[ProcessUseSubChunksContainer] iChunkSeq=" + chunkSeq + " lFromFileID=" + fromFileId;
	}
}
