package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.cbs.BinaryStream;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * <p>
 * This class represents a physical block being stored in disk. It could be a continuous multiple blocks, with
 * first block containing the length. Its on-disk format is
 * </p>
 * 
 * <pre>
 * +----------------------------------------------------------
 * |Block Type (1 byte) | Block Token (1 byte)  | Length (2 bytes)  | Next (6 bytes)
 * +----------------------------------------------------------
 * |Prev (6 bytes)  | Last (6 bytes)  | digits (DIGIT_COUNT bytes) | data (Length bytes)
 * +----------------------------------------------------------
 * </pre>
 * 
 */
abstract class ABlock implements BlockDbConstants
{
    /** Header length, including Block Type, Block Token, Length, the three offsets and the digits */
    public static final int    headerLength       = 22 + DIGIT_COUNT;

    /** Each block are linked by list */
    private LinkedList         blocks             = new LinkedList();

    /** The file offset for all blocks */
    private LinkedList         offsets            = new LinkedList();

    /** The block type for all offsets */
    private LinkedList         blockTypes         = new LinkedList();

    /** boolean indicate whether block are loaded */
    private boolean            loaded             = false;

    /** boolean indicates whether block are dirty */
    private boolean            dirty              = false;

    /** boolean indicates whether block are pending */
    private boolean            pending            = false;

    /** the total size of data in the db block */
    private long               totalBytes;

    /** offset within file with which this block is based of */
    private long               blockOffset;

    /** Reference to the parent blockfile */
    private BlockFile          blockFile;

    /** Block type for this block. */
    private byte               blockType;

    /** how much block is used; can range from 0 to 65536 */
    private int                blockUsed;

    /** offset to the next block in case if they are linked together; otherwise it is -1 */
    private long               nextOffset;

    /** offset to the previous block in case if they are linked together; otherwise it is -1 */
    private long               prevOffset;

    /** offset to the last block in case if they are linked together; otherwise it is -1 */
    private long               lastOffset;

    /**
     * Constructor to create a ABlock object
     * 
     * @param btf
     *            the BlockFile
     * @param offset
     *            the offset to the block
     * @param nextOffset
     *            offset to the next block
     * @param prevOffset
     *            offset to the prev block
     * @param lastOffset
     *            offset to the last block
     */
    public ABlock(BlockFile btf, long offset, long nextOffset, long prevOffset, long lastOffset)
    {
        // The constructor argument order is next, prev, last, but the fields are assigned in the
        // order prev, last, next.
        this.blockFile = btf;
        this.blockOffset = offset;
        this.prevOffset = prevOffset;
        this.lastOffset = lastOffset;
        this.nextOffset = nextOffset;
    }

    /**
     * Seek to the offset within the file, load the data into byte array. It
     * handle the case for multiple blocks.
     * 
     * @param raf
     *            the DataInput object
     * @param offset
     *            offset to the start of ABlock
     * @throws BdbException
     */
    @SneakyThrows
    public void readChain(BufferedRandomAccessFile raf, long offset) throws BdbException
    {
        byte[] data;

        // Resets all per-chain state so that a repeated read does not append to the previous
        // chain.
        totalBytes = 0;
        loaded = false;

        blocks.clear();
        offsets.clear();
        blockTypes.clear();

        setBlockOffset(offset);

        do
        {
            // Seek to the start of block
            raf.seek(offset);

            // Read the block header first
            readHeader(raf);

            // Read the data as a byte array
            data = new byte[blockUsed];
            // Each block supplies only blockUsed data bytes after its header, and readHeader has
            // just set that value from disk.
            raf.readFully(data);

            blocks.add(data);
            offsets.add(new Long(offset));
            blockTypes.add(new Byte(blockType));

            // accumulate the total data size
            totalBytes += blockUsed;

            // readHeader overwrote nextOffset, so the loop follows the link stored on disk; -1
            // marks the end of the chain.
            offset = nextOffset;

        }
        while (offset != -1 && getBlockType() != 0);

        // onRead runs before loaded is set, so a subclass sees loaded as false and can take the
        // data with drainData.
        onRead();
        loaded = true;
    }

    /**
     * Returns a list of file offset for each block that is included in this ABlock
     * 
     * @return a linked list of file offsets.
     */
    public LinkedList getOffsets()
    {
        return offsets;
    }

    /**
     * Returns a list of block type for each block that is included in this ABlock
     * 
     * @return a linked list of block types.
     */
    public LinkedList getTypes()
    {
        return blockTypes;
    }

    /**
     * Returns the block type of this abstract block.
     * 
     * @return the block type of this abstract block.
     */
    public abstract byte getBlockType();

    /**
     * This is to compute the block size of the object which needs to be serialized. The prefix
     * overhead of the serializable object should be computed in its implementation.
     * 
     * @param bs
     *            the BinaryStream object.
     * @return the size of the serialized data
     * @throws BdbException
     */
    public abstract int computeSize(BinaryStream bs) throws BdbException;

    /**
     * Called after the block chain has been read
     */
    protected abstract void onRead();

    /**
     * Get the block reference
     * 
     * @return offset of the block
     */
    public long getBlockOffset()
    {
        return this.blockOffset;
    }

    /**
     * Set block offset location
     * 
     * @param blockOffset
     *            the offset to set
     */
    public void setBlockOffset(long blockOffset)
    {
        this.blockOffset = blockOffset;
    }

    /** Same as getBlockOffset (the name Bptree and BlockFile also use). */
    public long getOffset()
    {
        return getBlockOffset();
    }

    /** Same as setBlockOffset. */
    public void setOffset(long offset)
    {
        setBlockOffset(offset);
    }

    /**
     * Set block type
     * 
     * @param bt
     *            the block type to set
     */
    public void setBlockType(byte bt)
    {
        this.blockType = bt;
    }

    /**
     * Retrieve next offset
     * 
     * @return offset to the next block
     */
    public long getNextOffset()
    {
        return this.nextOffset;
    }

    /**
     * Set next offset
     * 
     * @param offset
     *            to the next block
     */
    public void setNextOffset(long offset)
    {
        this.nextOffset = offset;
    }

    /**
     * Retrieve prev offset
     * 
     * @return offset to the prev block
     */
    public long getPrevOffset()
    {
        return this.prevOffset;
    }

    /**
     * Set prev offset
     * 
     * @param offset
     *            to the prev block
     */
    public void setPrevOffset(long offset)
    {
        this.prevOffset = offset;
    }

    /**
     * Retrieve last offset
     * 
     * @return offset to the last block
     */
    public long getLastOffset()
    {
        return this.lastOffset;
    }

    /**
     * Set last offset
     * 
     * @param offset
     *            to the last block
     */
    public void setLastOffset(long offset)
    {
        this.lastOffset = offset;
    }

    /**
     * number of bytes that is actually used in this block.
     * 
     * @param used
     *            size of the block used
     */
    public void setBlockUsed(int used)
    {
        this.blockUsed = used;
    }

    /**
     * Set whether this block is dirty
     * 
     * @param dirty
     *            set block dirty status
     */
    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    /**
     * Marks the block as written by a save: the Bptree's name for the flag BlockFile sets with
     * setDirty(true) right after it writes a block.
     */
    public void setCommitted(boolean committed)
    {
        setDirty(committed);
    }

    /**
     * Retrieve the block size for the blockFile.
     * 
     * @return size of a block
     */
    public int getBlockSize()
    {
        // return size of block
        return blockFile.getHeader().getBlockSize();
    }

    /**
     * Set whether this block is pending for write
     * 
     * @param pending
     *            set whether block is pending for write
     */
    public void setPending(boolean pending)
    {
        this.pending = pending;
    }

    /**
     * Write the block header into disk
     * 
     * @param ds
     *            DataOutput to be written to
     */
    @SneakyThrows
    protected void writeHeader(DataOutput ds)
    {
        // Write type of block
        ds.writeByte(getBlockType());

        // Write type block token
        ds.writeByte(blockType);

        // Write length as a fixed integer
        writeBlockUsed(ds, blockUsed);

        // Write next block offset
        writeOffset(ds, nextOffset);

        // Write prev block offset
        writeOffset(ds, prevOffset);

        // Write last block offset
        writeOffset(ds, lastOffset);

        // Write the digits
        ds.write(DIGITS);
    }

    /**
     * Read the block header
     * 
     * @param ds
     *            DataInput to read from
     * @throws BdbException 
     */
    @SneakyThrows
    protected void readHeader(DataInput ds) throws BdbException
    {
        // Read block type
        byte bt1 = ds.readByte();

        // The first header byte must equal the subclass's fixed type, otherwise reading the chain
        // stops with an exception.
        if (bt1 != getBlockType())
            throw new BdbException("[ABlock.readBlockHeader] DipBlockType=" + bt1 + " and InstanceBlockType=" + getBlockType() + " must match");

        // Read type of block token
        blockType = ds.readByte();

        // Read length as a short
        blockUsed = readBlockUsed(ds);

        // Read next block offset
        nextOffset = ABlock.readOffset(ds);

        // Read prev block offset
        prevOffset = ABlock.readOffset(ds);

        // Read last block offset
        lastOffset = ABlock.readOffset(ds);

        // Skip the digits
        ds.skipBytes(DIGIT_COUNT);
    }

    /**
     * Given a data input, read in an long as offset.
     * 
     * @param ds
     *            the data input
     * @return a long representing the offset
     * @throws IOException
     *             if ds.readFully() fail due to IO error
     */
    protected static final long readOffset(DataInput ds) throws IOException
    {
        // Read in the next 6 bytes and convert it to an integer
        long lOffset = 0;
        // Offsets are stored as 6-byte big-endian values, which gives a 48-bit range.
        byte[] bytes = new byte[6];
        ds.readFully(bytes);

        for (int i = 0; i < 6; i++)
        {
            lOffset = (lOffset << 8) | (0xff & bytes[i]);
        }

        // All six bytes set to 0xff encode -1 ("no block"), matching what writeOffset produces for
        // -1 after truncation.
        if (lOffset == 0xffffffffffffL)
            return -1;

        return lOffset;
    }

    /**
     * Generate 6 byte for the offset. For long, it is 8 byte integral type, whose range is from
     * -2^63 to 2^63-1. The maximum allowed value for this method is 2^48; otherwise BdbException
     * will be thrown.
     * 
     * @param ds
     *            the data output
     * @param lOffset
     *            offset - it cannot be larger than 2^48
     * @throws IOException
     *             when ds.write() fail due to an IO error
     * @throws BdbException 
     */
    protected static final void writeOffset(DataOutput ds, long lOffset) throws IOException
    {
        // Values from 2^48 up to the limit itself are allowed and are cut to the low 48 bits, so
        // 2^48 is written as zero. Negative values pass this check and -1 is written as six 0xff
        // bytes.
        if (lOffset > 0x01000000000000L)
            throw new BdbException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");

        // Build the actual byte array
        byte[] bytes = new byte[6];

        long x = lOffset;

        // Assemble the bytes
        bytes[5] = (byte)x;
        x = x >> 8;
        bytes[4] = (byte)x;
        x = x >> 8;
        bytes[3] = (byte)x;
        x = x >> 8;
        bytes[2] = (byte)x;
        x = x >> 8;
        bytes[1] = (byte)x;
        x = x >> 8;
        bytes[0] = (byte)x;

        ds.write(bytes, 0, bytes.length);
    }

    /**
     * Read a 6-byte offset from a byte array.
     * 
     * @param bytes
     *            the byte array
     * @param iOffset
     *            the offset of where the data can be read from the byte array
     * @return a long representing the offset
     */
    protected static final long readOffsetAt(byte[] bytes, int iOffset)
    {
        // Read in the next 6 bytes and convert it to an integer
        long lOffset = 0;
        for (int i = 0; i < 6; i++)
        {
            lOffset = (lOffset << 8) | (0xff & bytes[iOffset + i]);
        }

        if (lOffset == 0xffffffffffffL)
            return -1;

        return lOffset;
    }

    /**
     * Generate 6 byte for the offset. For long, it is 8 byte integral type, whose range is from
     * -2^63 to 2^63-1. The maximum allowed value for this method is 2^48; otherwise BdbException
     * will be thrown.
     * 
     * @param bytes
     *            the byte array
     * @param iOffset
     *            the offset of where the data can be written into the byte array
     * @param lOffset
     *            offset - it cannot be larger than 2^48
     * @throws BdbException
     */
    protected static final void writeOffsetAt(byte[] bytes, int iOffset, long lOffset) throws BdbException
    {
        // Same range rule and encoding as writeOffset, but writes into a byte array at iOffset.
        if (lOffset > 0x01000000000000L)
            throw new BdbException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");

        // Assemble the bytes
        long x = lOffset;
        for (int i = 5; i >= 0; i--)
        {
            bytes[iOffset + i] = (byte)x;
            x = x >> 8;
        }
    }

    /**
     * Generate two bytes for block usage. For integer, it will be treated as a 4-byte signed
     * integer. The largest data to be generated is 65536. Anything larger will cause BdbException.
     * 
     * @param ds
     *            the data output
     * @param size
     *            the size generated must be below 65536
     * @throws IOException
     *             if ds.writeShort() fails as a result of an IO error
     * @throws BdbException 
     */
    protected void writeBlockUsed(DataOutput ds, int size) throws IOException
    {
        // check the offset size
        if (size > 0x010000)
            throw new BdbException("[ABlock.writeBlockUSed] iBlockUsed cannot be larger than 65536");

        // 65536 passes the check but is cast to 0 on disk, and readBlockUsed returns 0 for it, so
        // the maximum that reads back correctly is 65535.
        ds.writeShort((short)size);
    }

    /**
     * Read in the block size from data input stream into a short then output it to an integer. For
     * integer, it is 4-byte signed integer.
     * 
     * @param ds
     *            the data input
     * 
     * @return block size, within short value, converted to integer.
     * @throws IOException
     *             if ds.readShort() fails.
     */
    protected int readBlockUsed(DataInput ds) throws IOException
    {
        // The mask reads the short as unsigned, giving 0 to 65535.
        return 0xffff & ds.readShort();
    }

    /**
     * Retrieve the BlockFile which this ABlock resides in.
     * 
     * @return the BlockFile which this ABlock resides in.
     */
    protected BlockFile getBlockFile()
    {
        return blockFile;
    }

    /**
     * Returns the raw data of all loaded blocks as one byte array and clears the loaded blocks.
     * 
     * @return the raw data
     */
    protected byte[] drainData()
    {
        byte[] data;

        // With a single block the stored array is returned without copying; otherwise the blocks
        // are joined in chain order.
        if (blocks.size() == 1)
        {
            data = (byte[])blocks.getFirst();
        }
        else
        {
            // The (int) cast assumes the chain totals less than 2 GB.
            data = new byte[(int)totalBytes];
            int pos = 0;
            Iterator iter = blocks.iterator();
            while (iter.hasNext())
            {
                byte[] buf = (byte[])iter.next();
                System.arraycopy(buf, 0, data, pos, buf.length);
                pos += buf.length;
            }
        }

        // The data can be drained only once per read; a second call with no blocks throws
        // NoSuchElementException or returns an empty array.
        blocks.clear();
        return data;
    }

    /**
     * Compute the number of DB Blocks needed for the size returned from computeSize.
     *
     * @param bs
     *            the BinaryStream object.
     * @return BlockAllocation the number of DB Blocks for Allocation
     * @throws BdbException 
     */
    public BlockAllocation allocate(BinaryStream bs) throws BdbException
    {
        BlockAllocation ba = new BlockAllocation();
        
        int head = ABlock.headerLength;
        
        // getUnit multiplies the size of one logical block; subclasses can override it.
        int iBlockSize = getBlockSize() * getUnit();
 
        ba.dataSize = computeSize(bs);
        
        int available = iBlockSize - head;
        
        // Each block in a chain pays the full header, so capacity is counted per block. For
        // example, with 1000 bytes available per block, a dataSize of 2500 needs 3 blocks.
        if (ba.dataSize <= available)                        // 1 block
            ba.blockCount = 1;
        
        else if (ba.dataSize <= (available << 1))            // 2 blocks
            ba.blockCount  = 2;
        
        else if (ba.dataSize <= (available * 3))             // 3 blocks
            ba.blockCount  = 3;
        
        else if (ba.dataSize <= (available << 2))            // 4 blocks
            ba.blockCount  = 4;
        
        else ba.blockCount  = (int) (ba.dataSize / available) + ((ba.dataSize % available == 0) ? 0 : 1);
        
        return ba;
    }
    
    /**
     * Base unit is a single block.
     */
    public int getUnit()
    {
        return 1;
    }
}
