/*
 * Ends a delta stream with two big-endian longs: the given size plus 16, then the checksum. It
 * reads no body, and its encoded size is always 16 bytes.
 */
package com.ixdaria.sharepoint;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Close delta format:
 * 
 * <pre>
 *   size field + 16:8 bytes
 *   checksumField:8 bytes
 * </pre>
 */
public class CloseDeltaUnit extends DeltaClose implements Sizeable
{
    private long	sizeField;
	private long	checksumField;
    
    public CloseDeltaUnit(long sizeField, long checksumField)
    {
        this.sizeField = sizeField;
        this.checksumField = checksumField;
    }

    /**
     * The size written is sizeField plus 16, which counts this unit's own two longs in addition to
     * the value supplied by the caller.
     */
    public void writeTo(DataOutput output)
        throws IOException
    {
        if (output == null)
            throw new IOException("[DeltaUnit.Close.write] DataOutput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        // Write the header
        output.writeLong(sizeField + 8 + 8);
        output.writeLong(checksumField);
    }

    protected void readData(DataInput input, boolean skipData)
    {
        // No additional data to read for Close type
    }
    
    public long getEncodedSize() {
    	return 8 + 8;
    }
    
    @Override
    public long getSize() 
    {
        return getEncodedSize();
    }
}
