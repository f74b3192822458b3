/*
 * Delta unit of type 0 that opens a stream: it serializes as the tag byte alone and reports zero
 * offset, length and source offset. readData reads nothing because DeltaUnit.read has already
 * consumed the tag.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.MessageUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class OpenUnit extends DeltaUnit
{

    public OpenUnit()
    {
    }

    public int getType()
    {
        return 0;
    }

    public long getOffset()
    {
        return 0L;
    }

    public long getLength()
    {
        return 0L;
    }

    public void write(DataOutput dataOutput)
        throws IOException
    {
        if(dataOutput == null)
            throw new IOException("[DeltaUnit.Open.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        dataOutput.writeByte(0);
    }

    protected void readData(DataInput datainput, boolean flag)
        throws IOException
    {
    }

    public long getSerializedSize()
    {
        // Only the tag byte.
        return 1L;
    }

    public long getSourceOffset()
    {
        return 0L;
    }

    public String toString()
    {
        String MSG = "[DeltaUnit.Open]";
        return "[DeltaUnit.Open]";
    }
}
