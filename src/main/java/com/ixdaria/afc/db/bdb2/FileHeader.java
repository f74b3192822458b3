package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.adt.ByteStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The first block of a block file (offset 0). It holds the format version, the node block size,
 * the block unit size (as a power of two), whether keys are unique, the data file length, the
 * commit count, whether the file was closed, the key and value node block size multipliers, the
 * tree root offsets (5 tables by 5 indexes), the last committed journal sequence and offset of
 * each of 5 journals and the sequence pending in each, the number of rows in the tree, and the heads of the free block lists (one per unit length and block type).
 * The node block size is also the tree order (the most key maps a key node holds before it splits), as
 * the BlockFile sizes its node caches in nodes by it.
 *
 * <FileHeader> = {
 *    [Version]: [short], [Block Size]: [short], [Block Unit Bit Size]: [byte], [Unique Key]: [boolean]
 *    [Data File Length]: [long], [Commit Count]: [int], [Closed]: [boolean]
 *    [Key Node Factor]: [int], [Value Node Factor]: [int]
 *    [Root Offsets]: [25 longs], [Last Committed Seq]: [5 longs], [Last Committed Offset]: [5 longs]
 *    [Pending Seq]: [5 longs], [Row Count]: [int]
 *    [Free List Count]: [int], then per list [Key]: [int] (type * 256 + unit length), [Head]: [long]
 * }
 */
public class FileHeader extends ABlock
{
	private static final int TABLES = 5;
	private static final int INDEXES = 5;
	private static final int JOURNALS = 5;

	private short version;
	private short blockSize;
	private byte blockUnitBitSize;
	private boolean uniqueKey;
	private long dataFileLength;
	private int commitCount;
	private boolean closed;
	private int keyNodeFactor;
	private int valueNodeFactor;
	private long[] rootOffsets = new long[TABLES * INDEXES];
	private long[] lastCommittedSeqs = new long[JOURNALS];
	private long[] lastCommittedOffsets = new long[JOURNALS];
	private long[] pendingSeqs = new long[JOURNALS];
	private int rowCount;
	private TreeMap<Integer, Long> freeListHeads = new TreeMap<Integer, Long>();

	/**
	 * A header with the default node block size multipliers, 4 for key nodes and 1 for value
	 * nodes; the form a header is made in before it is read from disk.
	 */
	public FileHeader(BlockFile file, short version, short blockSize, byte blockUnitBitSize, boolean uniqueKey, long dataFileLength, int commitCount,
			long r0, long r1, long r2, long r3, long r4,
			long r5, long r6, long r7, long r8, long r9,
			long r10, long r11, long r12, long r13, long r14,
			long r15, long r16, long r17, long r18, long r19,
			long r20, long r21, long r22, long r23, long r24,
			boolean closed)
	{
		this(file, version, blockSize, blockUnitBitSize, uniqueKey, dataFileLength, commitCount,
				r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19, r20, r21, r22, r23, r24,
				closed, 4, 1);
	}

	/**
	 * The 25 offsets are the tree roots, table by table (5 indexes each); -1 is no root.
	 */
	public FileHeader(BlockFile file, short version, short blockSize, byte blockUnitBitSize, boolean uniqueKey, long dataFileLength, int commitCount,
			long r0, long r1, long r2, long r3, long r4,
			long r5, long r6, long r7, long r8, long r9,
			long r10, long r11, long r12, long r13, long r14,
			long r15, long r16, long r17, long r18, long r19,
			long r20, long r21, long r22, long r23, long r24,
			boolean closed, int keyNodeFactor, int valueNodeFactor)
	{
		super(file, (byte) 1, 0L, -1L, -1L, -1L, 0L);
		this.version = version;
		this.blockSize = blockSize;
		this.blockUnitBitSize = blockUnitBitSize;
		this.uniqueKey = uniqueKey;
		this.dataFileLength = dataFileLength;
		this.commitCount = commitCount;
		this.rootOffsets = new long[] { r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19, r20, r21, r22, r23, r24 };
		this.closed = closed;
		this.keyNodeFactor = keyNodeFactor;
		this.valueNodeFactor = valueNodeFactor;
		java.util.Arrays.fill(lastCommittedSeqs, -1L);
		java.util.Arrays.fill(lastCommittedOffsets, -1L);
		java.util.Arrays.fill(pendingSeqs, -1L);
	}

	@Override
	public byte getInstanceType()
	{
		return 1;
	}

	@Override
	public int computeSize(ByteStream out) throws BdbException
	{
		out.writeShort(version);
		out.writeShort(blockSize);
		out.writeByte(blockUnitBitSize);
		out.writeBoolean(uniqueKey);
		out.writeLong(dataFileLength);
		out.writeInt(commitCount);
		out.writeBoolean(closed);
		out.writeInt(keyNodeFactor);
		out.writeInt(valueNodeFactor);
		for (long l : rootOffsets)
			out.writeLong(l);
		for (long l : lastCommittedSeqs)
			out.writeLong(l);
		for (long l : lastCommittedOffsets)
			out.writeLong(l);
		for (long l : pendingSeqs)
			out.writeLong(l);
		out.writeInt(rowCount);
		out.writeInt(freeListHeads.size());
		for (Map.Entry<Integer, Long> e : freeListHeads.entrySet())
		{
			out.writeInt(e.getKey());
			out.writeLong(e.getValue());
		}
		return out.size();
	}

	@Override
	protected void finishLoad() throws BdbException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(assemble()));
		try
		{
			version = in.readShort();
			blockSize = in.readShort();
			blockUnitBitSize = in.readByte();
			uniqueKey = in.readBoolean();
			dataFileLength = in.readLong();
			commitCount = in.readInt();
			closed = in.readBoolean();
			keyNodeFactor = in.readInt();
			valueNodeFactor = in.readInt();
			for (int i = 0; i < rootOffsets.length; i++)
				rootOffsets[i] = in.readLong();
			for (int i = 0; i < JOURNALS; i++)
				lastCommittedSeqs[i] = in.readLong();
			for (int i = 0; i < JOURNALS; i++)
				lastCommittedOffsets[i] = in.readLong();
			for (int i = 0; i < JOURNALS; i++)
				pendingSeqs[i] = in.readLong();
			rowCount = in.readInt();
			freeListHeads.clear();
			for (int i = in.readInt(); i > 0; i--)
			{
				int key = in.readInt();
				freeListHeads.put(key, in.readLong());
			}
		}
		catch (IOException e)
		{
			throw new BdbException("[FileHeader.finishLoad] Header is truncated.", e);
		}
	}

	/** The node block size in bytes. */
	@Override
	public int getBlockSize()
	{
		return blockSize;
	}

	/** The tree order: the most key maps a key node holds before it splits (the node block size). */
	public int getOrder()
	{
		return blockSize;
	}

	/** The size of one block unit: 2 to the block unit bit size. */
	public int getBlockUnitSize()
	{
		return 1 << blockUnitBitSize;
	}

	public boolean isUnique()
	{
		return uniqueKey;
	}

	/** The rows in the tree (value nodes written by insert, less those delete removed). */
	public int getRowCount()
	{
		return rowCount;
	}

	public void addRows(int rows)
	{
		rowCount += rows;
	}

	public void setDataFileLength(long dataFileLength)
	{
		this.dataFileLength = dataFileLength;
	}

	public byte getCommitCount()
	{
		return (byte) commitCount;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean closed)
	{
		this.closed = closed;
	}

	public int getKeyNodeFactor()
	{
		return keyNodeFactor;
	}

	public int getValueNodeFactor()
	{
		return valueNodeFactor;
	}

	public long getRootOffset(byte tableId, byte index)
	{
		return rootOffsets[tableId * INDEXES + index];
	}

	public void setRootOffset(byte tableId, byte index, long offset)
	{
		rootOffsets[tableId * INDEXES + index] = offset;
	}

	/** The first free block of the list for blocks of the unit length and type; -1 for none. */
	public long getFreeListHead(long units, byte type)
	{
		Long head = freeListHeads.get(type * 256 + (int) units);
		return head == null ? -1L : head;
	}

	public void setFreeListHead(long offset, long units, byte type)
	{
		freeListHeads.put(type * 256 + (int) units, offset);
	}

	public long getLastCommittedSeq(byte journal)
	{
		return lastCommittedSeqs[journal];
	}

	public void setLastCommittedSeq(byte journal, long seq)
	{
		lastCommittedSeqs[journal] = seq;
	}

	public long getLastCommittedOffset(byte journal)
	{
		return lastCommittedOffsets[journal];
	}

	public void setLastCommittedOffset(byte journal, long offset)
	{
		lastCommittedOffsets[journal] = offset;
	}

	/** The sequence being committed from the journal; -1 when none is. */
	public void setPendingSeq(byte journal, long seq)
	{
		pendingSeqs[journal] = seq;
	}
}
