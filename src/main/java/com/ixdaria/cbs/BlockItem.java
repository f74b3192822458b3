package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PSTWritable;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;

import java.io.IOException;

/**
 * Writes its data at the start of a 64-byte-aligned span and a trailer at its end.
 */
public abstract class BlockItem extends PSTWritable
{
	protected BlockIndexNode blockHandle;

	public BlockItem(BlockIdBase blockId)
	{
		// getTrailerSize is called here, before subclass fields are initialised, so an override
		// must not read subclass state.
		this.blockHandle = new BlockIndexNode(this, (short) this.getTrailerSize(), blockId);
	}

	public BlockIdBase getBlock()
	{
		return (BlockIdBase) this.blockHandle.getBlockId();
	}

	protected int getTrailerSize()
	{
		return 0;
	}

	protected abstract int getItemSize();

	public abstract byte[] getData();

	public abstract int getDataLength();

	@Override
	public int getSize()
	{
		// Sized from getDataLength, not getItemSize.
		return alignToBlock(getDataLength());
	}

	// rounds the data length plus the 16-byte trailer up to a multiple of 64
	protected static int alignToBlock(int size)
	{
		size += 0x10;
		// Example: 100 data bytes give 116, one full block plus 52, so two blocks and 128 bytes.
		// 48 data bytes give exactly 64.
		int blocks = size >> 6;

		if ((size & 0x3F) > 0)
		{
			blocks++;
		}

		return blocks << 6;
	}

	@Override
	public void writeTo(PSTFileBase file, long offset) throws IOException
	{
		// write the data first
		byte[] data = this.writeBytes(file, offset, this.getData());
		// the block trailer occupies the last 16 bytes of the aligned block
		file.writeBytes((offset + this.getSize()) - 0x10, this.blockHandle.buildTrailer(offset, data, this.getDataLength()));
	}

	/**
	 * writeTo builds the trailer from the array returned here, not from getData directly.
	 */
	protected byte[] writeBytes(PSTFileBase file, long offset, byte[] data) throws IOException
	{
		file.writeBytes(offset, data);
		return data;
	}
}
