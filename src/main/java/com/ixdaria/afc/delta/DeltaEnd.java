package com.ixdaria.afc.delta;

import com.ixdaria.afc.MessageUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The unit that ends a delta: a single type byte 3 with no payload, so its serialized size is 1.
 * Offset, length and source offset are always 0. (The 003 copy of the delta classes names it
 * DeltaClose.)
 */
public class DeltaEnd extends DeltaUnit
{
    public DeltaEnd()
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
    public void write(DataOutput dataOutput) throws IOException
    {
        if (dataOutput == null)
            throw new IOException("[DeltaUnit.Close.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));

        dataOutput.writeByte(3);
    }

    /**
     * Nothing follows the type byte, so there is nothing to read.
     */
    @Override
    protected void readData(DataInput dataInput, boolean sparse)
    {
    }

    @Override
    public long getSerializedSize()
    {
        return 1;
    }

    @Override
    public String toString()
    {
        return "[DeltaUnit.Close]";
    }
}
