package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;

/**
 * A chain of block units given back to a free list (type 0). Its header links to the next free
 * chain of the same unit length and list type; its body is only the free node marker.
 *
 * <FreeNode> = {
 *   [Free Node Marker]: [Byte array of 8 bytes]
 * }
 */
public class FreeNode extends ABlock
{
	/** The body of a free chain, written after its header. */
	public static final byte[] EMPTY_DATA = "FreeNode".getBytes();
	public static final int DATA_LENGTH = EMPTY_DATA.length;

	public FreeNode(BlockFile file, long offset)
	{
		super(file, (byte) 0, offset, -1L, offset, offset, 0L);
	}

	@Override
	public byte getInstanceType()
	{
		return 0;
	}

	@Override
	public int computeSize(ByteStream out)
	{
		out.write(EMPTY_DATA, 0, DATA_LENGTH);
		return out.size();
	}

	/** Nothing is read back; the marker is the only content. */
	@Override
	protected void finishLoad()
	{
		assemble();
	}

	/** The free list the chain is on (the block type BlockFile.freeBlocks sets). */
	public byte getListType()
	{
		return getBlockType();
	}
}
