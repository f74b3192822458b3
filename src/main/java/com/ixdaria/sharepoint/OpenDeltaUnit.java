/*
 * Starts a delta stream with a fixed 1280-byte block that records a format version, the name, a
 * version byte, the file size and a timestamp. writeTo builds the block in a DataWriter and pads
 * it to its full size. readData always consumes exactly 1280 bytes and decodes the fields in the
 * same order. A unit made with the no-argument constructor refuses to be written.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Open delta format, padded to 1280 bytes:
 * 
 * <pre>
 *   Format version:4 bytes
 *   Name:UTF8
 *   Version:1 byte
 *   File size:8 bytes
 *   Timestamp:8 bytes
 * </pre>
 */
public class OpenDeltaUnit extends DeltaOpen implements Sizeable
{
    private String name;
    private byte   version;
    private long  timeStamp;
    private long   fileSize;
    
    /**
     * This is false only for the no-argument constructor. readData does not set it back to true.
     */
    private boolean hasContent = true;
    
    public OpenDeltaUnit()
    {
        // for create with data read from stream
        hasContent = false;
    }
    
    public OpenDeltaUnit(String name, int ver, long timeStamp, long fileSize)
    {
        this.name = name;
        // The int version is narrowed to a single byte.
        this.version = (byte) ver;
        this.timeStamp = timeStamp;
        this.fileSize = fileSize;
    }
    
    public void writeTo(DataOutput output)
        throws IOException
    {
        if (output == null)
            throw new IOException("[DeltaUnit.Open.write] DataOutput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        if (hasContent == false )
            throw new IOException("[DeltaUnit.Open.write] No content in DeltaUnit.Open. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        DataWriter dw = new DataWriter(1280);
        // The format version is always written as 1.
        dw.writeInt(1); //current version - constant
        dw.writeString(name);
        dw.writeByte(version);
        dw.writeLong(this.fileSize);
        dw.writeLong(this.timeStamp);
        // Zero-padding to 1280 keeps the block a fixed size, which matches getEncodedSize and the
        // fixed read in readData.
        dw.padTo(1280);
        output.write(dw.toByteArray());
    }
    
    protected void readData(DataInput input, boolean skip)
        throws IOException
    {
        // Read the file name and length if present
        String encoding = "UTF8";
        boolean bigEndian = true; 
        // The whole 1280-byte block is read at once, whatever the name length, so the stream stays
        // aligned with the next unit.
        byte[] header = new byte[1280];
        input.readFully(header);
        
        StringBuffer nameBuf = new StringBuffer(1024);
        int offset = 0;
        
        // Format version, not used
        LongByteConverter.getInt(header, offset, bigEndian);
        offset += (Integer.SIZE / Byte.SIZE);
       
        // readString returns the offset just past the string, where the version byte begins.
        offset = StringUtil.readString(header, offset, bigEndian, encoding, nameBuf);
        this.name = nameBuf.toString();

        this.version = header[offset++];
        
        this.fileSize = LongByteConverter.getLong(header, offset, bigEndian);
        offset += (Long.SIZE / Byte.SIZE);
        this.timeStamp = LongByteConverter.getLong(header, offset, bigEndian);
        offset += (Long.SIZE / Byte.SIZE);     
    }
    
    public long getEncodedSize() {
    	return 1280;
    }
    
    @Override
    public long getSourceOffset() 
    {
        // This is always 0 for an open unit.
        return 0;
    }

    @Override
    public long getSize() 
    {
        return getEncodedSize();
    }
}
