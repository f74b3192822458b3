/*
 * Base for on-disk blocks of a block file: each logical block is a chain of physical blocks, and
 * each physical block starts with a fixed header holding a type, a flag, a used-byte count, three
 * 6-byte offsets and a ten-byte digit trailer. parse follows the next-offset chain from a start
 * offset and collects each block's payload, offset and flag. It then hands the joined payload to
 * the subclass through parseHeader and takeData. For writing, subclasses serialize into a
 * ByteStream, and computeLayout uses that size to work out how many physical blocks the data
 * needs. Static helpers encode offsets as 6-byte big-endian values, with all 48 bits set meaning
 * -1.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;

abstract class ABlock implements BlockDBConstants
{
    /**
     * 32 bytes in all: 22 for the listed fields plus the digitsLength trailer of 10. It must equal
     * the byte count written by writeHeader and consumed by readHeader.
     */
    public static final int headerSize = 1 // abyBlockType
            + 1 // abyBlockFlag
            + 2 // ashBlockUsed
            + 6 // alNextBlockOffset
            + 6 // alFirstBlockOffset
            + 6 // lLastBlockOffset
            + digitsLength;

    /**
     * File position of the first physical block of this logical block; parse sets it again.
     */
    private long offset;

    /**
     * Offset of the next physical block in the chain, or -1 for the last one. readHeader
     * overwrites it on each header, and parse uses it to advance.
     */
    private long nextOffset;

    /**
     * First and last offsets as stored in the header; this class carries them through read and
     * write unchanged.
     */
    private long firstOffset;

    private long lastOffset;

    private byte blockFlag;

    /**
     * Payload byte count from the most recently read header, 0 to 65535 after readBlockUsed.
     */
    private int blockUsed;

    /**
     * Payload of each physical block in chain order, kept only until takeData joins them.
     */
    private LinkedList<byte[]> dataChunks = new LinkedList<byte[]>();

    /**
     * File offset of each physical block read, parallel to dataChunks and types.
     */
    private LinkedList<Long> offsets = new LinkedList<Long>();

    private LinkedList<Byte> types = new LinkedList<Byte>();

    /**
     * Sum of blockUsed over the chain; this is the length of the array takeData builds when there
     * are several chunks.
     */
    private long totalSize;

    private boolean parsed = false;

    private boolean dirty = false;

    private boolean locked = false;

    private Bptree blockFile;

    public ABlock(Bptree blockFile, long offset, long nextOffset, long firstOffset,
            long lastOffset)
    {
        this.blockFile = blockFile;
        this.offset = offset;
        this.firstOffset = firstOffset;
        this.lastOffset = lastOffset;
        this.nextOffset = nextOffset;
    }

    public abstract byte getBlockType();

    public static byte readBlockType(DataInput in) throws IOException
    {
        return in.readByte();
    }

    public abstract int write(ByteStream bs) throws BlockDBException;

    protected abstract void parseHeader() throws BlockDBException;

    /**
     * Resets the collected state, then reads one physical block per pass: seek, header, payload.
     * The loop stops when a header's next offset is -1, or right after the first block if the
     * subclass type is 0. An IOException is wrapped with the file path and the hex offset of the
     * block being read. parseHeader runs only after the whole chain is read, so the subclass sees
     * the full payload.
     */
    public void parse(BufferedRandomAccessFile in, final long offset) throws BlockDBException
    {
        totalSize = 0;
        parsed = false;
        dataChunks.clear();
        offsets.clear();
        types.clear();

        long nextOffset = offset;
        setOffset(offset);
        try
        {
            do
            {
                in.seek(nextOffset);
                readHeader(in);
                // readHeader has just set blockUsed, so this array holds exactly this block's
                // payload.
                byte[] data = new byte[blockUsed];
                in.readFully(data);
                dataChunks.add(data);
                offsets.add(nextOffset);
                types.add(blockFlag);
                totalSize += blockUsed;

                // readHeader stored the header's next offset in the field; copying it to the local
                // moves the loop to the following block.
                nextOffset = this.nextOffset;
            } while (nextOffset != -1L
                    && getBlockType() != 0);
        } catch (IOException e)
        {
            String sDesc = "[ABlock.parse] Cannot parse file, {0}, at 0x{1}";
            sDesc = MessageFormat.format(sDesc, new String[] { blockFile.getFilePath(),
                    Long.toHexString(nextOffset) });
            throw new BlockDBException(sDesc, e);
        }

        parseHeader();

        parsed = true;
    }

    public LinkedList<Long> getOffsets()
    {
        return offsets;
    }

    public LinkedList<Byte> getTypes()
    {
        return types;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long offset)
    {
        this.offset = offset;
    }

    public void setBlockFlag(byte blockFlag)
    {
        this.blockFlag = blockFlag;
    }

    public long getNextOffset()
    {
        return nextOffset;
    }

    public void setNextOffset(long nextOffset)
    {
        this.nextOffset = nextOffset;
    }

    public long getFirstOffset()
    {
        return firstOffset;
    }

    public void setFirstOffset(long firstOffset)
    {
        this.firstOffset = firstOffset;
    }

    public long getLastOffset()
    {
        return lastOffset;
    }

    public void setLastOffset(long lastOffset)
    {
        this.lastOffset = lastOffset;
    }

    public void setBlockUsed(int blockUsed)
    {
        this.blockUsed = blockUsed;
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    /**
     * Taken from the file's header block; FileHeader overrides this and computes the size from its
     * own bit count.
     */
    public int getBlockSize()
    {
        return blockFile.getFileHeader().getBlockSize();
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    /**
     * Field order must mirror readHeader. Any exception, checked or not, goes out unchanged
     * through rethrow, so an IOException from the stream escapes even though this method declares
     * none.
     */
    protected void writeHeader(DataOutput out)
    {
        try
        {
            out.writeByte(getBlockType());
            out.writeByte(blockFlag);
            this.writeBlockUsed(out, blockUsed);
            this.writeOffset(out, nextOffset);
            this.writeOffset(out, firstOffset);
            this.writeOffset(out, lastOffset);
            out.write(digits);
        } catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Rejects a header whose type byte differs from this subclass's type, so a chain cannot be
     * parsed as the wrong kind of block. The digit trailer is skipped, not checked.
     */
    protected void readHeader(DataInput in) throws IOException
    {
        byte blockType = in.readByte();
        if (blockType != getBlockType())
            throw new BlockDBException(
                    "[ABlock.readBlockHeader] DipBlockType=" + blockType + " and InstanceBlockType="
                            + getBlockType() + " must match");
        blockFlag = in.readByte();
        blockUsed = this.readBlockUsed(in);
        nextOffset = this.readOffset(in);
        firstOffset = this.readOffset(in);
        lastOffset = this.readOffset(in);
        in.skipBytes(digitsLength);
    }

    /**
     * Builds a 48-bit big-endian value from six bytes. Example: bytes 00 00 00 00 01 00 give 256,
     * and six 0xFF bytes give 2^48-1, which is returned as -1.
     */
    protected final static long readOffset(DataInput in) throws IOException
    {
        long lResult = 0;
        byte[] baBuf = new byte[6];
        in.readFully(baBuf);
        for (int i = 0; i < 6; i++)
        {
            lResult <<= 8;
            lResult |= (0xffL & baBuf[i]);
        }
        // all 48 bits set stands for a null offset
        if (lResult == 281474976710655L)
        {
            lResult = -1;
        }
        return lResult;
    }

    /**
     * Writes the low 48 bits, most significant byte first. For -1 every byte is 0xFF, which
     * readOffset turns back into -1, so null offsets round-trip. Example: 256 is written as 00 00
     * 00 00 01 00.
     */
    protected final static void writeOffset(DataOutput out, long lOffset) throws IOException
    {
        if (lOffset > 281474976710656L)
        {
            throw new BlockDBException("[ABlock.writeOffset] lOffset cannot be larger than "
                    + 281474976710656L);
        }
        byte[] baBuf = new byte[6];

        baBuf[5] = (byte) lOffset;
        lOffset >>= 8;
        baBuf[4] = (byte) lOffset;
        lOffset >>= 8;
        baBuf[3] = (byte) lOffset;
        lOffset >>= 8;
        baBuf[2] = (byte) lOffset;
        lOffset >>= 8;
        baBuf[1] = (byte) lOffset;
        lOffset >>= 8;
        baBuf[0] = (byte) lOffset;

        out.write(baBuf, 0, baBuf.length);
    }

    /**
     * Same decoding as the stream version, reading six bytes of baBuf from iOffset; iOffset+6 must
     * lie within the array.
     */
    protected final static long readOffset(byte[] baBuf, int iOffset)
    {
        long lResult = 0;
        final int iEnd = iOffset + 6;
        for (int i = iOffset; i < iEnd; i++)
        {
            lResult <<= 8;
            lResult |= (0xffL & baBuf[i]);
        }
        // all 48 bits set stands for a null offset
        if (lResult == 281474976710655L)
        {
            lResult = -1;
        }
        return lResult;
    }

    /**
     * Array form of writeOffset: fills baBuf[iOffset] through baBuf[iOffset+5] from the last byte
     * backwards, shifting 8 bits per step.
     */
    protected final static void writeOffset(byte[] baBuf, int iOffset, long lOffset)
            throws BlockDBException
    {
        if (lOffset > 281474976710656L)
        {
            throw new BlockDBException("[ABlock.writeOffset] lOffset cannot be larger than "
                    + 281474976710656L);
        }

        long lValue = lOffset;
        for (int i = 5; i >= 0; i--)
        {
            baBuf[iOffset + i] = (byte) lValue;
            lValue >>= 8;
        }
    }

    /**
     * Stored as an unsigned 16-bit count; the cast keeps the low 16 bits.
     */
    protected void writeBlockUsed(DataOutput out, int iBlockUsed) throws IOException
    {
        if (iBlockUsed > 65536)
        {
            throw new BlockDBException("[ABlock.writeBlockUSed] iBlockUsed cannot be larger than "
                    + 65536);
        }
        out.writeShort((short) (iBlockUsed));
    }

    /**
     * Masking with 0xffff undoes sign extension, so a stored 0xFFFF reads as 65535 rather than -1.
     */
    protected int readBlockUsed(DataInput in) throws IOException
    {
        return 0xffff & in.readShort();
    }

    protected Bptree getBlockFile()
    {
        return blockFile;
    }

    /**
     * Returns the parsed chain's payload as one array. A single chunk is returned as is, and
     * several chunks are copied in chain order into an array of totalSize bytes. The chunk list is
     * cleared afterwards, so this is meant to be called once per parse, as FileHeader.parseHeader
     * does.
     */
    protected byte[] takeData()
    {
        byte[] result;
        int offset;
        if (dataChunks.size() == 1)
        {
            result = dataChunks.getFirst();
        } else
        {
            result = new byte[(int) totalSize];
            offset = 0;
            Iterator<byte[]> i = dataChunks.iterator();
            while (i.hasNext())
            {
                byte[] array = i.next();
                System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
            }
        }

        dataChunks.clear();
        return result;
    }

    /**
     * Serializes this block into dataStream through write. It then works out how many physical
     * blocks the data needs: each block holds blockSize*unitCount bytes, less headerSize for its
     * header. Example: block size 512 with one unit leaves 480 payload bytes per block, so 1000
     * bytes need 3 blocks. 2000 bytes exceed 4*480, so they take 2000/480=4 blocks plus 1 for the
     * remainder, which is 5.
     */
    public BlockAllocation computeLayout(ByteStream dataStream) throws BlockDBException
    {
        BlockAllocation layout = new BlockAllocation();
        // has to write data stream to calculate block number
        int iHeaderSize = headerSize;
        int iBlockSize = this.getBlockSize();
        final int iUnitCount = this.getUnitCount();
        final int iBlockCapacity = iBlockSize * iUnitCount;

        layout.dataSize = this.write(dataStream);

        int iMaxDatainBlock = iBlockCapacity - iHeaderSize;
        if (layout.dataSize <= iMaxDatainBlock)
        {
            layout.blockCount = 1;
        } else
        {
            // The shifts <<1 and <<2 multiply by 2 and 4. Counts up to four are found by
            // comparison, and larger ones by division rounded up.
            if (layout.dataSize <= iMaxDatainBlock << 1)
            {
                layout.blockCount = 2;
            } else
            {
                if (layout.dataSize <= iMaxDatainBlock * 3)
                {
                    layout.blockCount = 3;
                } else
                {
                    if (layout.dataSize <= iMaxDatainBlock << 2)
                    {
                        layout.blockCount = 4;
                    } else
                    {
                        final long lLeft = layout.dataSize % iMaxDatainBlock;
                        layout.blockCount = (int) (layout.dataSize / iMaxDatainBlock)
                                + (lLeft == 0 ? 0 : 1);
                    }
                }
            }
        }
        return layout;
    }

    /**
     * Number of block-size units per physical block, used by computeLayout.
     */
    public int getUnitCount()
    {
        // sub-class may override for a value other than 1
        return 1;
    }

    // rethrows the given exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as an unchecked type at the call site, so no throws clause is needed. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
