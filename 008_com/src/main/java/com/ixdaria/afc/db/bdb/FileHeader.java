/*
 * Root header block of a block file, stored as an ABlock of type 1. It holds a fixed prefix, the
 * format version, the node size, the block size as a power-of-two bit count, a usage counter, an
 * extended flag, the tree root offset and a table of free-list head offsets. write and parseHeader
 * use the same field order. Version 0 files carry 16 free heads and no slot or level counts, while
 * later versions add both counts and 48 heads. Callers address free heads by a 1-based slot and a
 * level through getHeadOffset and setHeadOffset, which map the pair to a table index.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;

import java.text.MessageFormat;

/**
 * <p>
 * This class represents the file header of a file table.
 * </p>
 */
class FileHeader extends ABlock
{
    /**
     * Version 0 payload: the prefix, 16 bytes of fixed fields, then 16 six-byte free heads.
     */
    private static final int smallHeaderSize = headerPrefix.length + 2 // VERSION
            + 2 // NODESIZE
            + 1 // BLOCK_UNITBITSIZE
            + 4 // usageCount;
            + 1 // extended
            + 6 // TREEROOT
            + 16 * 6;

    /**
     * Later-version payload: the prefix, the same 16 bytes, 8 bytes of slot and level counts, then
     * 48 six-byte free heads.
     */
    private static final int largeHeaderSize = headerPrefix.length + 2 // VERSION
            + 2 // NODESIZE
            + 1 // BLOCK_UNITBITSIZE
            + 4 // usageCount;
            + 1 // extended
            + 6 // TREEROOT
            + 4 // slotCount
            + 4 // levelCount
            + 48 * 6;

    /**
     * Payload size for this header's version, set to one of the two constants above.
     */
    private int headerSize2;

    private short version;

    private short nodeSize;

    private byte blockUnitBitSize;

    private int usageCount;

    private boolean extended;

    private long rootOffset;

    /**
     * Free-list head offsets, -1 for an empty list: 16 entries for version 0 and 48 otherwise.
     */
    private long[] freeHeads;

    private int slotCount;

    private int levelCount;

    /**
     * Defaults to 4 slots and 1 level; these values take effect only when the version is not 0.
     */
    public FileHeader(Bptree file, short version, short nodeSize, byte blockUnitBitSize,
            long rootOffset, boolean extended, long blockStart, int usageCount)
    {
        this(file, version, nodeSize, blockUnitBitSize, rootOffset, extended, blockStart,
                usageCount, 4, 1);
    }

    public FileHeader(Bptree file, short version, short nodeSize, byte blockUnitBitSize,
            long rootOffset, boolean extended, long blockStart, int usageCount, int slotCount,
            int levelCount)
    {
        // The header occupies one block: it starts, begins and ends at blockStart and has no next
        // block.
        super(file, blockStart, -1L, blockStart, blockStart);
        this.version = version;
        this.nodeSize = nodeSize;
        this.blockUnitBitSize = blockUnitBitSize;
        // Version 0 stores no slot or level counts, so the arguments are ignored and both counts
        // are 1.
        if (this.version == 0)
        {
            this.slotCount = 1;
            this.levelCount = 1;
            headerSize2 = smallHeaderSize;
        } else
        {
            this.slotCount = slotCount;
            this.levelCount = levelCount;
            headerSize2 = largeHeaderSize;
        }
        this.usageCount = usageCount;

        this.extended = extended;
        this.rootOffset = rootOffset;
        if (this.version == 0)
        {
            freeHeads = new long[16];
        } else
        {
            freeHeads = new long[48];
        }
        // Every list starts empty; -1 is written as six 0xFF bytes, which readOffset reads back as
        // -1.
        for (int i = 0; i < freeHeads.length; i++)
        {
            freeHeads[i] = -1;
        }
    }

    @Override
    public byte getBlockType()
    {
        return 1;
    }

    @Override
    public int write(ByteStream data) throws BlockDBException
    {
        // The buffer has room for eight bytes, but only its first six are emitted, matching the
        // 6-byte offsets in the file.
        byte[] baOffsetBuf = new byte[8];
        data.write(headerPrefix);
        data.write(version);
        data.write(nodeSize);
        data.write(blockUnitBitSize);
        data.write(usageCount);
        data.write(extended ? (byte) 1 : (byte) 0);
        writeOffset(baOffsetBuf, 0, rootOffset);
        data.write(baOffsetBuf, 0, 6);

        // Since version1, the new header format will look like:-
        // +=======+===============================================+
        // | Size | Description |
        // +=======+===============================================+
        // | 4 | slotCount |
        // +-------+-----------------------------------------------+
        // | 4 | levelCount |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level 0 of slot 1 |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level 0 of slot 2 |
        // +-------+-----------------------------------------------+
        // | ... | |
        // +-------+-----------------------------------------------+
        // | ... | |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level 0 of slot m |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level 1 of slot 1 |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level 1 of slot 2 |
        // +-------+-----------------------------------------------+
        // | ... | |
        // +-------+-----------------------------------------------+
        // | ... | |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level 1 of slot m |
        // +-------+-----------------------------------------------+
        // | ... | |
        // +-------+-----------------------------------------------+
        // | ... | |
        // +-------+-----------------------------------------------+
        // | 6 | freeHead for level n-1 of slot m |
        // +-------+-----------------------------------------------+

        if (version > 0)
        {
            // system with version higher than 0 will have this new field
            data.write(slotCount);
            data.write(levelCount);
        }
        // All heads are written, including those beyond slotCount and levelCount.
        for (int i = 0; i < this.freeHeads.length; i++)
        {
            writeOffset(baOffsetBuf, 0, freeHeads[i]);
            data.write(baOffsetBuf, 0, 6);
        }

        // Returns the stream's data size, which computeLayout uses to count blocks.
        return data.getDataSize();
    }

    public short getNodeSize()
    {
        return nodeSize;
    }

    @Override
    public int getBlockSize()
    {
        // Example: a bit size of 9 gives 512-byte blocks.
        return 1 << blockUnitBitSize;
    }

    public byte getBlockUnitBitSize()
    {
        return blockUnitBitSize;
    }

    public int getSlotCount()
    {
        return slotCount;
    }

    public int getLevelCount()
    {
        return levelCount;
    }

    public long getRootOffset()
    {
        return rootOffset;
    }

    public void setRootOffset(long rootOffset)
    {
        this.rootOffset = rootOffset;
    }

    /**
     * slot is 1-based. For versions above 0, level 2 uses the second band of 16 entries and level
     * 3 the third, while every other level, including 1, uses the first. Example: slot 3 maps to
     * index 2, 18 or 34 for levels 1, 2 and 3. Version 0 ignores level and uses index slot-1. Each
     * band holds 16 entries, so slots run from 1 to 16.
     */
    public void setHeadOffset(long offset, byte slot, byte level)
    {
        if (version > 0)
        {
            switch (level)
            {
                case 2:
                    freeHeads[slot + 16 - 1] = offset;
                    break;
                case 3:
                    freeHeads[slot + 32 - 1] = offset;
                    break;
                default:
                    freeHeads[slot - 1] = offset;
            }
        } else
        {
            freeHeads[slot - 1] = offset;
        }
    }

    /**
     * Reads using the same index mapping as setHeadOffset.
     */
    public long getHeadOffset(byte slot, byte level)
    {
        if (version > 0)
        {
            switch (level)
            {
                case 2:
                    return freeHeads[slot + 16 - 1];
                case 3:
                    return freeHeads[slot + 32 - 1];
                default:
                    return freeHeads[slot - 1];
            }
        } else
        {
            return freeHeads[slot - 1];
        }
    }

    public final boolean isExtended()
    {
        return extended;
    }

    public final int getUsageCount()
    {
        return usageCount;
    }

    /**
     * Returns the count after the change; write stores the count in the file along with the other
     * fields.
     */
    public final int incrementUsageCount()
    {
        return ++usageCount;
    }

    public final int decrementUsageCount()
    {
        return --usageCount;
    }

    /**
     * Reads the payload that parse collected. The prefix must match byte for byte, or a
     * BlockDBException is thrown. The remaining fields follow write's order: 2-byte shorts, a
     * 4-byte usage count, a flag byte where 1 means true, and a 6-byte root offset. The version
     * read here decides whether slot and level counts follow and whether 48 or 16 free heads are
     * read.
     */
    @Override
    protected void parseHeader() throws BlockDBException
    {
        byte[] data = takeData();
        int offset = 0;
        // parse FILE_HEADER_PREFIX
        for (int i = 0; i < headerPrefix.length; i++)
        {
            byte cTest = data[offset];
            if (cTest != headerPrefix[i])
            {
                throw new BlockDBException("[FileHeader.parseFirst] FILE_HEADER_PREFIX is not incorrect");
            }
            offset++;
        }
        this.version = ByteUtil.toShort(data, offset, true);
        offset += 2;
        this.nodeSize = ByteUtil.toShort(data, offset, true);
        offset += 2;
        this.blockUnitBitSize = data[offset++];
        this.usageCount = ByteUtil.toInt(data, offset, true);
        offset += 4;
        this.extended = data[offset++] == 1 ? true : false;
        this.rootOffset = readOffset(data, offset);
        offset += 6;
        if (version > 0)
        {
            this.headerSize2 = largeHeaderSize;
            // 4*3*4 is 48 entries, three bands of 16, the same size the constructor uses.
            freeHeads = new long[4 * 3 * 4];
            this.slotCount = ByteUtil.toInt(data, offset, true);
            offset += 4;
            this.levelCount = ByteUtil.toInt(data, offset, true);
            offset += 4;
        } else
        {
            this.headerSize2 = smallHeaderSize;
            freeHeads = new long[4 * 4];
            this.slotCount = 1;
            this.levelCount = 1;
        }

        for (int i = 0; i < this.freeHeads.length; i++)
        {
            this.freeHeads[i] = readOffset(data, offset);
            offset += 6;
        }
    }

    @Override
    public String toString()
    {
        // Doubled single quotes are MessageFormat's escape for a literal quote around each value;
        // only the first free head is shown.
        String sDesc = "[FileHeader.toString]@{0} lBlockStart=''{1}'' lNextBlockOffset=''0x{2}'' "
                + "lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}''"
                + "shVersion=''{5}'' shNodeSize=''{6}'' byBlockUnitBitSize=''0x{7}''"
                + " lTreeRootOffset=''0x{8}'' alHeadListFreeBlocks[0]=''0x{9}''";
        sDesc = MessageFormat.format(sDesc, new String[] { Integer.toHexString(this.hashCode()),
                Long.toHexString(this.getOffset()), Long.toHexString(this.getNextOffset()),
                Long.toHexString(this.getFirstOffset()), Long.toHexString(this.getLastOffset()),
                Integer.toHexString(version), Integer.toString(nodeSize),
                Integer.toHexString(blockUnitBitSize), Long.toHexString(rootOffset),
                Long.toHexString(this.freeHeads[0]) });

        return sDesc;
    }
}
