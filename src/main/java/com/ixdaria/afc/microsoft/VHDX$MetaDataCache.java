package com.ixdaria.afc.microsoft;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Written for this build, in no file: the metadata of a VHDX file, as VHDX.getMetaData() gives it
 * (VhdxDisk.getMetadataBytes): the 1 MiB header section, the log, the metadata region and the BAT,
 * one after the other. Unlike a VHD's, these regions need not lie together at the head of the
 * file, so the cache places each at the file offset the header section gives it. The metadata
 * size (where the data blocks of a delta start) is the end of the run of regions that follow one
 * another from offset 0; the bytes past it are sent as blocks.
 */
public class VHDX$MetaDataCache extends DeltaDataManager$MetaDataCache
{
	/** File offset, length and offset in data of each region, in the order they are held. */
	private final ArrayList<long[]> regions = new ArrayList<long[]>();
	private long metadataSize = 0;

	public VHDX$MetaDataCache(byte[] metaData) throws IOException
	{
		super(metaData);
		if (data.length == 0)
			return;
		if (data.length < VhdxDisk.fileHeaderSize)
			throw new IOException("VHDX metadata shorter than the header section: " + data.length);
		byte[] header = new byte[VhdxDisk.fileHeaderSize];
		System.arraycopy(data, 0, header, 0, header.length);
		HeaderSection hs = HeaderSection.fromBytes(header);
		long logOffset = hs.getLogOffset();
		int logLength = hs.getLogLength();
		// VhdxDisk reads region table 1 and falls back to table 2: take the one whose lengths
		// add up to the bytes held.
		boolean first = true;
		for (int i = 0; i < 2; i++)
		{
			first = (i == 0);
			RegionEntry meta = hs.getMetadataEntry(first);
			RegionEntry bat = hs.getBatEntry(first);
			if (meta != null && bat != null && (long) header.length + logLength + meta.length + bat.length == data.length)
				break;
			if (!first)
				throw new IOException("VHDX metadata does not match its region tables: " + data.length + " bytes");
		}
		RegionEntry meta = hs.getMetadataEntry(first);
		RegionEntry bat = hs.getBatEntry(first);
		long at = 0;
		at = addRegion(0, header.length, at);
		at = addRegion(logOffset, logLength, at);
		at = addRegion(meta.fileOffset, meta.length, at);
		addRegion(bat.fileOffset, bat.length, at);

		// The run of regions that follow one another from 0.
		boolean grown = true;
		while (grown)
		{
			grown = false;
			for (long[] r : regions)
			{
				if (r[0] <= metadataSize && r[0] + r[1] > metadataSize)
				{
					metadataSize = r[0] + r[1];
					grown = true;
				}
			}
		}
	}

	private long addRegion(long fileOffset, long length, long dataOffset)
	{
		regions.add(new long[] { fileOffset, length, dataOffset });
		return dataOffset + length;
	}

	private long[] regionAt(long offset)
	{
		for (long[] r : regions)
		{
			if (offset >= r[0] && offset < r[0] + r[1])
				return r;
		}
		return null;
	}

	@Override
	public long getMetadataSize()
	{
		return metadataSize;
	}

	@Override
	public boolean readFromMetaDataCache(long offset, int size)
	{
		return size > 0 && regionAt(offset) != null;
	}

	@Override
	public int getCorrectReadSize(long offset, int size)
	{
		long[] r = regionAt(offset);
		if (r == null) return 0;
		return (int) Math.min(size, r[0] + r[1] - offset);
	}

	@Override
	public int readData(long offset, int size, byte[] buffer, int bufferOffset)
	{
		long[] r = regionAt(offset);
		int n = getCorrectReadSize(offset, size);
		if (r == null || n <= 0) return -1;
		System.arraycopy(data, (int) (r[2] + offset - r[0]), buffer, bufferOffset, n);
		return n;
	}

	@Override
	public long getNextCachedOffset(long offset)
	{
		long next = Long.MAX_VALUE;
		for (long[] r : regions)
		{
			if (offset >= r[0] && offset < r[0] + r[1])
				return offset;
			if (r[0] > offset && r[0] < next)
				next = r[0];
		}
		return next;
	}

	/** Writes every region at its file offset. */
	public void writeRegions(RandomAccessFile file) throws IOException
	{
		for (long[] r : regions)
		{
			file.seek(r[0]);
			file.write(data, (int) r[2], (int) r[1]);
		}
	}
}
