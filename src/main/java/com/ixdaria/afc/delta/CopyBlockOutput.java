package com.ixdaria.afc.delta;

import com.ixdaria.afc.MessageUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * A unit that reuses lLength bytes of the base at lOffset; it carries no data bytes. It is
 * serialized as type byte 2 plus two longs, 17 bytes. (The 003 copy of the delta classes names it
 * DeltaUse.)
 */
public class CopyBlockOutput extends RangeUnit
{
    protected long sourceOffset;

    public CopyBlockOutput()
    {
    }

    public CopyBlockOutput(long lOffset, long lLength)
    {
        // Units made this way report a source offset of -1.
        this(-1, lOffset, lLength);
    }

    public CopyBlockOutput(long lSourceOffset, long lOffset, long lLength)
    {
        super(lOffset, lLength);
        // sourceOffset is neither written nor read, so a unit read back from a stream reports 0.
        this.sourceOffset = lSourceOffset;
    }

    @Override
    public int getType()
    {
        return 2;
    }

    @Override
    public long getSourceOffset()
    {
        return sourceOffset;
    }

    @Override
    public void write(DataOutput dataOutput) throws IOException
    {
        if (dataOutput == null)
            throw new IOException("[DeltaUnit.Use.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));

        dataOutput.writeByte(2);
        dataOutput.writeLong(lOffset);
        dataOutput.writeLong(lLength);
    }

    @Override
    protected void readData(DataInput dataInput, boolean sparse) throws IOException
    {
        if (dataInput == null)
            throw new IOException("[DeltaUnit.Use.readData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));

        // There is no payload, so sparse changes nothing.
        lOffset = dataInput.readLong();
        lLength = dataInput.readLong();
    }

    @Override
    public long getSerializedSize()
    {
        return 1 + 16;
    }

    @Override
    public String toString()
    {
        return MessageFormat.format("[DeltaUnit.Use][Same] Offset={0}, Length={1}", new Object[] { Long.toString(lOffset), Long.toString(lLength) });
    }
}
