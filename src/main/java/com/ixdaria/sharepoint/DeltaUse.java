/*
 * Delta unit of type 2 that refers to an existing range by offset and length and carries no data
 * bytes. It is encoded as the type byte plus two longs, 17 bytes in all.
 */
package com.ixdaria.sharepoint;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

public class DeltaUse extends RangeDeltaUnit
{
    /**
     * Set only by the constructors: -1 through the two-argument form. It is neither written nor
     * read, so it does not survive a write-then-read round trip and stays 0 on a unit created by
     * read.
     */
    protected long sourceOffset;

    public DeltaUse()
    {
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

    public DeltaUse(long offset, long length)
    {
        this(-1, offset, length);
    }

    public DeltaUse(long baseOffset, long offset, long length)
    {
        super(offset, length);
        this.sourceOffset = baseOffset;
    }

    @Override
    public void writeTo(DataOutput output) throws IOException
    {
        if (output == null)
            throw new IOException("[DeltaUnit.Use.write] DataOutput cannot be null. stack: " + ErrorFormatter.formatStack(new Exception(), true));

        output.writeByte(2);
        output.writeLong(offset);
        output.writeLong(length);
    }

    @Override
    protected void readData(DataInput input, boolean skipData) throws IOException
    {
        if (input == null)
            throw new IOException("[DeltaUnit.Use.readData] DataInput cannot be null. stack: " + ErrorFormatter.formatStack(new Exception(), true));

        offset = input.readLong();
        length = input.readLong();
    }

    @Override
    public long getEncodedSize()
    {
        // One type byte plus two 8-byte longs; there is no payload.
        return 1 + 16;
    }

    @Override
    public String toString()
    {
        String errMsg = "[DeltaUnit.Use][Same] Offset={0}, Length={1}";
        errMsg = MessageFormat.format(errMsg, new Object[] { Long.toString(offset), Long.toString(length) });
        return errMsg;
    }
}
