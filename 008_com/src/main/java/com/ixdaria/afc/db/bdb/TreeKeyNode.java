package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;

import java.text.MessageFormat;
import java.util.Iterator;

/**
 * TreeKeyNode represents an in-memory object mapping for a tree key node block.
 * <p>
 *
 * @see ABlock
 */
class TreeKeyNode extends ABlock
{
    private int                    maxKeys;
    private boolean                leaf;            // represents if the node is
    // leaf or non-leaf node
    private long                   rightSiblingOffset; // represents the next
    // leaf in the tree
    // (in-order traversal)
    // which being
    // linked-list
    private BackupFileBatch<KeyMap> keys;            // keys

    /**
     * Constructs a new TreeKeyNode mapping object in memory.
     */
    public TreeKeyNode(Bptree tree)
    {
        this(tree, -1, -1, true, -1);
    }

    /**
     * Constructor for TreeKeyNode.
     *
     * @param blockStart
     *             - the block start offset of the disk block containing this
     *             tree.
     */
    public TreeKeyNode(Bptree tree, long blockStart, long nextBlock, boolean leaf, long lRightSiblingOffset)
    {
        // A key node occupies one block, so its first and last offsets equal its start offset.
        super(tree, blockStart, nextBlock, blockStart, blockStart);
        maxKeys = getBlockFile().getHeader().getMaxKeys();
        // The batch is sized to the header's maxKeys and ordered by key.
        this.keys = new BackupFileBatch<KeyMap>(null, KeyMap.keyComparator, maxKeys);
        this.leaf = leaf;
        rightSiblingOffset = lRightSiblingOffset;
    }

    /**
     * Writes the content of this TreeKeyNode to the given stream.
     *
     * @return the data size of the stream after writing.
     */
    @Override
    public int write(ByteStream cbs)
    {
        // Layout: 1 leaf byte, 8-byte right sibling, then per key an 8-byte left reference, a
        // 2-byte length and the key bytes; parseHeader reads the same order.
        cbs.write(leaf == true ? (byte) 1 : (byte) 0);
        cbs.write(rightSiblingOffset);
        if (keys == null)
        {
            return cbs.getDataSize();
        }

        Iterator<KeyMap> itor = getKeys().iterator();
        while (itor.hasNext())
        {
            KeyMap km = itor.next();
            IBptree$IKey k = km.getKey();
            cbs.write(km.getLeftRefBlock());
            ByteStream ks = k.getBytes();
            // The key length is stored as a short, so key byte lengths above 32767 do not survive.
            cbs.write((short) ks.getDataSize());
            ks.writeOut(cbs);
        }

        return cbs.getDataSize();
    }

    /*
     * Method to return the keys @return the batch of KeyMap objects.
     */
    public BackupFileBatch<KeyMap> getKeys()
    {
        return keys;
    }

    /**
     * Method to set the key value
     *
     * @param keys
     *             list of keys
     */
    public void setKeys(BackupFileBatch<KeyMap> keys)
    {
        this.keys = keys;
    }

    /**
     * Method to get the block type of this TreeKeyNode.
     *
     * @return the block type of a tree key node.
     */
    @Override
    public byte getBlockType()
    {
        return 2;
    }

    /*
     * Method to return the right sibling offset of this tree node @return long
     * the right sibling offset.
     */
    public long getRightSiblingOffset()
    {
        return rightSiblingOffset;
    }

    /*
     * Method to set the right sibling offset of this tree node @paran long the
     * right sibling offset to be set.
     */
    public void setRightSiblingOffset(long lNextLeafBlockNo)
    {
        this.rightSiblingOffset = lNextLeafBlockNo;
    }

    /**
     * Method to get the leaf state of this TreeKeyNode.
     *
     * @return true if this TreeKeyNode is a leaf tree node, false if not.
     */
    public boolean isLeaf()
    {
        return leaf;
    }

    /**
     * Method to set the leaf state for this TreeKeyNode.
     *
     * @param leaf
     *             true if this TreeKeyNode is a leaf tree node, false if not.
     */
    public void setLeaf(boolean leaf)
    {
        this.leaf = leaf;
    }

    /*
     * Determine if the number of keys equals the half capacity
     */
    public boolean isFull()
    {
        int halfCapacity = getHalfCapacity();
        // Despite the name, this is true when the key count equals half capacity, not maxKeys.
        return halfCapacity == keys.size();
    }

    /*
     * Determine if this node is the root block
     */
    public boolean isRootBlock()
    {
        long qbptBlockNo = getBlockFile().getHeader().getRootOffset();
        return getOffset() == qbptBlockNo;
    }

    /*
     * Determine if the node holds fewer keys than its half capacity.
     */
    public boolean hasSpace()
    {
        // The root always reports no space, whatever its key count.
        if (isRootBlock())
        {
            // root node has no space
            return false;
        }
        else
        {
            int halfCapacity = getHalfCapacity();
            if (keys.size() >= halfCapacity)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    public int getHalfCapacity()
    {
        // For maxKeys 5, a leaf gives 3 and a non-leaf gives 2; for maxKeys 4 both give 2.
        if (leaf)
        {
            // leaf node, half rounded up
            return (maxKeys >> 1) + (maxKeys & 0x01);
        }
        else
        {
            // non-leaf node, half rounded down
            return (maxKeys >> 1);
        }
    }

    /*
     * Determines the split index to split the current KeyNode @return the index
     * of the left node to split.
     */
    public int getSplitIndex()
    {
        int nKeys = keys.size();
        // Zero means no split is needed; above maxKeys the split is at the middle, e.g. 7 keys
        // split at index 3.
        if (nKeys <= maxKeys)
        {
            return 0;
        }
        else
        {
            return nKeys >> 1;
        }
    }

    /**
     * Method to return the string representation of this TreeKeyNode
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);
        if (keys != null)
        {
            Iterator<KeyMap> itor = keys.iterator();
            while (itor.hasNext())
            {
                if (sb.length() != 0)
                {
                    sb.append(",");
                }
                KeyMap km = itor.next();
                sb.append(km.toString());
            }
        }

        String source = "[TreeKeyNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' bIsLeaf=''{5}'' lRightSiblingOffset=''0x{6}'' sslKeys=''{7}''";
        Object[] xargs = { Integer.toHexString(hashCode()), Long.toHexString(getOffset()), Long.toHexString(getNextOffset()), Long.toHexString(getFirstOffset()),
                Long.toHexString(getLastOffset()), Boolean.toString(leaf), Long.toHexString(this.rightSiblingOffset), sb.toString() };

        return MessageFormat.format(source, (Object[]) xargs);
    }

    /**
     * Method to parse the block data into this TreeKeyNode object.
     */
    @Override
    protected void parseHeader()
    {
        byte[] b = takeData();
        keys.clear();

        int cur = 0;
        // leaf, 1 byte = 0 or 1
        leaf = b[cur++] == 1;

        // right sibling
        rightSiblingOffset = ByteUtil.toLong(b, cur, true);
        cur += 8;

        // keys
        int max = b.length;
        // Each parsed key is a copy of the template, so keys in the batch do not share one
        // instance.
        IBptree$IKey k = getBlockFile().getKeyTemplate();
        // The key list has no count field; it runs until the block data ends, so the data must
        // hold whole entries only.
        while (cur < max)
        {
            long lLeftRefBlockNo = ByteUtil.toLong(b, cur, true);
            cur += 8;

            short sKeyLen = ByteUtil.toShort(b, cur, true);
            cur += 2;

            IBptree$IKey pKey = k.copy();
            pKey.parseBytes(b, cur, sKeyLen);
            cur += sKeyLen;

            KeyMap lhm = new KeyMap(pKey, lLeftRefBlockNo);
            keys.add(lhm);
        }
    }

    @Override
    public int getUnitCount()
    {
        return getBlockFile().getHeader().getKeyNodeUnitCount();
    }
}
