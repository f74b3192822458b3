package com.ixdaria.obcs;

import com.ixdaria.afc.io.BaseCacheStream;

/**
 * A backup source stream that reads its own file (v7 name; VirtualHardDisk$VirtualDiskInputStream
 * is one): it opens and reads the source itself, so the base counts nothing, and it reports its
 * own figures: the bytes read from the file (raw), their CRC, the bytes handed to the reader and
 * how far through the file it is. These figures are the stream's in/out counts.
 */
public abstract class UserInputStream extends BaseCacheStream
{
	protected UserInputStream()
	{
		super(null, -1, false, false, false);
	}

	/** Bytes handed to the reader so far. */
	public abstract long getTotalReadSize();

	/** CRC32 of the raw bytes read from the source. */
	public abstract long getRawCRC();

	/** Raw bytes read from the source so far. */
	public abstract long getRawReadSize();

	/** How far through the source the reads are, in percent. */
	public abstract int getReadPercent();

	@Override
	public long getBytesIn()
	{
		return getRawReadSize();
	}

	@Override
	public long getBytesOut()
	{
		return getTotalReadSize();
	}
}
