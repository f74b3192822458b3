/*
 * Holds one value node of a block-file tree: a payload built from the owner's value template, the
 * offsets of the previous and next values with the same key, and a reference count. readContent
 * parses a node from the joined chunk bytes, and write emits the same layout, so the two must
 * change together. getParentKeyMap goes up to the first parent key node and returns the key map
 * there that points at this block.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

import lombok.SneakyThrows;

//=============================================================================
// TrrValueNode implementation
//=============================================================================
class TreeValueNode2 extends ABlock
{
    /**
     * Stays null when the node is built through the two-argument constructor, and getParentKeyMap
     * refuses to run without it.
     */
    private Key2 key;

    private BlockRef     payload;
    /**
     * Byte counts for the same-key offsets, computed as ceil(binary digits / 8): 0 gives 1, 0x1234
     * (13 digits) gives 2, and -1 (64 digits) gives 8. readContent takes them from the data, while
     * write always stores 8.
     */
    private    byte nextOffsetLength;
    private    byte prevOffsetLength;
    /**
     * Both start at -1 and change only through the setters or readContent.
     */
    private    long sameKeyNextOffset;
    private    long sameKeyPrevOffset;
    /**
     * Starts at 1 for every new node, copies included; only setRefCount and readContent change it.
     */
    private    int  refCount;

    private BlockFile2 owner;

    public TreeValueNode2(BlockFile2 fOwner, long lBlockStart)
    {
        // The argument becomes the first-block offset, while block start and next offset are -1
        // and the key is null.
        this(fOwner, -1, -1, null, lBlockStart); 
    }
    
    public TreeValueNode2(BlockFile2 fOwner, long lBlockStart, long lNextBlockOffset, Key2 key, long lFirstBlockOffset)
    {
        super(fOwner, (byte) 1, lBlockStart, lNextBlockOffset, lBlockStart, lBlockStart, lFirstBlockOffset);
        
        // Each node gets its own payload instance from the template, and readContent fills it in
        // place.
        payload = (BlockRef) fOwner.getValueTemplate().newInstance();
        this.key = key;
        sameKeyPrevOffset = -1;
        // In two's complement, -1 is all ones, so its binary string has 64 digits and the length
        // comes out as 8.
        prevOffsetLength = (byte) Math.ceil(String.valueOf(Long.toBinaryString(sameKeyPrevOffset)).length()/8.0); 
        sameKeyNextOffset = -1;
        nextOffsetLength = (byte) Math.ceil(String.valueOf(Long.toBinaryString(sameKeyNextOffset)).length()/8.0); 
        refCount = 1;
        this.owner = fOwner;
    }

    public TreeValueNode2 copy()
    {
        TreeValueNode2 trrvalNew = null;
        // Locks the owning tree so that the copy is made while no other code synchronized on the
        // tree is running.
        synchronized (this.getTree())
        {
            // The copy's block start is -1, so getParentKeyMap rejects it, and the original's
            // sibling offset becomes the copy's first-block offset.
            trrvalNew = new TreeValueNode2(getTree(), -1, this.getNextBlockOffset(), this.getKey(), this.getSiblingOffset());
            // The payload object is shared, not cloned, so a change through either node shows in
            // both; refCount is not copied and stays at 1.
            trrvalNew.payload = payload;
            trrvalNew.prevOffsetLength = prevOffsetLength;
            trrvalNew.sameKeyPrevOffset = sameKeyPrevOffset;
            trrvalNew.nextOffsetLength = nextOffsetLength;
            trrvalNew.sameKeyNextOffset = sameKeyNextOffset;
        }
        return trrvalNew;
    }
    
    @Override
    protected int readContent() throws BpTreeException
    {
        int iOffset = 0;
        // The layout is a length byte, the previous offset, a length byte, the next offset, a
        // 4-byte refCount, then the payload. With write's fixed 8-byte offsets that makes
        // 1+8+1+8+4 = 22 bytes before the payload, which is the value returned.
        byte[] baContent = joinChunks();

        prevOffsetLength = baContent[iOffset++];
        sameKeyPrevOffset = decodeLong(baContent, iOffset, prevOffsetLength, true);
        iOffset += prevOffsetLength;
        nextOffsetLength = baContent[iOffset++];
        sameKeyNextOffset = decodeLong(baContent, iOffset, nextOffsetLength, true);
        iOffset += nextOffsetLength;
        refCount = com.ixdaria.afc.util.LongByteConverter.bytesToInt(baContent, iOffset, true);
        iOffset += 4;
        // The payload takes every remaining byte, so nothing may follow it in the block content.
        payload.readFrom(baContent, iOffset, baContent.length-iOffset);
        return iOffset;
    }

    @Override
    public byte getBlockType()
    {
        return 3;
    }

    @Override
    public int write(DataWriter dw) throws BpTreeException
    {
        // Offsets always go out as full 8-byte longs with a length byte of 8, whatever the length
        // fields hold; readContent follows the stored length byte.
        dw.writeByte((byte) 8);
        dw.writeLong(sameKeyPrevOffset);
        dw.writeByte((byte) 8);
        dw.writeLong(sameKeyNextOffset);
        dw.writeInt(refCount);
        payload.writeTo(dw);
        // Returns the writer's length after the payload has been appended.
        return dw.getLength();
    }

    public void setPayload(BlockRef ibptFile)
    {
        payload = ibptFile;
    }

    public BlockRef getPayload()
    {
        return payload;
    }

    public void setKey(Key2 key)
    {
        this.key = key;
    }

    public Key2 getKey()
    {
        return key;
    }

    public long getSameKeyNextOffset()
    {
        return this.sameKeyNextOffset;
    }

    public void setSameKeyNextOffset(long sameKeyNextOffset)
    {
        this.sameKeyNextOffset = sameKeyNextOffset;
        // Keeps the length field in step with the offset; for example, 255 has 8 binary digits and
        // gives 1.
        nextOffsetLength = (byte) Math.ceil(String.valueOf(Long.toBinaryString(this.sameKeyNextOffset)).length()/8.0);
    }

    public void setSameKeyPrevOffset(long sameKeyPrevOffset)
    {
        this.sameKeyPrevOffset = sameKeyPrevOffset;
        // Same length rule as in setSameKeyNextOffset.
        prevOffsetLength = (byte) Math.ceil(String.valueOf(Long.toBinaryString(this.sameKeyPrevOffset)).length()/8.0);
    }

    public int getRefCount()
    {
        return refCount;
    }

    public void setRefCount(int ref)
    {
        refCount = ref;
    }

    @SneakyThrows
    public KeyMap2 getParentKeyMap(byte snapshotNum, byte indexId)
    {
        // A node whose block start is -1, such as a fresh copy, cannot be matched in a parent key
        // map.
        if (this.getBlockStart() == -1)
            throw new BpTreeException("[TrrValueNode.getParentKeyMap] lBlockStart cannot be -1");
        if (key == null)
            throw new BpTreeException("[TrrValueNode.getParentKeyMap] ibptkey cannot be null");
        // Only the first parent returned for this snapshot and index is searched.
        TreeKeyNode2 tknParent = (TreeKeyNode2) owner.getParentTreeKeyNodes(this, snapshotNum, indexId).getFirst();
        if (tknParent == null) 
            throw new BpTreeException("[TrrValueNode.getParentKeyMap] tknParent cannot be null");
        BackupFileList listParentMaps = tknParent.getKeys();
        // The probe pairs the key with this block's start, so the match follows the list's own
        // comparison; the stored entry is returned, not this probe.
        KeyMap2 kmTmp = new KeyMap2(key, this.getBlockStart());
        int iParentKeyMap = listParentMaps.search(kmTmp);
        if (iParentKeyMap < 0)  
        {
            throw new BpTreeException("[TrrValueNode.getParentKeyMap] Cannot find TreeKeyNode.KeyMap (" + kmTmp + ") from TreeKeyNode (" + tknParent + ")");
        }                
        return (KeyMap2) listParentMaps.get(iParentKeyMap);
    }
    
    @Override
    public String toString() 
    {
        // Each doubled single quote is a MessageFormat escape that prints one quote; all arguments
        // are already Strings, so no locale number formatting applies.
        String str = "[TreeValueNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' ibptval=''{5}''  byPrevOffsetLength=''{6}'' lSameKeyPrevOffset=''0x{7}''  byNextOffsetLength=''{8}'' lSameKeyNextOffset=''0x{9}'' iRefCount=''{10}''";
        return MessageFormat.format(str, (Object[]) new String[] 
                                                    { 
                                                        Integer.toHexString(this.hashCode()), 
                                                        Long.toHexString(this.getBlockStart()), 
                                                        Long.toHexString(this.getNextBlockOffset()), 
                                                        Long.toHexString(this.getFirstBlockOffset()), 
                                                        Long.toHexString(this.getLastBlockOffset()), 
                                                        payload.toString(), 
                                                        Byte.toString(prevOffsetLength), 
                                                        Long.toHexString(sameKeyPrevOffset),
                                                        Byte.toString(nextOffsetLength), 
                                                        Long.toHexString(sameKeyNextOffset),
                                                        Integer.toString(this.getRefCount())
                                                    });
    }

    @Override
    public int getSlotSize() 
    {
        return this.getTree().getHeader().getSlotSize();
    }
    
    public String getPayloadText()
    {
        // Only SimpleRow payloads have text; any other payload gives the empty string.
        if (payload instanceof SimpleRow)
        {
            return ((SimpleRow) payload).toText();
        }
        return "";
    }
    
    public boolean isPayloadValid()
    {
        // Payloads other than SimpleRow always count as valid.
        if (payload instanceof SimpleRow)
        {
            return ((SimpleRow) payload).isValid();
        }
        return true;
    }
}
