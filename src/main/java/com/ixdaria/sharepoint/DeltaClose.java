/*
 * Delta unit of type 3 that ends a delta stream. It is encoded as the type byte alone, with no
 * payload, so its offset, source offset and length are all zero and its encoded size is 1.
 */
package com.ixdaria.sharepoint;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DeltaClose extends DeltaUnit
{
    public DeltaClose()
    {
    }

    @Override
    public int getType()
    {
        return 3;
    }

    @Override
    public long getOffset()
    {
        return 0;
    }

    @Override
    public long getSourceOffset()
    {
    	return 0;
    }
    
    @Override
    public long getLength()
    {
        return 0;
    }

    @Override
    public void writeTo(DataOutput output) throws IOException
    {
        if (output == null)
            throw new IOException("[DeltaUnit.Close.write] DataOutput cannot be null. stack: " + ErrorFormatter.formatStack(new Exception(), true));

        output.writeByte(3);
    }

    /**
     * Nothing follows the type byte, which the reader has already consumed, so this reads no
     * input.
     */
    @SuppressWarnings("unused")
    @Override
    protected void readData(DataInput input, boolean verifyChecksum)
    {

    }

    @Override
    public long getEncodedSize()
    {
        return 1;
    }

    @Override
    public String toString()
    {
        return "[DeltaUnit.Close]";
    }
}
