/*
 * Encodes a run of zero-filled content as a 64-byte header with no body. The header holds the unit
 * length and a zero count as ints, followed by 56 padding bytes. zeroValue is kept only in memory
 * and is never written. The unit reports type 4, and its source offset is the same as its own
 * offset.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Zero delta format:
 * 
 * <pre>
 *   zero length:4 bytes
 *   zero count:4 bytes
 *   zero padding up to 64 bytes
 * </pre>
 */
public class ZeroDeltaUnit extends RangeDeltaUnit implements Sizeable
{
    private int zeroCount = 0;
    /**
     * Returned by getZeroValue but not encoded by writeTo.
     */
    private int zeroValue = 0;
    
    public ZeroDeltaUnit(long offset, long length, int zeroCount, int zeroValue)
    {
        super(offset, length);
        
        this.zeroCount = zeroCount;
        this.zeroValue = zeroValue;
    }
    
    public void writeTo(DataOutput output)
        throws IOException
    {
        if (output == null)
            throw new IOException("[DeltaUnit.Zero.write] DataOutput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        if (COMPARE)
        {
            String logPrefix = LogPrefixProvider.getPrefix();
            String str = logPrefix + "[DeltaUnit.Zero.write] lOffset=" + this.offset + " lLength=" + this.length;
            System.out.println(str);
        }
        
        // Write the header
        int left = 64;
        
        // The long length is narrowed to int. After the two ints, 56 bytes of zero padding remain.
        output.writeInt((int)this.length);
        left -= (Integer.SIZE / Byte.SIZE);
        output.writeInt(this.zeroCount);
        left -= (Integer.SIZE / Byte.SIZE);
        
        // Pad with zero
        for (int i = 0; i < left; i++)
        {
            output.write(0);
        }
    }
    
    /**
     * There is nothing to read, because the whole unit is the fixed header.
     */
    protected void readData(DataInput input, boolean skipData)
        throws IOException
    {
        // No additional data to read for Zero type
    }
    
    @Override
    public long getEncodedSize() 
    {
        return 64;
    }

	public int getZeroCount() {
		return zeroCount;
	}

	public int getZeroValue() {
		return zeroValue;
	}

	@Override
	public long getOffset() {
		return offset;
	}

	@Override
	public long getSize() {
		return getEncodedSize();
	}

	@Override
	public int getType()
	{
		// This type code differs from the 0 to 3 used by the open, middle and close units in
		// DeltaUtil.verifyDeltaFile.
		return 4;
	}

	@Override
    public long getSourceOffset()
    {
        // The source offset equals the unit's own offset.
        return offset;
    }
}
