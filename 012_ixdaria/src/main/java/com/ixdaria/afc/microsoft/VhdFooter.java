/*
 * Maps a 512-byte block to typed fields and back. read walks a running offset through sixteen
 * fixed-width fields: cookie 8, features, formatVersion, dataOffset 8, timeStamp,
 * creatorApplication, creatorVersion, creatorHostOs, originalSize 8, currentSize 8, cylinders,
 * heads, sectorsPerTrack, uniqueId 16, savedState 1 and reserved 427, with the unmarked fields 4
 * bytes each. That adds up to exactly 512. write emits the same fields in the same order, so a
 * footer produced by read can be written back.
 */
package com.ixdaria.afc.microsoft;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class VhdFooter
{
    protected String cookie;
    
    protected int features;

    protected int formatVersion;

    protected long dataOffset;

    protected int timeStamp;

    protected int creatorApplication;

    protected int creatorVersion;

    protected String creatorHostOs;

    protected long originalSize;

    protected long currentSize;

    protected int cylinders;

    protected int heads;
    
    protected int sectorsPerTrack;

    /**
     * The array lengths of uniqueId and reserved set how many bytes read copies and write emits,
     * so resizing them changes the layout.
     */
    protected byte[] uniqueId = new byte[16];

    protected boolean savedState;

    protected byte[] reserved = new byte[427];
    
    /**
     * Builds a footer from offset 0. Any array that is not 512 bytes long fails with IOException.
     */
    public static VhdFooter parse(byte[] pFooterBlock) throws IOException
    {
        VhdFooter footer = new VhdFooter();
        footer.read(pFooterBlock, 0);
        return footer;
    }

    public int read(byte[] pFooterBlock, int pPosition) throws IOException
    {
        // Running absolute offset: it starts at pPosition, moves past each field, and is returned.
        int readByteCount = pPosition;
        byte[] buf = null;

        // Because the fields need all 512 bytes, only pPosition 0 fits. Any larger start makes a
        // copy run past the end, which is reported as IOException.
        if (pFooterBlock.length != 512)
            throw new IOException("Invalid VHD footer");

        try
        {
            buf = new byte[8];
            System.arraycopy(pFooterBlock, readByteCount, buf, 0, buf.length);
            readByteCount += buf.length;
            // Decoding as UTF-8 replaces malformed bytes, so write reproduces the original bytes
            // only when they were valid UTF-8.
            cookie = new String(buf, "UTF-8");
            features = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            formatVersion = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            dataOffset = com.ixdaria.afc.util.ByteUtil.readLong(pFooterBlock, readByteCount, true);
            readByteCount += 8;
            timeStamp = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            creatorApplication = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            creatorVersion = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            buf = new byte[4];
            System.arraycopy(pFooterBlock, readByteCount, buf, 0, buf.length);
            creatorHostOs = new String(buf, "UTF-8");
            readByteCount += buf.length;
            originalSize = com.ixdaria.afc.util.ByteUtil.readLong(pFooterBlock, readByteCount, true);
            readByteCount += 8;
            currentSize = com.ixdaria.afc.util.ByteUtil.readLong(pFooterBlock, readByteCount, true);
            readByteCount += 8;
            cylinders = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            heads = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            sectorsPerTrack = com.ixdaria.afc.util.ByteUtil.readInt(pFooterBlock, readByteCount, true);
            readByteCount += 4;
            System.arraycopy(pFooterBlock, readByteCount, uniqueId, 0, uniqueId.length);
            readByteCount += uniqueId.length;
            savedState = com.ixdaria.afc.util.ByteUtil.readBoolean(pFooterBlock, readByteCount);
            readByteCount += 1;
            System.arraycopy(pFooterBlock, readByteCount, reserved, 0, reserved.length);
            readByteCount += reserved.length;
        }
        catch (Exception e)
        {
            // Every failure inside the block, such as an out-of-bounds copy, surfaces as the same
            // IOException, with the cause kept.
            throw new IOException("Invalid VHD footer", e);
        }

        // On success this is pPosition + 512.
        return readByteCount;
    }
    
    public int getHeads()
    {
        return heads;
    }
    
    public long getCurrentSize()
    {
        return currentSize;
    }
    
    /**
     * Chains the ByteUtil writers, each taking the current offset and returning the next one, and
     * returns the final offset. The buffer size is not checked here. cookie and creatorHostOs are
     * written at their UTF-8 length, so the layout matches read only when those are 8 and 4 bytes.
     */
    public int write(byte[] pFooterBlock, int pPosition) throws UnsupportedEncodingException
    {
    	int writeLength = pPosition;
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeBytes( cookie.getBytes("UTF-8"), pFooterBlock, writeLength);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( features, pFooterBlock, writeLength, true);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( formatVersion, pFooterBlock, writeLength, true);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeLong( dataOffset, pFooterBlock, writeLength, true);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( timeStamp, pFooterBlock, writeLength, true);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( creatorApplication, pFooterBlock, writeLength, true);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( creatorVersion, pFooterBlock, writeLength, true);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeBytes( creatorHostOs.getBytes("UTF-8"), pFooterBlock, writeLength);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeLong( originalSize, pFooterBlock, writeLength, true);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeLong( currentSize, pFooterBlock, writeLength, true);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( cylinders, pFooterBlock, writeLength, true);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( heads, pFooterBlock, writeLength, true);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeInt( sectorsPerTrack, pFooterBlock, writeLength, true);
    	
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeBytes( uniqueId, pFooterBlock, writeLength);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeBoolean( savedState, pFooterBlock, writeLength);
    	writeLength = com.ixdaria.afc.util.ByteUtil.writeBytes( reserved, pFooterBlock, writeLength);
    	
    	return writeLength;
    	
    }

}
