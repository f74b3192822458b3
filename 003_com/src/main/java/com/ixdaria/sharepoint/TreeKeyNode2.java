package com.ixdaria.sharepoint;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;

import com.ixdaria.afc.util.LongByteConverter;

/**
 * Represents a key node within the B+Tree
 */
public class TreeKeyNode2 extends ABlock
{
    // The order of the B+Tree
    private int order;

    // A list of all the keys stored in this block
    private BackupFileList keys;

    // The token type of the key, used for key lookup
    private Key2 keyTemplate;

    // Offset of the right sibling of this node
    private long rightSiblingOffset;

    // Length of the sibling offset
    private byte offsetLength;

    // Identifier to indicate this is a leaf or non-leaf node
    private boolean leaf;

    private byte snapshotNum;

    private byte indexId;

    private boolean written;

    private int revision;

    private Comparator keyComparator;

    /**
     * Creates an unsaved leaf node with block start -1, first offset -1 and no right sibling.
     */
    public TreeKeyNode2(BlockFile2 treeFile, byte indexId, long slotSize)
    {
        this(treeFile, -1, -1, true, -1, indexId, slotSize);
    }

    /**
     * Constructor to create a new key node block
     * 
     * @param treeFile - the parent B+Tree
     * @param start - block offset of this node
     * @param first - offset of the first chunk of the node
     * @param isLeaf - indication whether this is a leaf node
     * @param sibling - offset pointing to the right sibling block
     */
    public TreeKeyNode2(BlockFile2 treeFile, long start, long first, boolean isLeaf, long sibling, byte indexId, long slotSize)
    {
        super(treeFile, (byte) 1, start, first, start, start, slotSize);

        keyTemplate = treeFile.getKeyTemplate();
        order = treeFile.getHeader().getOrder();
        this.keyComparator = treeFile.getComparatorForIndex(indexId);
        keys = new BackupFileList(null, keyComparator, order);
        leaf = isLeaf;
        rightSiblingOffset = sibling;
        // Byte count of the sibling offset is ceil(binary digits / 8). For example, 300 is
        // 100101100, 9 digits, so 2 bytes; 0 takes 1 byte, and -1, 64 ones, takes 8.
        this.offsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(rightSiblingOffset)).length()) / 8.0);
        snapshotNum = 0;
        this.indexId = indexId;
        written = false;
        revision = 1;
    }

    /**
     * Builds a copy of this node with block start -1 whose key maps point to copied value nodes.
     * Child key nodes are not copied, and their key maps keep the same block start. The lock on
     * dataFile is held across all loads and saves of the children.
     */
    public synchronized TreeKeyNode2 createSnapshot(BPlusTree bptree, BlockFile2 dataFile, byte dataFileId, boolean deep, long batchId)
    {
        // The copy keeps this node's leaf flag, right sibling and next block offset.
        TreeKeyNode2 tkn = new TreeKeyNode2(getTree(), -1, getNextBlockOffset(), isLeaf(), getRightSiblingOffset(), getIndexId(), super.size());
        synchronized (dataFile)
        {
            int recordCount = 0;
            ABlock child = null;
            TreeValueNode2 valueNode = null;
            for (Iterator itr = keys.iterator(); itr.hasNext();)
            {
                KeyMap2 km = (KeyMap2) itr.next();
                child = dataFile.loadFromDisk(km.getLeftSiblingOffset(), km.getKey(), dataFileId);
                if (child instanceof TreeValueNode2)
                {
                    valueNode = dataFile.getTreeValueNode(km.getLeftSiblingOffset(), km.getKey(), dataFileId);
                    // Data file 0 holds the main stream. Other data files link to value nodes
                    // there instead of saving their own copies.
                    if (dataFileId == 0)
                    {
                        TreeKeyNode2 parent = null;

                        // Create a copy of the tree value node and set its reference count
                        TreeValueNode2 tvn = valueNode.copy();
                        // The ref count is set to the number of data files, since each may point
                        // to this value node.
                        tvn.setRefCount(dataFile.getDataFileCount());
                        // Save the value node
                        dataFile.save(tvn, false, true, batchId, (byte) 0, dataFileId);

                        // Set the row ID of the payload
                        BlockRef rowRef = tvn.getPayload();
                        // The row ID is the block start read after the first save, so it must come
                        // after that save. The second save writes the node with the row ID in
                        // place.
                        rowRef.setRowId(new RowID(tvn.getBlockStart()));

                        tvn.setFixedLength(true);
                        dataFile.save(tvn, false, true, batchId, (byte) 0, dataFileId);

                        km = new KeyMap2(km.getKey(), tvn.getBlockStart());
                        tkn.keys.add(km);

                        // The new key node is saved after each key map is added, so the saved copy
                        // holds every key map processed so far.
                        dataFile.save(tkn, false, true, batchId, (byte) 0, dataFileId);

                        tkn.setFixedLength(true);

                        // Deep clone means the parent key maps in all other data files pointing to the old value node
                        // will point towards the new cloned value node
                        if (deep && dataFile.getDataFileCount() > 1)
                        {
                            for (int i = 1; i < dataFile.getDataFileCount(); i++)
                            {
                                byte targetDataFileId = (byte) i;
                                // Use B+Tree to obtain the latest value node in the target data file
                                TreeValueNode2 tmpValueNode = bptree.getInSnapshot(valueNode.getKey(), (byte) 0, targetDataFileId);
                                parent = (TreeKeyNode2) dataFile.getParentTreeKeyNodes(tmpValueNode, (byte) 0, targetDataFileId).first();

                                // Parents already marked written are left pointing to the old
                                // value node.
                                if (!parent.isWritten())
                                {
                                    km = tmpValueNode.getParentKeyMap((byte) 0, targetDataFileId);
                                    parent.getKeys().remove(km);
                                    km.setLeftSiblingOffset(tvn.getBlockStart());
                                    parent.getKeys().add(km);

                                    dataFile.save(parent, false, true, batchId, (byte) 0, targetDataFileId);
                                    parent.setFixedLength(true);
                                }
                            }
                        }
                    }
                    else
                    {
                        try
                        {
                            // Get corresponding item in the main data stream and link the value to its block start
                            TreeValueNode2 tmpValueNode = bptree.getInSnapshot(valueNode.getKey(), (byte) 0, (byte) 0);
                            km = new KeyMap2(km.getKey(), tmpValueNode.getBlockStart());
                            km.setKey(km.getKey());
                            km.setLeftSiblingOffset(tmpValueNode.getBlockStart());
                            tkn.keys.add(km);
                        }
                        catch (KeyNotFoundException ex)
                        {
                            // A key absent from the main stream gets a new value node saved into
                            // data file 0, and this node's key map points to it.
                            TreeValueNode2 tvn = valueNode.copy();
                            tvn.setRefCount(dataFile.getDataFileCount());
                            // Save the value node
                            dataFile.save(tvn, false, true, batchId, (byte) 0, (byte) 0);

                            // Set the row ID of the payload
                            BlockRef rowRef = tvn.getPayload();
                            rowRef.setRowId(new RowID(tvn.getBlockStart()));

                            tvn.setFixedLength(true);
                            dataFile.save(tvn, false, true, batchId, (byte) 0, (byte) 0);

                            // Create a key map
                            km = new KeyMap2(km.getKey(), tvn.getBlockStart());
                            km.setKey(km.getKey());
                            km.setLeftSiblingOffset(tvn.getBlockStart());
                            tkn.keys.add(km);
                        }
                    }

                    recordCount++;
                }
                else if (child instanceof TreeKeyNode2)
                {
                    KeyMap2 tempKm = new KeyMap2(km.getKey(), ((TreeKeyNode2) child).getBlockStart());
                    tkn.keys.add(tempKm);
                }
            }
        }
        return tkn;
    }

    /**
     * Write this node to the specified data writer.
     * <p>
     * Structure: Leaf flag [1 byte] | RightSiblingOffsetLength [1 byte] | RightSiblingOffset [L bytes] | SnapshotNum [1 byte] | IndexId [1 byte] | Written flag [1 byte] | Revision [4 bytes] | List of KeyMap [?]
     * <p>
     * <b>KeyMap Structure:</b>
     * <p>
     * LeftSiblingOffsetLength [1 byte] | LeftSiblingOffset [L bytes] | KeyLength [2 bytes] | Key [M bytes]
     * 
     * @return int
     */
    public int write(DataWriter writer)
    {
        // Eight bytes hold any long offset at its widest length.
        byte[] temp = new byte[8];

        // Write the isLeaf flag
        writer.writeByte(leaf ? (byte) 1 : (byte) 0);

        // Write the sibling offset length
        writer.writeByte(offsetLength);

        // Write the sibling offset value
        encodeLong(rightSiblingOffset, temp, 0, offsetLength, true);
        // Only offsetLength bytes are written, so offsetLength must stay in step with
        // rightSiblingOffset; setRightSiblingOffset recomputes both.
        writer.write(temp, 0, offsetLength);

        //Write the snapshot number of the block
        writer.writeByte(snapshotNum);
        writer.writeByte(indexId);
        writer.writeByte(written ? (byte) 1 : (byte) 0);
        writer.writeInt(revision);

        DataWriter buf = null;
        // With no key list only the header is written: 9 bytes plus the sibling offset length.
        if (keys == null)
        {
            return writer.size();
        }

        // Write the keymap list
        for (Iterator itr = getKeys().iterator(); itr.hasNext();)
        {
            KeyMap2 key = (KeyMap2) itr.next();

            // Write the left sibling offset length
            byte length = key.getLengthOfOffset();
            writer.writeByte(length);

            long offset = key.getLeftSiblingOffset();
            encodeLong(offset, temp, 0, length, true);
            writer.write(temp, 0, length);

            // Write the length of key
            buf = key.getKey().toBuffer();
            // The key length is stored in two bytes, so an encoded key must fit in a short.
            writer.writeShort((short) buf.size());

            // Write the key
            buf.writeTo(writer);
        }

        return writer.size();
    }

    /**
     * Get all the keys in this block
     * 
     * @return - List containing KeyMap
     */
    public BackupFileList getKeys()
    {
        return keys;
    }

    /**
     * Set all keys in this block
     * 
     * @param - the list of keys
     */
    public void setKeys(BackupFileList keys)
    {
        this.keys = keys;
    }

    /**
     * Return the block type of this class
     * 
     * @see ABlock#getBlockType()
     */
    public byte getBlockType()
    {
        return 2;
    }

    /**
     * Retrieve the right sibling offset
     * 
     * @return - right sibling offset
     */
    public long getRightSiblingOffset()
    {
        return rightSiblingOffset;
    }

    /**
     * Set the right sibling offset and its byte length
     * 
     * @param rightSiblingOffset - right sibling offset
     */
    public void setRightSiblingOffset(long rightSiblingOffset)
    {
        this.rightSiblingOffset = rightSiblingOffset;
        this.offsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(rightSiblingOffset)).length()) / 8.0);
    }

    /**
     * Flag to indicate wheather this is a leaf node
     * 
     * @return - true if it is a leaf, false if it is not a leaf
     */
    public boolean isLeaf()
    {
        return leaf;
    }

    /**
     * Set the flag indicating that this node is a leaf
     * 
     * @param - true if it is a leaf node
     */
    public void setLeaf(boolean isLeaf)
    {
        this.leaf = isLeaf;
    }

    /**
     * Check to see if the number of keys stored in this block is the minimal number of keys possible without having to merge this block with another block
     * 
     * @return true if the number of keys equals the minimum
     */
    public boolean isAtMinimum()
    {
        // True only at exactly the minimum; fewer keys also give false, which isUnderfull covers.
        int minKeyCount = getMinKeyCount();
        return minKeyCount == keys.size();
    }

    public boolean isRoot()
    {
        // Compares against the root of snapshot 0 for this node's index only.
        long rootOffset = getTree().getHeader().getRootOffset((byte) 0, this.getIndexId());
        return this.getBlockStart() == rootOffset;
    }

    /**
     * Check to see if the number of keys stored in this block is below the minimal number of keys possible without having to merge this block with another block
     * 
     * @return true if this is not the root and has fewer keys than the minimum
     */
    public boolean isUnderfull()
    {
        // The root is never underfull, whatever its key count.
        if (isRoot())
        {
            return false;
        }

        int minKeyCount = getMinKeyCount();
        if (keys.size() >= minKeyCount)
        {
            return false;
        }

        return true;
    }

    /**
     * Retrieve the minimum number of keys this node can have
     * 
     * @return the minimum number of keys allowed in this node
     */
    public int getMinKeyCount()
    {
        // This is a leaf block
        if (leaf)
        {
            // Leaves need ceil(order / 2) keys and non-leaf nodes need floor(order / 2). Order 5
            // gives 3 for a leaf and 2 otherwise.
            return (order >> 1) + (order & 1);
        }
        else
        {
            // This is a non-leaf block
            return order >> 1;
        }
    }

    /**
     * Find the position where a split should occur (the first half are left in this block, the rest are removed)
     * 
     * @return the position where this node should be split into 2
     */
    public int getSplitPoint()
    {
        int keySize = keys.size();
        // 0 means no split is needed, since a node splits only above order keys. With order 4 and
        // 5 keys the split point is 2, leaving the first 2 keys here.
        if (keySize <= order)
        {
            return 0;
        }
        return keySize >> 1;
    }

    /**
     * Prepares a String representation of this instance.
     * 
     * @return String an String representation of that state of current instance.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(1024);

        if (keys != null)
        {
            for (Iterator itr = keys.iterator(); itr.hasNext();)
            {
                if (buf.length() != 0)
                {
                    buf.append(((KeyMap2) itr.next()).toString());
                }
                buf.append(",");
            }
        }
        String[] args = { Integer.toHexString(this.hashCode()), //[0]
                Long.toHexString(this.getBlockStart()), //[1]
                Long.toHexString(this.getNextBlockOffset()), //[2]
                Long.toHexString(this.getFirstBlockOffset()), //[3]
                Long.toHexString(this.getLastBlockOffset()), //[4]
                Boolean.toString(this.leaf), //[5]
                Byte.toString(this.offsetLength), //[6]
                Long.toHexString(this.rightSiblingOffset), //[7]
                buf.toString(), //[8]
                Byte.toString(this.getSnapshotNum()), // [9]
                Byte.toString(this.getIndexId()) // [10]
        };
        String formatPattern = "[TreeKeyNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' bIsLeaf=''{5}'' byRightSiblingOffsetLength = ''{6}'' lRightSiblingOffset=''0x{7}'' sslKeys=''{8}'' bySnapshotNum=''{9}'' byIndex=''{10}''";
        return MessageFormat.format(formatPattern, (Object[]) args);
    }

    /**
     * Read the content of the node buffer. It will set the isLeaf flag, the right sibling offset, the snapshot number,
     * the index id, the written flag, the revision and the key map list.
     * <p>
     * Structure: Leaf flag [1 byte] | RightSiblingOffsetLength [1 byte] | RightSiblingOffset [L bytes] | SnapshotNum [1 byte] | IndexId [1 byte] | Written flag [1 byte] | Revision [4 bytes] | List of KeyMap [?]
     * <p>
     * <b>KeyMap Structure:</b>
     * <p>
     * LeftSiblingOffsetLength [1 byte] | LeftSiblingOffset [L bytes] | KeyLength [2 bytes] | Key [M bytes]
     * 
     * @see ABlock#readContent()
     */
    synchronized protected int readContent()
    {
        // Get all chunks as one single array
        byte[] raw = joinChunks();

        int ptr = 0;
        byte keyLength;
        KeyMap2 key = null;
        Key2 tempKey = null;
        long offset = 0;
        short kLength = 0;
        // Keys are cleared first, so rereading a block replaces the list instead of appending to
        // it.
        keys.clear();

        // Get the isLeaf flag: [0]
        leaf = (raw[ptr++] == 1);

        // Get the length of the right sibling offset address in bytes
        offsetLength = raw[ptr++];

        // Get the right sibling offset
        rightSiblingOffset = decodeLong(raw, ptr, offsetLength, true);

        // Increment the position using the offset length count
        ptr += offsetLength;

        // Get the snapshot number
        snapshotNum = raw[ptr++];

        // The field order here must match write() byte for byte.
        indexId = raw[ptr++];

        written = raw[ptr++] == 1;

        revision = LongByteConverter.bytesToInt(raw, ptr, true);
        ptr += 4;

        int rawLength = raw.length;
        // Key maps run to the end of the joined chunks with no count stored, so every byte after
        // the header is read as key maps.
        while (ptr < rawLength)
        {
            // Get length of the left sibling offset address in bytes
            keyLength = raw[ptr++];

            // Get left sibling offset
            offset = decodeLong(raw, ptr, keyLength, true);
            ptr += keyLength;

            // 2 bytes to represent the length of encoded key
            kLength = LongByteConverter.bytesToShort(raw, ptr, true);
            ptr += 2;

            // Each key is parsed into a fresh copy of the template, so key maps do not share a
            // Key2.
            tempKey = keyTemplate.copy();
            // Extract key bytes length
            tempKey.parse(raw, ptr, kLength);
            ptr += kLength;

            key = new KeyMap2(tempKey, offset);
            keys.add(key);
        }

        // Returns the number of bytes consumed.
        return ptr;
    }

    public byte getSnapshotNum()
    {
        return snapshotNum;
    }

    public void setSnapshotNum(byte snapshotNum)
    {
        this.snapshotNum = snapshotNum;
    }

    public byte getIndexId()
    {
        return indexId;
    }

    public boolean isWritten()
    {
        return written;
    }

    public void setWritten(boolean written)
    {
        this.written = written;
    }

    public int getRevision()
    {
        return revision;
    }

    public void setRevision(int revision)
    {
        this.revision = revision;
    }

    public int getSlotSize()
    {
        return getTree().getHeader().getSlotSize();
    }
}
