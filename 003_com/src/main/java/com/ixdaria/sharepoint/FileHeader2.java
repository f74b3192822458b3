package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import java.text.MessageFormat;

/**
 * Header block at the start of a database file. write and parseHeader must produce and consume the
 * same byte layout, and its size depends on version.
 */
class FileHeader2 extends Block
{
	/** Version 0: magic + shVersion (2) + shNodeSize (2) + byBlockUnitBitSize (1) + lRefCount (4) + isCacheEnabled (1) + lTreeRootOffset (6) +
	 *           alHeadListFreeBlocks (16) * 6 */
	private static final int legacyHeaderSize = FILE_MAGIC.length + 2 + 2 + 1 + 4 + 1 + 6 + 16 * 6;

	/** Later versions: magic + shVersion (2) + shNodeSize (2) + byBlockUnitBitSize (1) + lRefCount (4) + isCacheEnabled (1) + lTreeRootOffset (6) +
	 *           fanout (4) + levels (4) + alHeadListFreeBlocks (48) * 6 */
	private static final int headerSize = FILE_MAGIC.length + 2 + 2 + 1 + 4 + 1 + 6 + 4 + 4 + 48 * 6;

	/** File format version; version 0 uses the smaller header with 16 free block slots */
	private short version;

	/** Node size */
	private short nodeSize;

	/** Block unit used in this file, as a power of two */
	private byte blockUnitBitSize;
	
	/** Fanout */
	private int fanout;
	
	/** Levels */
	private int levels;	
	

	/** Reference count for database file */
	private int refCount;

	/** Cache enabled flag for database file */
	private boolean cacheEnabled;

	/** Tree root node offset */
	private long treeRootOffset;

	/** List of free blocks for re-allocation, each position in the list represent the block size of the space */
	private long[] freeBlockList;
	
	private int headerLength;

	/**
	 * Constructs a new instance.
	 * @param file
	 *        database file info
	 * @param version
	 *        version of the file format
	 * @param size
	 *        the node size
	 * @param bit
	 *        the block unit bit size
	 * @param pos
	 *        root offset of the tree
	 * @param cache
	 *        whether the cache is enabled
	 * @param first
	 *        offset of this block
	 * @param refCount
	 *        reference count
	 */
	public FileHeader2(BlockFile file, short version, short size, byte bit, long pos, boolean cache, long first, int refCount)
	{
		// Fanout 4 and one level apply only from version 1. The other constructor forces both to 1
		// for version 0.
		this(file, version, size, bit, pos, cache, first, refCount, 4, 1);
	}

	public FileHeader2(BlockFile file, short version, short size, byte bit, long pos, boolean cache, long first, int refCount, int fanout, int levels)
	{
		super(file, first, -1L, first, first);
		this.version = version;
		this.nodeSize = size;
		this.blockUnitBitSize = bit;

		// Version 0 stores no fanout or levels, so both are fixed at 1, the same values
		// parseHeader assigns.
		if (this.version == 0)
		{
			this.fanout = 1;
			this.levels = 1;
			this.headerLength = legacyHeaderSize;
		}
		else
		{
			this.fanout = fanout;
			this.levels = levels;
			this.headerLength = headerSize;
		}
		
		this.refCount = refCount;
		this.cacheEnabled = cache;
		this.treeRootOffset = pos;

		// The slot count must agree with headerLength: 16 slots for version 0, 48 for later
		// versions.
		if (this.version == 0)
			freeBlockList = new long[16];
		else
			freeBlockList = new long[48];

		// -1 marks an empty free list for that size.
		for (int i = 0; i < freeBlockList.length; i++)
			freeBlockList[i] = -1L;
	}

	@Override
	public byte getType()
	{
		return 1;
	}

	@Override
	public int write(DataWriter data) throws BpTreeException
	{
		byte[] lval = new byte[8];

		// Field order here must match parseHeader exactly; changing it makes existing files
		// unreadable.
		data.write(FILE_MAGIC);
		data.write(version);
		data.write(nodeSize);

		data.write(blockUnitBitSize);
		data.write(refCount);
		data.write(cacheEnabled ? (byte)1 : (byte)0);

		// Offsets are stored in 6 bytes, so only the first 6 of the 8-byte scratch buffer are
		// written.
		writeOffset(lval, 0, treeRootOffset);
		data.write(lval, 0, 6);

		// Leaving out fanout and levels keeps version 0 headers at legacyHeaderSize.
		if(version > 0)
		{
			data.write(fanout);
			data.write(levels);
		}
		
		for (int i = 0; i < freeBlockList.length; i++)
		{
			writeOffset(lval, 0, freeBlockList[i]);
			data.write(lval, 0, 6);
		}

		return data.getLength();
	}
	
	public short getNodeSize() 
	{
		return nodeSize;
	}

	@Override
	public int getBlockSize() 
	{
		// A bit size of 12 gives 4096-byte blocks; a bit size of 31 or more no longer yields a
		// positive int.
		return 1 << blockUnitBitSize;
	}

	public byte getBlockUnitBitSize() 
	{
		return blockUnitBitSize;
	}

	public int getFanout()
	{
		return fanout;
	}

	public int getLevels()
	{
		return levels;
	}

	public long getTreeRootOffset() 
	{
		return treeRootOffset;
	}

	public void setTreeRootOffset(final long rootOffset) 
	{
		this.treeRootOffset = rootOffset;
	}

	/**
	 * the function is to set a free block to the free block list in the File Header.
	 * @param FreeBlockOffset Offset of the free block
	 * @param blockSize Size of the free block. 
	 * @param segment Segment of the free block list, used from version 1 on.
	 */
	public void setFreeBlock(final long FreeBlockOffset, final byte blockSize, final byte segment)
	{
		// The slot is the segment base plus blockSize - 1, so blockSize must be 1 to 16. Segment 2
		// starts at 16, segment 3 at 32, and any other value at 0. Segment 3 with size 5 uses slot
		// 36.
		if (version > 0)
		{
			switch(segment)
			{
				case 2:
					freeBlockList[16 + (blockSize - 1)] = FreeBlockOffset;
					break;
				case 3:
					freeBlockList[32 + (blockSize - 1)] = FreeBlockOffset;
					break;
				default:
					freeBlockList[(blockSize - 1)] = FreeBlockOffset;
					break;
			}
		}
		else
		{
			// Version 0 has a single 16-slot segment and ignores segment.
			freeBlockList[(blockSize - 1)] = FreeBlockOffset;
		}

	}

	/**
	 * Gets the offset for the free block associated by the block size.
	 * @param blockSize blockSize
	 * @param segment Segment of the free block list, used from version 1 on.
	 * @return The free block offset of the selected size. 
	 */
	public long getFreeBlock(final byte blockSize, final byte segment)
	{
		// Uses the same slot mapping as setFreeBlock; -1 means no free block of that size.
		if (version > 0)
		{
			switch (segment)
			{
				case 2:
					return freeBlockList[(16 + blockSize - 1)];
				case 3:
					return freeBlockList[(32 + blockSize - 1)];
				default:
					return freeBlockList[(blockSize - 1)];
			}
		}
		else
		{
			return freeBlockList[(blockSize - 1)];
		}
	}

	public final boolean isCacheEnabled()
	{
		return cacheEnabled;
	}

	public final int getRefCount()
	{
		return refCount;
	}

	/**
	 * Only the in-memory count changes; it reaches the file on the next write.
	 */
	public final int incrementRefCount()
	{
		return ++refCount;
	}

	public final int decrementRefCount()
	{
		return --refCount;
	}


	@Override
	protected void parseHeader() throws BpTreeException
	{
		int offset = 0;

		byte data[] = readBytes();

		// Anything not starting with FILE_MAGIC is rejected before other fields are read.
		for (int i = 0; i < FILE_MAGIC.length; i++)
		{
			if (data[offset++] != FILE_MAGIC[i])
				throw new BpTreeException("[FileHeader.parseFirst] FILE_HEADER_PREFIX is not incorrect");
		}

		version = LongByteConverter.toShort(data, offset, true);
		offset += 2;

		nodeSize = LongByteConverter.toShort(data, offset, true);
		offset += 2;

		blockUnitBitSize = data[offset++];

		refCount = LongByteConverter.toInt(data, offset, true);
		offset += 4;

		// Any byte other than 1 reads as disabled.
		cacheEnabled = (data[offset++] == 1);

		treeRootOffset = readOffset(data, offset);
		offset += 6;

		// Zero and negative versions both take the legacy layout.
		if (version > 0)
		{
			headerLength = headerSize;
			freeBlockList = new long[48];
			
			fanout = LongByteConverter.toInt(data, offset, true);
			offset += 4;
			
			levels = LongByteConverter.toInt(data, offset, true);
			offset += 4;
		}
		else
		{
			headerLength = legacyHeaderSize;
			freeBlockList = new long[16];

			// not stored in version 0, set to 1 level and fanout 1
			fanout = 1;
			levels = 1;
		}
		
		// Reads 16 or 48 six-byte offsets, matching the array size chosen above.
		for (int i = 0; i < freeBlockList.length; i++)
		{
			freeBlockList[i] = readOffset(data, offset);
			offset += 6;
		}
	}

	@Override
	public String toString()
	{
		String result = "[FileHeader.toString]@{0} lBlockStart=''{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}''" + 
						"shVersion=''{5}'' shNodeSize=''{6}'' byBlockUnitBitSize=''0x{7}'' lTreeRootOffset=''0x{8}'' alHeadListFreeBlocks[0]=''0x{9}''";

		// MessageFormat gets preformatted strings, so hex values are not reformatted with digit
		// grouping.
		Object[] objs = new String[10];
		objs[0] = Integer.toHexString(hashCode());
		objs[1] = Long.toHexString(getBlockStart());
		objs[2] = Long.toHexString(getNextBlockOffset());
		objs[3] = Long.toHexString(getFirstBlockOffset());
		objs[4] = Long.toHexString(getLastBlockOffset());
		objs[5] = Integer.toHexString(version);
		objs[6] = Integer.toString(nodeSize);
		objs[7] = Integer.toHexString(blockUnitBitSize);
		objs[8] = Long.toHexString(treeRootOffset);
		objs[9] = Long.toHexString(freeBlockList[0]);
		return MessageFormat.format(result, objs);
	}
}
