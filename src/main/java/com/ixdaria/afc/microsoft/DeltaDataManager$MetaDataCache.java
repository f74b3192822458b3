package com.ixdaria.afc.microsoft;

/**
 * Written for this build, in no file: the metadata bytes of a virtual disk (the bytes that stand
 * before the first data block), held in memory. DeltaDataManager loads them from the head of a
 * delta file or from the disk itself; DeltaFileMerger serves every read below getMetadataSize()
 * from here and reads the blocks only past it.
 */
public class DeltaDataManager$MetaDataCache
{
	protected byte[] data;

	public DeltaDataManager$MetaDataCache(byte[] metaData)
	{
		this.data = (metaData == null) ? new byte[0] : metaData;
	}

	/** The number of metadata bytes, the disk offset where the data blocks start. */
	public long getMetadataSize()
	{
		return data.length;
	}

	/** True when the read starting at offset begins inside the metadata. */
	public boolean readFromMetaDataCache(long offset, int size)
	{
		return offset >= 0 && offset < data.length && size > 0;
	}

	/** The part of a read of size bytes at offset that lies inside the metadata. */
	public int getCorrectReadSize(long offset, int size)
	{
		if (offset < 0 || offset >= data.length) return 0;
		return (int) Math.min(size, data.length - offset);
	}

	/** Copies size bytes of metadata from offset into buffer at bufferOffset; returns the count copied. */
	public int readData(long offset, int size, byte[] buffer, int bufferOffset)
	{
		int n = getCorrectReadSize(offset, size);
		if (n <= 0) return -1;
		System.arraycopy(data, (int) offset, buffer, bufferOffset, n);
		return n;
	}

	/**
	 * The first file offset at or after offset whose bytes this cache holds (Long.MAX_VALUE when
	 * none): VirtualDiskSource reads the file image up to there as zeros.
	 */
	public long getNextCachedOffset(long offset)
	{
		return (offset < data.length) ? Math.max(offset, 0) : Long.MAX_VALUE;
	}
}
