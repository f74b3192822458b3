/*
 * Holds one chunk's offset, block ID, chunk ID and accessed flag as a fixed 32-byte record, so it
 * can be stored in a RecordArray.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.BinaryEntry;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.util.ByteUtil;

public class ChunkState
implements BinaryEntry, IRestoreDrillConstants
{
	private long offset;

	private long blockId;

	private long chunkId;

	private boolean accessed = false;

	public ChunkState()
	{
		// -1 marks all three values as unset in blank instances.
		this( -1, -1, -1 );
	}

	public ChunkState( long offset, long blockId, long chunkId )
	{
		this.offset = offset;
		this.blockId = blockId;
		this.chunkId = chunkId;
	}

	/**
	 * Reads four 8-byte longs starting at ofx: offset, blockId, chunkId, then a settings word
	 * whose bit 0 is the accessed flag; the other bits are ignored.
	 */
	@Override
	public void readFrom( byte[] data, int ofx )
	{
		this.offset = ByteUtil.readLong( data, ofx );
		ofx += 8;

		this.blockId = ByteUtil.readLong( data, ofx );
		ofx += 8;

		this.chunkId = ByteUtil.readLong( data, ofx );
		ofx += 8;

		long settings = ByteUtil.readLong( data, ofx );

		this.accessed = ( settings & 0x01 ) > 0;
	}

	/**
	 * Writes the same layout that readFrom reads, so a record needs 32 bytes from ofx; only bit 0
	 * of the settings word is ever set.
	 */
	@Override
	public void writeTo( byte[] data, int ofx )
	{
		ByteUtil.writeLong( this.offset, data, ofx );

		ofx += 8;

		ByteUtil.writeLong( this.blockId, data, ofx );

		ofx += 8;

		ByteUtil.writeLong( this.chunkId, data, ofx );

		ofx += 8;

		long settings = 0;

		if( this.accessed )
		{
			settings = settings | 0x01;
		}

		ByteUtil.writeLong( settings, data, ofx );
	}

	public int getSizeShift()
	{
		return 5;
	}

	/**
	 * 1 << 5 = 32, matching the four longs that writeTo writes.
	 */
	@Override
	public int getSerializedSize()
	{
		return 1 << getSizeShift();
	}

	public ChunkState newBlank()
	{
		return new ChunkState();
	}

	public long getOffset()
	{
		return offset;
	}

	public long getBlockId()
	{
		return blockId;
	}

	public long getChunkId()
	{
		return chunkId;
	}

	public boolean isAccessed()
	{
		return accessed;
	}

	public void setAccessed( boolean accessed )
	{
		this.accessed = accessed;
	}

	/**
	 * Returns a fresh blank record with all values at -1.
	 */
	@Override
	public BinaryEntry newInstance()
	{
		return this.newBlank();
	}
}
