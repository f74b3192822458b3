/*
 * Holds one job's migration state: the open shared block file, its stream, sequence number and
 * byte count, plus the next block sequence to allocate.
 */
package com.ixdaria.cbs;

import java.io.OutputStream;

class BlockFileState
{
	/**
	 * A value of -1 here, with a null file and stream, marks that no shared block is open; the
	 * manager resets all four together when it closes one.
	 */
	private int chunkSize = -1;
	private int chunkNo = -1;
	private java.io.File currentFile = null;
	private OutputStream stream = null;
	/**
	 * The next block sequence to hand out; a state built from existing block files starts one past
	 * the highest found.
	 */
	private int nextChunkNo = 0;

	public BlockFileState()
	{
	}
	
	public BlockFileState(int next)
	{
		nextChunkNo = next;
	}
	
	public OutputStream getStream()
	{
		return stream;
	}

	public void setStream(OutputStream stream)
	{
		this.stream = stream;
	}

	public int getChunkSize()
	{
		return chunkSize;
	}

	public void setChunkSize(int chunkSize)
	{
		this.chunkSize = chunkSize;
	}

	public int getChunkNo()
	{
		return chunkNo;
	}
	
	public void setChunkNo(int chunkNo)
	{
		this.chunkNo = chunkNo;
	}
	
	public java.io.File getFile()
	{
		return currentFile;
	}
	
	public void setFile(java.io.File file)
	{
		currentFile = file;
	}

	public int getNextChunkNo()
	{
		return nextChunkNo;
	}

	public void setNextChunkNo(int nextChunkNo)
	{
		this.nextChunkNo = nextChunkNo;
	}
}
