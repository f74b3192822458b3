package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.io.RandomAccessStream;
import com.ixdaria.obcs.RandomAccessInputStream;

import java.io.IOException;

/**
 * Written for this build, in no file: the positioned input the built image readers
 * (DynamicVhdDisk.open3, VhdxDisk.open2) load a disk from, for the 010 VHD and VHDX classes.
 * It reads either a disk file through the RandomAccessInputStream a VirtualHardDisk holds, or the
 * disk's file image as a delta file keeps it: the metadata bytes (served by the metadata cache at
 * their file offsets), the 512-byte VHD footer at the end of the file, zeros anywhere else.
 */
public class VirtualDiskSource implements RandomAccessSource, RandomAccessStream
{
	private final RandomAccessInputStream stream;
	private final DeltaDataManager$MetaDataCache metaData;
	private final byte[] footer;
	private final long size;
	private long position = 0;

	/** Reads the disk file through the given stream. */
	public VirtualDiskSource(RandomAccessInputStream stream)
	{
		this.stream = stream;
		this.metaData = null;
		this.footer = null;
		this.size = -1;
	}

	/**
	 * Reads the file image of a disk of size bytes from its metadata (may be null) and footer (may
	 * be null; it stands in the last footer.length bytes of the file).
	 */
	public VirtualDiskSource(DeltaDataManager$MetaDataCache metaData, byte[] footer, long size)
	{
		this.stream = null;
		this.metaData = metaData;
		this.footer = footer;
		this.size = size;
	}

	public void seek(long pos) throws IOException
	{
		if (stream != null)
			stream.seek(pos);
		else
			position = pos;
	}

	public long getFilePointer() throws IOException
	{
		return (stream != null) ? stream.getFilePointer() : position;
	}

	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		if (stream != null)
			return stream.read(b, off, len);
		if (len <= 0)
			return 0;
		if (position >= size)
			return -1;
		int n = (int) Math.min(len, size - position);
		int done = 0;
		while (done < n)
		{
			long pos = position + done;
			int want = n - done;
			int got;
			long footerStart = (footer == null) ? Long.MAX_VALUE : size - footer.length;
			if (pos >= footerStart)
			{
				got = Math.min(want, (int) (size - pos));
				System.arraycopy(footer, (int) (pos - footerStart), b, off + done, got);
			}
			else if (metaData != null && metaData.readFromMetaDataCache(pos, want))
			{
				got = metaData.readData(pos, (int) Math.min(want, footerStart - pos), b, off + done);
			}
			else
			{
				// Not metadata nor footer: the data blocks, which the file image does not hold.
				long next = Math.min(pos + want, footerStart);
				if (metaData != null)
					next = Math.min(next, metaData.getNextCachedOffset(pos));
				got = (int) (next - pos);
				java.util.Arrays.fill(b, off + done, off + done + got, (byte) 0);
			}
			if (got <= 0)
				break;
			done += got;
		}
		position += done;
		return done;
	}

	public void close() throws IOException
	{
		if (stream != null)
			stream.close();
	}
}
