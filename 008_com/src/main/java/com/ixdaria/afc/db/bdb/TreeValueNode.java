package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.ByteUtil;

import java.text.MessageFormat;

class TreeValueNode extends ABlock
{
    private IBptree$IKey   key;
    private IBptree$IValue value;
    private long   sameKeyPrevOffset; // points to the previous TreeValueNode
    // which has the same key
    private long   sameKeyNextOffset;

    /**
     * Constructor for an empty TreeValueNode object.
     */
    public TreeValueNode(Bptree bptree)
    {
        this(bptree, -1, -1, null);
    }

    /**
     * Constructor for a TreeValueNode object with the block start, the next
     * offset and the key.
     *
     * @param bptree
     *             of the bptree as this node will exist in.
     * @param blockStart
     *             of the block on disk containing this data.
     * @param nextOffset
     *             of the next block on the Bptree.
     */
    public TreeValueNode(Bptree bptree, long blockStart, long nextOffset, IBptree$IKey key)
    {
        super(bptree, blockStart, nextOffset, blockStart, blockStart);
        // Each node holds its own copy of the template, filled by parseHeader.
        value = bptree.getValueTemplate().copy();
        this.key = key;
        // -1 on both links means no other rows share this key.
        sameKeyPrevOffset = -1;
        sameKeyNextOffset = -1;
    }

    /*
     * Method to parse the data of the TreeValueNode.
     * The data holds the previous and next same-key offsets followed by the
     * value bytes.
     */
    @Override
    protected void parseHeader() throws BlockDBException
    {
        // Layout: 8-byte previous same-key offset, 8-byte next same-key offset, then the value in
        // the rest of the block; write produces the same order.
        byte[] b = takeData();
        int cur = 0;
        sameKeyPrevOffset = ByteUtil.toLong(b, cur, true);
        cur += 8;
        sameKeyNextOffset = ByteUtil.toLong(b, cur, true);
        cur += 8;

        // The value takes all remaining bytes, so the data must end right after it.
        value.parseBytes(b, cur, b.length - cur);
    }

    /**
     * Method to return the block type for this TreeValueNode.
     *
     * @return the block type of a tree value node.
     */
    @Override
    public byte getBlockType()
    {
        return 3;
    }

    /**
     * Writes this tree value node to the given stream.
     *
     * @return the data size of the stream after writing.
     */
    @Override
    public int write(ByteStream cbs) throws BlockDBException
    {
        cbs.write(sameKeyPrevOffset);
        cbs.write(sameKeyNextOffset);
        // The key is not written here, so parsing leaves the key untouched and it has to be
        // supplied through the constructor or setKey.
        value.write(cbs);

        return cbs.getDataSize();
    }

    /**
     * Method to set the value object @param o to return by this node
     * block.
     */
    public void setValue(IBptree$IValue o)
    {
        this.value = o;
    }

    /**
     * Method to get the value in this stream block data.
     */
    public IBptree$IValue getValue()
    {
        return value;
    }

    public void setKey(IBptree$IKey key)
    {
        this.key = key;
    }

    public IBptree$IKey getKey()
    {
        return key;
    }

    /**
     * In linkedlist fashion, return the next block that has the same key field
     * with this block
     */
    public long getSameKeyNextOffset()
    {
        return sameKeyNextOffset;
    }

    /**
     * Set the offset of the next TreeValueNode with same key.
     */
    public void setSameKeyNextOffset(long sameKeyNextOffset)
    {
        this.sameKeyNextOffset = sameKeyNextOffset;
    }

    /*
     * Method to set the offset of the previous TreeValueNode that has the same
     * key field with this block
     */
    public void setSameKeyPrevOffset(long sameKeyPrevOffset)
    {
        this.sameKeyPrevOffset = sameKeyPrevOffset;
    }

    public String toString()
    {
        String source = "[TreeValueNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' ibptval=''{5}'' lSameKeyPrevOffset=''0x{6}'' lSameKeyNextOffset=''0x{7}''";
        Object[] xargs = { Integer.toHexString(hashCode()), Long.toHexString(getOffset()), Long.toHexString(getNextOffset()), Long.toHexString(getFirstOffset()),
                Long.toHexString(getLastOffset()), value.toString(), Long.toHexString(sameKeyPrevOffset), Long.toHexString(sameKeyNextOffset) };

        return MessageFormat.format(source, (Object[]) xargs);
    }

    @Override
    public int getUnitCount()
    {
        return getBlockFile().getHeader().getValueNodeUnitCount();
    }
}
