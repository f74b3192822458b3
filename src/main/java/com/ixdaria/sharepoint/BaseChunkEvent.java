package com.ixdaria.sharepoint;

/**
 * A restore stream event about one range of a file: a code (the chunk index of a ChunkEvent, the
 * chunk status of an ErrorEvent), the position the range starts at and its length.
 */
public abstract class BaseChunkEvent
{
	private final int code;
	private final long offset;
	private final int length;

	protected BaseChunkEvent(int code, long offset, int length)
	{
		this.code = code;
		this.offset = offset;
		this.length = length;
	}

	public int getErrorCode()
	{
		return code;
	}

	public long getOffset()
	{
		return offset;
	}

	public int getLength()
	{
		return length;
	}
}
