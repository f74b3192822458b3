/*
 * Delta unit of type 1 that carries literal bytes, serialized as the type byte, an offset long, a
 * length long and then the data, which is why getSerializedSize is 17 plus the length. DeltaUnit's
 * readers pick it by its type byte and then call readData or readBounded; both read the two longs
 * and hand off to readAppendData, which either loads the bytes or skips past them when reading
 * sparse. A unit built with null data is marked sparse and writes only its header.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.AbstractRandomAccessFile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

public class AppendUnit extends RangeUnit
{
    public AppendUnit()
    {
    }

    /**
     * Only the slice data[dataOffset, dataOffset+dataLength) is written; the array is held by
     * reference, not copied.
     */
    public AppendUnit(long lOffset, long lLength, byte data[], int dataOffset, int dataLength)
    {
        super(lOffset, lLength);
        this.data = data;
        this.dataOffset = dataOffset;
        this.dataLength = dataLength;
        // Without data the unit is sparse, so write emits the 17-byte header with no payload.
        if(data == null)
            sparse = true;
    }

    public int getType()
    {
        return 1;
    }

    public byte[] getData()
    {
        return data;
    }

    public long getSourceOffset()
    {
        return lOffset;
    }

    public void write(DataOutput dataOutput)
        throws IOException
    {
        if(dataOutput == null)
            throw new IOException("[DeltaUnit.Append.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        dataOutput.writeByte(1);
        dataOutput.writeLong(lOffset);
        dataOutput.writeLong(lLength);
        // A sparse unit's payload is omitted, so its written form is shorter than
        // getSerializedSize.
        if(data != null)
            dataOutput.write(data, dataOffset, dataLength);
    }

    protected boolean readBounded(DataInput dataInput, long lCurrentStart, long lRequiredStart) throws IOException
    {
        if(dataInput == null)
            throw new IOException("[DeltaUnit.Append.readData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        lOffset = dataInput.readLong();
        lLength = dataInput.readLong();
        // The bytes are loaded only if this unit's data runs past lRequiredStart: with
        // lCurrentStart 100, lLength 50 and lRequiredStart 120, 150 > 120, so it reads non-sparse;
        // a unit ending at or before 120 is skipped.
        boolean eofReached = lCurrentStart + lLength > lRequiredStart;
        readAppendData(dataInput, eofReached ? false : true);
        return eofReached;
    }

    protected void readData(DataInput dataInput, boolean sparse) throws IOException
    {
        if(dataInput == null)
            throw new IOException("[DeltaUnit.Append.readData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        lOffset = dataInput.readLong();
        lLength = dataInput.readLong();
        readAppendData(dataInput, sparse);
    }

    private void readAppendData(DataInput dataInput, boolean sparse) throws IOException
    {
        if(dataInput == null)
            throw new IOException("[DeltaUnit.Append.readAppendData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        AbstractRandomAccessFile braf = null;
        long lFP = -1L;
        if(dataInput instanceof AbstractRandomAccessFile)
        {
            braf = (AbstractRandomAccessFile)dataInput;
            lFP = braf.getFilePointer();
        }
        // The length sizes a byte array, so it must lie in 0..Integer.MAX_VALUE; the file pointer
        // is added to the message only when the input is a random access file.
        if(lLength < 0L || lLength > Integer.MAX_VALUE)
            throw new IOException("[DeltaUnit.Append.readAppendData] Invalid data length " + lLength + (braf != null ? " at address 0x" + Long.toHexString(lFP) : ""));
        dataOffset = 0;
        dataLength = (int)lLength;
        this.sparse = sparse;
        if(this.sparse)
        {
            data = null;
            // skipBytes may skip fewer bytes than asked, so it loops; a call that skips nothing is
            // treated as an error so the loop cannot spin forever.
            for(int iWanted = dataLength; iWanted > 0;)
            {
                int iSkipped = dataInput.skipBytes(iWanted);
                if(iSkipped == 0)
                    throw new IOException("[DeltaUnit.Append.readData] Unable to skip " + iWanted + " bytes");
                iWanted -= iSkipped;
            }

        } else
        {
            data = new byte[dataLength];
            // readFully fills the whole array or throws EOFException.
            dataInput.readFully(data);
        }
    }

    public long getSerializedSize() {
        // 1 type byte plus two 8-byte longs.
        return 17L + lLength;
    }

    public String toString()
    {
        String MSG = "[DeltaUnit.Append][New] Offset=0x{0}, Length=0x{1}";
        return MessageFormat.format("[DeltaUnit.Append][New] Offset=0x{0}, Length=0x{1}", new Object[] {
            Long.toHexString(lOffset), Long.toHexString(lLength)
        });
    }

    public int getDataOffset()
    {
        return dataOffset;
    }

    public int getDataLength()
    {
        // Taken from lLength rather than the dataLength field.
        return (int)lLength;
    }

    /**
     * Null when the unit is sparse.
     */
    protected byte data[];
    protected int dataOffset;
    protected int dataLength;
}
