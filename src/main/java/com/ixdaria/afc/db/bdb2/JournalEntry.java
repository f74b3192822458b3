/*
 * Represents one journaled row: its sequence number, the block's offset in the data file, the row
 * count of its sequence, and the block itself. writeHeader emits the fixed 23-byte entry header (8
 * + 8 + 2 + 1 + 4 bytes) and writeBlock emits the block data. JournalFile calls the two separately
 * so it can place metadata and row offsets between them.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BptreeException;

import java.util.Comparator;

public class JournalEntry implements IBptreeConstants, IJournalBlock, Comparable
{
	private long sequence;
	private long bdbOffset;
	private short rowCount;
	private byte type;
	private int blockSize;
	private ABlock block;

	/**
	 * Orders entries by sequence alone, so rows of the same sequence compare equal; if either
	 * argument is not a JournalEntry the result is -1.
	 */
	public final static Comparator SEQUENCE_COMPARATOR = new Comparator()
	{
		@Override
		public int compare(Object arg0, Object arg1)
		{
			if (arg0 instanceof JournalEntry && arg1 instanceof JournalEntry)
			{
				long lSeq1 = ((JournalEntry) arg0).getSequence();
				long lSeq2 = ((JournalEntry) arg1).getSequence();

				if (lSeq1 == lSeq2)
				{
					return 0;
				}
				if (lSeq1 > lSeq2)
				{
					return 1;
				}
				else
					return -1;
			}
			else
				return -1;
		}

	};

	public JournalEntry(long lSequence, long lBdbOffset, short shRowCount, ABlock blk)
	{
		this.sequence = lSequence;
		this.bdbOffset = lBdbOffset;
		this.rowCount = shRowCount;
		this.type = blk.getType();
		// Stays -1 until writeHeader records the size of the written block data.
		this.blockSize = -1;
		this.block = blk;
	}

	@Override
	public int compareTo(Object obj)
	{
		return SEQUENCE_COMPARATOR.compare(this, obj);
	}

	@Override
	public synchronized int writeTo(ByteStream colors) throws BptreeException
	{
		// The block is serialized into a throwaway stream only to learn its size, so only the
		// header reaches colors.
		ByteStream blockHdr = new ByteStream();
		int iBlockSize = this.writeBlock(blockHdr);

		this.writeHeader(colors, iBlockSize);

		return colors.getDataSize();
	}

	public synchronized int writeHeader(ByteStream colors, int iBlockSize)
	{
		// Sequence #,		8 bytes
		colors.write(this.sequence);

		// Bdb offset		8 bytes
		colors.write(this.bdbOffset);

		// Row count		2 bytes
		colors.write(this.rowCount);

		// One byte, copied from the block at construction; JournalFile.parseJournalEntry uses it
		// to pick which block class to rebuild.
		colors.write(this.type);

		// block size		4 bytes
		this.blockSize = iBlockSize;
		colors.write(this.blockSize);

		return colors.getDataSize();
	}

	public int writeBlock(ByteStream colors) throws BptreeException
	{
		this.block.writeData(colors);

		return colors.getDataSize();
	}

	public long getSequence()
	{
		return sequence;
	}

	public long getBdbOffset()
	{
		return bdbOffset;
	}

	public short getRowCount()
	{
		return rowCount;
	}

	public ABlock getBlock()
	{
		return block;
	}

	/**
	 * Type 1 tells JournalFile.saveBlock to cast this object back to JournalEntry.
	 */
	@Override
	public int getBlockType()
	{
		return 1;
	}
}
