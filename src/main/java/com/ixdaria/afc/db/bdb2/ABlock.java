/*
 * Base class for the variable-length blocks of a block file, covering the binary header, the
 * offset encoding, chain parsing and how much space a block needs. parse or parseWithOffsets each
 * reset the per-block state, fill the lists of raw bytes, chain offsets and type bytes, then call
 * the subclass's finishLoad. The lists are meant to be joined by assemble. getRequiredInfo sizes a
 * block before it is written, using the subclass's computeSize together with the header size and
 * factor. The many one-line aliases map the names used by BlockFile and its journal onto the same
 * fields.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.RandomAccessStore;
import com.ixdaria.afc.util.NumberUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class ABlock
implements IBptreeConstants
{
	/**
	 * Sizing result of getRequiredInfo: blockCount is the number of blocks of
	 * getBlockSize()*factor bytes, less the header, that the requiredBytes from computeSize need.
	 */
	public static final class RequiredInfo
	{
		public int blockCount = 0;
		public long requiredBytes = 0;
		/** The BlockFile's counts: block units the chains take (header included) and bytes to write. */
		public int unitCount = 0;
		public long byteCount = 0;
	}

	/**
	 * Reads iOffset bytes big-endian, so 00 00 00 00 01 00 gives 256. A 6-byte all-ones value is
	 * mapped back to -1, the "no block" marker that writeOffset produces for -1.
	 */
	protected static final long readOffset(DataInput dataInput, int iOffset)
	throws IOException
	{
		long l = 0;
		byte[] lBytes = new byte[iOffset];
		dataInput.readFully(lBytes);
		for(int i = 0; i < iOffset; i++)
		{
			l = (l << 8) | (0xff & lBytes[i]);
		}
		if(l == 0xFFFFFFFFFFFFL) l = -1;
		return l;
	}

	/**
	 * Same big-endian decoding as the stream variant, reading iLen bytes from bytes starting at
	 * iStart.
	 */
	protected static final long readOffset(byte[] bytes, int iStart, int iLen)
	{
		long l = 0;

		for(int i = 0; i < iLen; i++)
		{
			l = (l << 8) | (0xff & bytes[iStart + i]);
		}
		if(l == 0xFFFFFFFFFFFFL) l = -1;
		return l;
	}

	/**
	 * Writes the low iOffset bytes of lOffset, most significant first. For -1 the arithmetic shift
	 * keeps every byte 0xFF, which readOffset turns back into -1. Values above 2^48 are rejected.
	 */
	protected static final void writeOffset(DataOutput dataOutput, long lOffset, int iOffset)
	throws IOException
	{
		if(lOffset > 0x1000000000000L) throw new BdbException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");

		byte[] lBytes = new byte[iOffset];

		long l = lOffset;

		for(int i = iOffset - 1; i >= 0; i--)
		{
			lBytes[i] = (byte)l;
			l >>= 8;
		}

		dataOutput.write(lBytes, 0, lBytes.length);
	}

	/**
	 * Array variant of writeOffset: fills bytes[iStart..iStart+iLen) big-endian under the same
	 * 2^48 limit.
	 */
	protected static final void writeOffset(byte[] bytes, int iStart, long lOffset, int iLen)
	throws BdbException
	{
		if(lOffset > 0x1000000000000L) throw new BdbException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");

		long l = lOffset;

		for(int i = iLen - 1; i >= 0; i--)
		{
			bytes[iStart + i] = (byte)l;
			l >>= 8;
		}
	}
	
	public static byte readByte(DataInput dataInput)
	{
		try
		{
			return dataInput.readByte();
		}
		catch(Throwable t)
		{
			// rethrows the IOException without declaring it
			throw sneakyThrow(t);
		}
	}

	/**
	 * The unchecked cast is erased at run time, so t is thrown as-is and callers need not declare
	 * the checked type.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
	throws T
	{
		throw (T)t;
	}
	
	/**
	 * The raw data of each parsed block, joined into one array by assemble.
	 */
	private LinkedList blocks = new LinkedList();
	/**
	 * Start offset of each block read by parse, or the stored chain offsets read by
	 * parseWithOffsets.
	 */
	private LinkedList offsets = new LinkedList();
	/**
	 * Version byte of each block read by parse, or the stored type byte of each entry read by
	 * parseWithOffsets.
	 */
	private LinkedList types = new LinkedList();

	private long totalLength;
	private long blockStart;
	private boolean parsed = false;
	private boolean cached = false;
	private boolean dirty = false;

	private byte version;
	private BlockFile file;
	private byte blockType;
	private int usedSize;
	private long nextOffset;
	private long childOffset;
	private long prevOffset;
	private long count;
	private byte nextOffsetBytes;
	private byte childOffsetBytes;
	private byte prevOffsetBytes;

	public abstract byte getInstanceType();
	public abstract int computeSize(ByteStream out) throws BdbException;
	protected abstract void finishLoad() throws BdbException;
	

	public ABlock(BlockFile file, byte blockType, long blockStart, long nextOffset, long childOffset,
	long prevOffset, long count)
	{
		this.blockType = blockType;
		this.file = file;
		this.blockStart = blockStart;
		this.nextOffset = nextOffset;
		this.childOffset = childOffset;
		this.prevOffset = prevOffset;
		// Byte width of the offset's binary form, rounded up: 300 is "100101100", 9 bits, so 2
		// bytes. 0 gives 1 and -1 gives 8.
		nextOffsetBytes = (byte)(Math.ceil((double)String.valueOf(Long.toBinaryString(nextOffset)).length() / (double)8));
		childOffsetBytes = (byte)(Math.ceil((double)String.valueOf(Long.toBinaryString(childOffset)).length() / (double)8));
		prevOffsetBytes = (byte)(Math.ceil((double)String.valueOf(Long.toBinaryString(prevOffset)).length() / (double)8));
		this.count = count;
	}

	public byte getBlockType()
	{
		return blockType;
	}

	/**
	 * Parses the block starting at lOffsetStart and all other blocks that are associated with
	 * it.
	 */
	public void parse(BufferedRandomAccessFile file, long lOffsetStart)
	throws BdbException
	{
		totalLength = 0;
		parsed = false;
		blocks.clear();
		offsets.clear();
		types.clear();

		setBlockStart(lOffsetStart);

		try
		{
			do
			{
				// The raf argument is replaced on every pass by the data file that BlockFile maps
				// this offset to, positioned at the offset within that file.
				file = this.file.getDataFile(lOffsetStart);
				file.seek(this.file.getOffsetInDataFile(lOffsetStart));
				// readHeader overwrites usedSize, version and nextOffset, so each pass reads
				// exactly this block's data and then moves to its successor.
				readHeader(file);
				byte[] lBytes = new byte[usedSize];
				file.readFully(lBytes);
				blocks.add(lBytes);
				offsets.add(new Long(lOffsetStart));
				types.add(new Byte(version));
				totalLength += usedSize;
				lOffsetStart = nextOffset;
			}
			
			while((lOffsetStart != -1) && (getInstanceType() != 0)); // There is overflow Block
		}
		catch(IOException e)
		{
			throw new BdbException("[ABlock.parse] Cannot open file." , e);
		}

		finishLoad();

		parsed = true;
	}

	public void parseWithOffsets(BufferedRandomAccessFile raf, long lOffset, int size)
		throws IOException
	{
		
			totalLength = 0;
			parsed = false;
			this.blocks.clear();
			this.offsets.clear();
			types.clear();
			setBlockStart(lOffset);
	
			// Reads from raf's current position. lOffset is only recorded as the block start, so
			// the caller must have placed raf at the header.
			readHeader(raf);
			int count = raf.readInt();
			int pos = 0;
			// Each entry is an 8-byte offset followed by one type byte, so count entries take
			// 9*count bytes.
			byte[] headerBytes = new byte[1 * count + 8 * count];
			raf.readFully(headerBytes);
			for(int i = 0; i < count; i++)
			{
				long offset = NumberUtil.readLong(headerBytes, pos, true);
				pos += 8;
				byte type = headerBytes[pos];
				pos++;
				offsets.add(new Long(offset));
				types.add(new Byte(type));
			}
	
			// read the data in chunks of at most CHUNK_SIZE bytes
			int total = size;
			final int CHUNK_SIZE = 8192;
			byte[] data = new byte[size];
			for (int offset = 0; offset < total;)
			{
				int numBytesToRead = Math.min(total - offset, CHUNK_SIZE);
				raf.read(data, offset, numBytesToRead);
				offset += numBytesToRead;
			}
			// All data goes into a single array, so assemble will hand it back without copying.
			blocks.add(data);
			totalLength += size;
	
			finishLoad();
	
			parsed = true;
	}

	public LinkedList getOffsets()
	{
		return offsets;
	}

	public void setOffsets(LinkedList offsets)
	{
		this.offsets = offsets;
	}

	public LinkedList getTypes()
	{
		return types;
	}

	public void setTypes(LinkedList types)
	{
		this.types = types;
	}

	public long getBlockStart()
	{
		return blockStart;
	}

	public void setBlockStart(long blockStart)
	{
		this.blockStart = blockStart;
	}

	public byte getVersion()
	{
		return version;
	}

	public void setVersion(byte version)
	{
		this.version = version;
	}

	public long getCount()
	{
		return count;
	}

	public void setCount(long count)
	{
		this.count = count;
	}

	public long getNextOffset()
	{
		return nextOffset;
	}

	public void setNextOffset(long nextOffset)
	{
		this.nextOffset = nextOffset;
		nextOffsetBytes = (byte)(Math.ceil((double)String.valueOf(Long.toBinaryString(nextOffset)).length() / (double)8));
	}

	public long getChildOffset()
	{
		return childOffset;
	}

	public void setChildOffset(long childOffset)
	{
		this.childOffset = childOffset;
		childOffsetBytes = (byte)(Math.ceil((double)String.valueOf(Long.toBinaryString(childOffset)).length() / (double)8));
	}

	public long getPrevOffset()
	{
		return prevOffset;
	}

	public void setPrevOffset(long prevOffset)
	{
		this.prevOffset = prevOffset;
		prevOffsetBytes = (byte)(Math.ceil((double)String.valueOf(Long.toBinaryString(prevOffset)).length() / (double)8));
	}

	public void setUsedSize(int usedSize)
	{
		this.usedSize = usedSize;
	}
	
	public void setCached(boolean cached)
	{
		this.cached = cached;
	}

	public int getBlockSize()
	{
		return file.getHeader().getBlockSize();
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * Layout is instance type, block type and version (1 byte each), a 2-byte used size, then
	 * three 6-byte offsets, which is the 23 bytes getHeaderSize returns.
	 */
	protected void writeHeader(DataOutput dataOutput)
	throws IOException
	{
		dataOutput.writeByte(getInstanceType());
		dataOutput.writeByte(getBlockType());
		dataOutput.writeByte(version);
		writeUsedSize(dataOutput, usedSize);
		writeOffset(dataOutput, nextOffset, 6);
		writeOffset(dataOutput, childOffset, 6);
		writeOffset(dataOutput, prevOffset, 6);
	}

	protected void readHeader(DataInput dataInput)
	throws IOException
	{
		byte b = dataInput.readByte();

		// A mismatched type aborts the read. The message casts dataInput to
		// BufferedRandomAccessFile to report the position of the bad byte.
		if(b != getInstanceType())
		{
			String eStr = "[ABlock.readBlockHeader] DipBlockType=" + b +
			" and InstanceBlockType=" + getInstanceType() +
			" must match, lBlockStart: 0x" +
			Long.toHexString(getBlockStart()) +
			", raf: 0x" +
			Long.toHexString(((BufferedRandomAccessFile)dataInput).getFilePointer() - 1);
			throw new BdbException(eStr);
		}

		blockType = dataInput.readByte();

		version = dataInput.readByte();

		usedSize = readUsedSize(dataInput);

		nextOffset = readOffset(dataInput, 6);

		childOffset = readOffset(dataInput, 6);

		prevOffset = readOffset(dataInput, 6);
	}

	protected void writeUsedSize(DataOutput dataOutput, int size)
	throws IOException
	{
		if(size > 0x10000) throw new BdbException("[ABlock.writeBlockUSed] iBlockUsed cannot be larger than 65536");
		// Only the low 16 bits are written. readUsedSize masks the value back to 0..65535, so
		// 40000 is stored as the short -25536 and read back as 40000.
		dataOutput.writeShort(0xffff & (short)size);
	}

	protected int readUsedSize(DataInput dataInput)
	throws IOException
	{
		return 0xffff & (int)dataInput.readShort();
	}

	protected BlockFile getFile()
	{
		return file;
	}

	// The names the BlockFile and its journal give the same block fields: the offset is the block
	// start, the type the instance type, a chain's unit length the version byte of its header, its
	// data length the used size, and the next/child/prev offsets the next, first and last chains.
	public long getOffset() { return getBlockStart(); }
	public void setOffset(long offset) { setBlockStart(offset); }
	public byte getType() { return getInstanceType(); }
	public void setBlockType(byte blockType) { this.blockType = blockType; }
	public LinkedList getChainOffsets() { return getOffsets(); }
	public void setChainOffsets(LinkedList chainOffsets) { setOffsets(chainOffsets); }
	public LinkedList getChainUnitLengths() { return getTypes(); }
	public void setChainUnitLengths(LinkedList unitLengths) { setTypes(unitLengths); }
	public LinkedList getOffsetList() { return getOffsets(); }
	public LinkedList getTypeList() { return getTypes(); }
	public long getNextChainOffset() { return getNextOffset(); }
	public void setNextChainOffset(long offset) { setNextOffset(offset); }
	public void setFirstChainOffset(long offset) { setChildOffset(offset); }
	public void setLastChainOffset(long offset) { setPrevOffset(offset); }
	public void setUnitLength(byte unitLength) { setVersion(unitLength); }
	public void setDataLength(int dataLength) { setUsedSize(dataLength); }
	public int getBlockSizeMultiplier() { return getFactor(); }
	public int getHeaderLength() { return getHeaderSize(); }
	/**
	 * Wraps computeSize so that its BdbException escapes unchecked through a signature with no
	 * throws clause.
	 */
	public int writeData(ByteStream out) { try { return computeSize(out); } catch (BdbException e) { throw sneakyThrow(e); } }
	public void writeMeta(DataOutput dataOutput) throws IOException { writeHeader(dataOutput); }
	/**
	 * The store must be a BufferedRandomAccessFile, otherwise the cast fails.
	 */
	public void readFrom(RandomAccessStore raf, long offset, int size) throws IOException { parseWithOffsets((BufferedRandomAccessFile) raf, offset, size); }
	/** The unit length of the block's chain (a free node's list is kept by it). */
	public byte getSize() { return getVersion(); }
	public void read(BufferedRandomAccessFile raf, long offset) throws BdbException { parse(raf, offset); }
	public static byte readType(DataInput dataInput) { return readByte(dataInput); }
	/**
	 * Saved and dirty are opposites, so saving clears the dirty flag.
	 */
	public void setSaved(boolean saved) { setDirty(!saved); }
	public void setModified(boolean modified) { setDirty(modified); }

	/** The journal sequence the block was last saved in (-1 before). */
	private long seq = -1;
	public long getSeq() { return seq; }
	public void setSeq(long seq) { this.seq = seq; }

	/** Set when the block's chains are given back to the free lists. */
	private boolean removed;
	public boolean isRemoved() { return removed; }
	public void setRemoved(boolean removed) { this.removed = removed; }

	/**
	 * A single block's array is returned as-is. Several blocks are copied one after another into a
	 * totalLength array. blocks is emptied afterwards, so call this once per parse.
	 */
	protected byte[] assemble()
	{
		int index = 0;
		byte[] bytes;

		if(blocks.size() == 1)
		{
			bytes = (byte[])blocks.getFirst();
		}
		else
		{
			bytes = new byte[(int)totalLength];

			Iterator i = blocks.iterator();
			while(i.hasNext())
			{
				byte[] bs = (byte[])i.next();
				System.arraycopy(bs, 0, bytes, index, bs.length);
				index += bs.length;
			}
		}
		blocks.clear();

		return bytes;
	}

	// A subclass should define the header size of a block. It is better to define header size as
	// constant, but if it is not possible, then one can compute the header size here.
	public int getHeaderSize()
	{
		return 23;
	}

	// A subclass should define the factor. It is used to compute total space, header included.
	public int getFactor()
	{
		return 1;
	}

	// data size is the actual value to store. Total space required here does not include
	// block header.
	public RequiredInfo getRequiredInfo(ByteStream out)
	throws BdbException
	{
		RequiredInfo info = new RequiredInfo();
		int headerSize = getHeaderSize();
		int blockSize = getBlockSize();
		int factor = getFactor();
		int totalBlockSize = blockSize * factor;

		info.requiredBytes = computeSize(out);

		int avaliableSize = totalBlockSize - headerSize;
		// The ladder amounts to ceiling division of requiredBytes by the space per block. With
		// blockSize 512, factor 1 and header 23, the space is 489 bytes, so 1000 bytes need 3
		// blocks because 978 < 1000 ≤ 1467. Zero bytes still count as 1 block.
		if(info.requiredBytes <= avaliableSize)
		{
			info.blockCount = 1;
		}
		else if(info.requiredBytes <= (avaliableSize << 1))
		{
			info.blockCount = 2;
		}
		else if(info.requiredBytes <= (avaliableSize * 3))
		{
			info.blockCount = 3;
		}
		else if(info.requiredBytes <= (avaliableSize << 2))
		{
			info.blockCount = 4;
		}
		else if(info.requiredBytes <= (avaliableSize * 5))
		{
			info.blockCount = 5;
		}
		else if(info.requiredBytes <= (avaliableSize * 6))
		{
			info.blockCount = 6;
		}
		else if(info.requiredBytes <= (avaliableSize * 7))
		{
			info.blockCount = 7;
		}
		else if(info.requiredBytes <= (avaliableSize << 3))
		{
			info.blockCount = 8;
		}
		else
		{
			info.blockCount = (int)(info.requiredBytes / avaliableSize) +
			(((info.requiredBytes % avaliableSize) == 0) ? 0 : 1);
		}

		// The BlockFile writes the bytes in chains of at most 0x10 block units, each chain
		// starting with a header: count the units the chains of this size take.
		info.byteCount = info.requiredBytes;
		int unitBytes = file.getHeader().getBlockUnitSize() * factor;
		for (long remaining = info.requiredBytes; remaining > 0; )
		{
			// Each chain takes as many units as its remaining bytes plus its own header need,
			// capped at 16. With 64-byte units and a 23-byte header, 2000 bytes use 16 units,
			// which carry 1001 bytes, then 16 more for the last 999, for 32 units in all. Zero
			// bytes take no units.
			int chainUnits = (int) Math.min(0x10, (remaining + headerSize + unitBytes - 1) / unitBytes);
			info.unitCount += chainUnits;
			// A chain of n units carries n*unitBytes less one header. On the last chain this can
			// drive remaining below zero, which ends the loop.
			remaining -= (long) chainUnits * unitBytes - headerSize;
		}

		return info;
	}

	/**
	 * Stores the low len bytes of value. With isMSB the most significant byte comes first, so
	 * 0x0102 in 2 bytes becomes 01 02. A null array only advances the returned position, which
	 * allows sizes to be counted without writing.
	 */
	public int writeLong(long value, byte b[], int offset, int len, boolean isMSB)
	{
		if (b == null) {
			return offset + len;
		}
		long l = value;
		for(int i = 0; i < len; i++)
		{
			b[offset + (isMSB?len-1-i:i)] = (byte)l;
			l >>= 8;
		}
		return offset + len;
	}

	/**
	 * Inverse of writeLong for the same isMSB. A null array or fewer than len bytes after offset
	 * yields 0 rather than an error.
	 */
	public long readLong(byte b[], int offset, int len, boolean isMSB)
	{
		long l = 0;
		if (b == null) return l;
		if (b.length - offset < len) return l;
		for(int i = 0; i < len; i++)
		{
			l |= (long)b[offset + (isMSB?i:len-1-i)] & 0xFF;
			if (i != len-1) l <<= 8;
		}
		return l;
	}

}
