/*
 * Encodes a unit that tells the reader to reuse existing source data instead of carrying new
 * bytes, so its encoding is only a fixed 64-byte header. The header holds the tag bytes, the unit
 * length, a data length and an offset value, then zero padding. Nothing follows the header, and
 * readData consumes nothing. The remaining fields, such as the source chunk and index, are kept in
 * memory only.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Use delta format:
 * 
 * <pre>
 *   data
 *   length:4 bytes
 *   data length:4 bytes
 *   offset value:4 bytes
 *   zero padding up to 64 bytes
 * </pre>
 */
public class UseDeltaUnit extends DeltaUse implements Sizeable
{
    private byte   		data[] = null; 
    private byte   		tag = 0;
    private int   		dataLength = 0;
    private int    		offsetValue = 0;
    private boolean 	flag = false;	
    private Chunk  		sourceRef = null;
    private int         index = -1;
    
    /**
     * The dataOffset argument is stored as offsetValue, which is the third int in the header.
     */
    public UseDeltaUnit(long offset, long length, long sourceOffset, byte[] data, byte tag, int dataLength, int dataOffset, Chunk sourceRef, int index, boolean flag)
    {
        super(offset, length, sourceOffset);
        
        this.data = data;
        this.tag = tag;
        this.dataLength = dataLength;
        this.offsetValue = dataOffset;
        this.flag = flag;
        this.sourceRef = sourceRef;
        this.index = index;
    }
    
    public void writeTo(DataOutput output)
	    throws IOException
	{
        if (output == null)
        {
            throw new IOException("[DeltaUnit.Use.write] DataOutput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        }
        
        if (COMPARE)
        {
            String logPrefix = LogPrefixProvider.getPrefix();
            String str = logPrefix + "[DeltaUnit.Use.write] lOffset=" + this.offset + " lLength=" + this.length;
            System.out.println(str);
        }
        
        // Write the header
        int left = 64;
        
        
        // Padding equals 64 minus data.length minus 12. For example, 8 bytes of data leave 44 zero
        // bytes.
        output.write(this.data);
        left -= this.data.length;
        
        // The long length is narrowed to int for the header.
        output.writeInt((int)this.length);
        left -= (Integer.SIZE / Byte.SIZE);
        
        // Write data length
        output.writeInt(this.dataLength);
        left -= (Integer.SIZE / Byte.SIZE);
        // Write offset value
        output.writeInt(this.offsetValue);
        left -= (Integer.SIZE / Byte.SIZE);
        
        // Pad with zero
        for (int i = 0; i < left; i++)
        {
            output.write(0);
        }
    }

	@Override
    protected void readData(DataInput input, boolean skipData)
        throws IOException
    {
        // No additional data to read for Use type
    }
	
	/**
	 * This is fixed at 64 because the unit has no body after the header.
	 */
	public long getEncodedSize() 
	{
		return 64;
	}

	public byte[] getData() {
		return data;
	}

	public int getDataLength() {
		return dataLength;
	}

	@Override
	public long getOffset() {
		return offset;
	}

	@Override
	public long getSize()
	{
	    return getEncodedSize();
	}

	public boolean isFlag() {
		return flag;
	}

	public int getOffsetValue() {
		return offsetValue;
	}

	public byte getTag() {
		return tag;
	}

	public Chunk getSourceRef() {
		return sourceRef;
	}
	
	public int getIndex()
	{
	    return index;
	}

    @Override
    public long getBaseOffset() 
    {
        // This returns the index, not an offset. DeltaUnitQueue.write adds it to its length total.
        return index;
    }
    
}
