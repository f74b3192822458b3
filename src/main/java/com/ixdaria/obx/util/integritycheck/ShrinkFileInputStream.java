package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.cloud.ShrinkFileInfoList$Item;
import com.ixdaria.afc.delta.DeltaConstants;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * ShrinkFileInputStream provide an input stream which will stream the result of
 * shrinking from a given ShrinkFileInfo list.
 */
public class ShrinkFileInputStream extends FilterInputStream
{
	/**
	 * Reads from a 64 KiB buffer while skipping ahead to the next chunk.
	 */
	private final byte[] buffer = new byte[64 * 1024];
	private final byte[] singleByte = new byte[1];
	private ShrinkFileInfoList infoList;
	private ShrinkFileInfoList$Item[] items;
	private ChunkChecksumCalculator[] chunkTrackers;

	private int itemIndex = -1;
	/**
	 * Both offsets are ints, so positions past 2 GiB are not representable.
	 */
	private int itemOffset;    // offset within an item
	private int fileOffset = 0;   // offset with the BAK file

	private ShrinkFileInputStream(InputStream in, ShrinkFileInfoList infoList) throws IOException
	{
		super(in);
		this.infoList = infoList;
		init();
	}

	/**
	 * Open an input stream for reading the shrink file content.
	 *
	 * @param infoList - a ShrinkFileInfoList object
	 * @param cmgr     - the CloudDestinations the old block files are read from
	 * @return an InputStream object
	 * @throws IOException
	 */
	public static InputStream open(ShrinkFileInfoList infoList, CloudDestinations cmgr) throws IOException
	{
		// All reading goes through the first item's destination and old path; the rest of the
		// items are expected to be in that same file.
		ShrinkFileInfoList$Item item = infoList.getList().get(0);
		CloudStorage cloudMgr = cmgr.getCloudManager(cmgr.getDestIdx(item.getDestID()));

		InputStream input = null;
		try
		{
			input = cloudMgr.getInputStream(item.getOldCloudPath());
			return new ShrinkFileInputStream(input, infoList);
		}
		catch (IOException e)
		{
			// The stream is closed if the constructor fails so it is not left open; errors from
			// that close are ignored.
			if (input != null)
				try
				{
					input.close();
				}
				catch (Throwable t2)
				{
				}
			throw e;
		}
	}

	private void init() throws IOException
	{
		List<ShrinkFileInfoList$Item> itemList = infoList.getList();
		// An empty list is refused here, before startFirstItem could index into it.
		if (itemList.size() <= 0)
			throw new IOException("[ShrinkFileInputStream.init] No item in list for shrink list of " + infoList.getCloudPath());

		items = new ShrinkFileInfoList$Item[itemList.size()];
		chunkTrackers = new ChunkChecksumCalculator[itemList.size()];

		for (int i = 0; i < itemList.size(); i++)
		{
			ShrinkFileInfoList$Item item = itemList.get(i);
			items[i] = item;
			chunkTrackers[i] = new ChunkChecksumCalculator(this, item);
		}

		startFirstItem();
	}

	/**
	 * Make sure the file offset match the input current item offset.
	 *
	 * @param item the current item
	 * @throws IOException if failed to do the skip properly.
	 */
	private void skipToChunk(ShrinkFileInfoList$Item item) throws IOException
	{
		int chunkOffset = item.getOldOffset();
		// Moves forward only; items must be in ascending old-offset order, or the check below
		// throws.
		while (fileOffset != chunkOffset)
		{
			if (fileOffset > chunkOffset)
				throw new IOException("[ShrinkFileInputStream.skipToCurrentChunk] Cannot skip to current chunk. FileOffset " + fileOffset + " > ChunkOffset " + chunkOffset);
			int bytesToRead = buffer.length;
			if (bytesToRead > (chunkOffset - fileOffset))
				bytesToRead = (chunkOffset - fileOffset);

			int advance = super.read(buffer, 0, bytesToRead);
			// Hitting end of stream before the chunk offset means the file is shorter than the
			// list expects.
			if (advance < 0)
				throw new IOException("[ShrinkFileInputStream.skipToCurrentChunk] Cannot skip over BAK file size. LastFileOffset " + fileOffset + " > ChunkOffset " + chunkOffset);

			fileOffset += advance;
		}
	}

	private ShrinkFileInfoList$Item startFirstItem() throws IOException
	{
		try
		{
			itemIndex = 0;
			itemOffset = 0;
			skipToChunk(items[itemIndex]);
			return items[itemIndex];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// itemIndex is out of range
			return null;
		}
	}

	/**
	 * Moves to the next item once the current one is fully read; running past the last item
	 * returns null, which read turns into end of stream.
	 */
	private ShrinkFileInfoList$Item advanceToCurrentItem() throws IOException
	{
		try
		{
			int itemLength = items[itemIndex].getLength();
			if (itemOffset >= itemLength)
			{
				itemIndex++;
				// reset the item offset back to 0 for next item
				itemOffset = 0;
				skipToChunk(items[itemIndex]);
			}
			return items[itemIndex];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// itemIndex is out of range
			return null;
		}
	}

	/**
	 * @see java.io.InputStream#read()
	 */
	@Override
	public int read() throws IOException
	{
		int r;
		do
		{
			r = read(singleByte, 0, 1);
		}
		while (r == 0);
		if (r < 0)
			return -1;
		else
			return singleByte[0] & 0xFF;
	}

	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	@Override
	public int read(byte[] buf, int off, int len) throws IOException
	{
		ShrinkFileInfoList$Item item = advanceToCurrentItem();
		if (item == null)
			return -1;

		// A read never crosses an item boundary, so each chunk's checksum sees only its own bytes.
		int bytesToRead = Math.min(len, item.getLength() - itemOffset);
		if (bytesToRead <= 0)
			return 0;

		int bytesRead = super.read(buf, off, bytesToRead);
		if (bytesRead > 0)
		{
			chunkTrackers[itemIndex].update(buf, off, bytesRead);
			itemOffset += bytesRead;
			fileOffset += bytesRead;
		}

		return bytesRead;
	}

	/**
	 * @see java.io.InputStream#skip(long)
	 */
	@Override
	public long skip(long n) throws IOException
	{
		// Skipped bytes move fileOffset but not itemOffset or the checksums, so skipping inside an
		// item leaves that item's checksum incomplete.
		long knipped = super.skip(n);
		if (knipped > 0)
			fileOffset += knipped;
		return knipped;
	}

	@Override
	public void close() throws IOException
	{
		// The finally block records checksums even if closing the stream fails; only items read in
		// full are written back.
		try
		{
			super.close();
		}
		finally
		{
			for (int i = 0; i < items.length; i++)
			{
				ShrinkFileInfoList$Item item = items[i];
				if (chunkTrackers[i].isComplete())
				{
					DeltaConstants.ChunkChecksum checksum = chunkTrackers[i].computeChecksum();
					infoList.updateOutputChecksum(item.getID(), checksum, checksum, item.getRawLength());
				}

				chunkTrackers[i].release();
			}
		}
	}
}
