/*
 * Delta unit of type 1 that carries literal bytes. Its encoded form is the type byte, offset and
 * length as two longs, then length bytes of data. When the data is skipped on read, data is null
 * and skipData is true, which also happens when the constructor is given null data.
 */
package com.ixdaria.sharepoint;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

public class DeltaAppend extends RangeDeltaUnit
{
    protected byte[] data;
    protected int dataOffset;
    protected int dataLength;

    public DeltaAppend()
    {
    }

    public DeltaAppend(long offset, long length, byte[] data, int dataOffset, int dataLength)
    {
        super(offset, length);
        this.data = data;
        this.dataOffset = dataOffset;
        this.dataLength = dataLength;

        // With null data, writeTo emits only the 17-byte header.
        if (data == null) skipData = true;
    }

    @Override
    public int getType()
    {
        return 1;
    }

    public byte[] getData()
    {
        return data;
    }

    @Override
    public long getSourceOffset()
    {
    	return offset;
    }
    
    @Override
    public void writeTo(DataOutput output) throws IOException
    {
        if (output == null) throw new IOException("[DeltaUnit.Append.write] DataOutput cannot be null. stack: "
            + ErrorFormatter.formatStack(new Exception(), true));

        // A reader takes length bytes after the header, so dataLength must equal length for the
        // stream to stay aligned.
        output.writeByte(1);
        output.writeLong(offset);
        output.writeLong(length);

        if (data != null)
        {
            output.write(data, dataOffset, dataLength);
        }

    }

    /**
     * Reads the offset and length of this unit, then loads its data only if the unit ends beyond lRequiredStart;
     * otherwise the data is skipped.
     *
     * @param input
     *            DataInput
     * @param lCurrentStart
     *            long start index of this unit
     * @param lRequiredStart
     *            long required start index
     * @return boolean true if the unit ends beyond lRequiredStart
     * @throws IOException
     */
    protected boolean readAt(DataInput input, long lCurrentStart, long lRequiredStart) throws IOException
    {
        if (input == null) throw new IOException("[DeltaUnit.Append.readData] DataInput cannot be null. stack: "
            + ErrorFormatter.formatStack(new Exception(), true));

        offset = input.readLong();
        length = input.readLong();

        // skip is true when the unit reaches past lRequiredStart, and then the data is loaded,
        // since !skip is passed as the skip flag. For example, start 1000, length 200, required
        // 1100: 1200 > 1100, so the data is read and true is returned. With required 1300, the
        // data is skipped and false is returned.
        boolean skip = (lCurrentStart + length > lRequiredStart ? true : false);
        readAppendData(input, !skip);
        return skip;
    }

    @Override
    protected void readData(DataInput input, boolean skipData) throws IOException
    {
        if (input == null) throw new IOException("[DeltaUnit.Append.readData] DataInput cannot be null. stack: "
            + ErrorFormatter.formatStack(new Exception(), true));

        offset = input.readLong();
        length = input.readLong();

        readAppendData(input, skipData);
    }

    private void readAppendData(DataInput input, boolean skipData) throws IOException
    {
        if (input == null) throw new IOException("[DeltaUnit.Append.readAppendData] DataInput cannot be null. stack: "
            + ErrorFormatter.formatStack(new Exception(), true));

        com.ixdaria.afc.io.BufferedRandomAccessFile raf = null;
        long lStartPos = -1;
        if (input instanceof com.ixdaria.afc.io.BufferedRandomAccessFile)
        {
            raf = (com.ixdaria.afc.io.BufferedRandomAccessFile) input;
            lStartPos = raf.getFilePointer(); // this is the position of file pointer to be read
        }

        dataOffset = 0;
        // The length must fit in an int; the data is held in one array.
        dataLength = (int) length;
        this.skipData = skipData;
        if (this.skipData)
        {
            this.data = null;

            int length_remaining = dataLength;
            // skipBytes may skip fewer bytes than asked, so the loop repeats. A call that skips
            // nothing raises an error instead of looping forever.
            while (length_remaining > 0)
            {
                int length_skipped = input.skipBytes(length_remaining);
                if (length_skipped == 0)
                {
                    String errMsg = "[DeltaUnit.Append.readData] Unable to skip " + length_remaining + " bytes";
                    throw new IOException(errMsg);
                }
                length_remaining -= length_skipped;
            }
        } else
        {
            data = new byte[dataLength];
            // readFully throws EOFException if the input ends before dataLength bytes.
            input.readFully(data);
        }
    }

    @Override
    public long getEncodedSize()
    {
        // One type byte plus two 8-byte longs plus the payload; for example, length 100 gives 117.
        return 1 + 16L + length;
    }

    @Override
    public String toString()
    {
        String errMsg = "[DeltaUnit.Append][New] Offset=0x{0}, Length=0x{1}";
        errMsg = MessageFormat.format(errMsg, new Object[] { Long.toHexString(offset), Long.toHexString(length) });
        return errMsg;
    }

    public int getDataOffset()
    {
        return dataOffset;
    }

    public int getDataLength()
    {
        // Returns length, not the dataLength field.
        return (int) length;
    }

}
