/*
 * Delta unit of type 0 that opens a delta stream. It is encoded as the type byte alone, so offset,
 * source offset and length are all zero and its encoded size is 1.
 */
package com.ixdaria.sharepoint;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DeltaOpen extends DeltaUnit
{
    public DeltaOpen()
    {
    }

    @Override
    public int getType()
    {
        return 0;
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
            throw new IOException("[DeltaUnit.Open.write] DataOutput cannot be null. stack: " + ErrorFormatter.formatStack(new Exception(), true));

        output.writeByte(0);
    }

    /**
     * The type byte is the whole encoding and the reader has already consumed it, so nothing is
     * read here.
     */
    @SuppressWarnings("unused")
    @Override
    protected void readData(DataInput input, boolean verifyChecksum) throws IOException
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
        return "[DeltaUnit.Open]";
    }
}
