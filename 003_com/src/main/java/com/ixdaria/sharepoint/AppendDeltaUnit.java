/*
 * Models one appended block of new data in a delta stream as a 64-byte header followed by the raw
 * bytes. The constructor captures a slice of a caller's buffer together with a prefix array, a
 * sequence number and flags. writeTo emits the header, pads it with zeros and then writes the
 * slice. The read methods reset the slice to cover the whole unit length and either fill a fresh
 * array or skip the bytes. If the bytes were skipped, writeTo later writes nothing at all, so a
 * skipped unit cannot be re-emitted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessFileInput;
import com.ixdaria.afc.util.LogPrefixProvider;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Append delta format:
 * 
 * <pre>
 *   data2
 *   data length:4 bytes
 *   seqNumber:4 bytes
 *   flags:4 bytes
 *   zero padding up to a 64 bytes header
 *   data
 * </pre>
 */
public class AppendDeltaUnit extends DeltaAppend implements Sizeable
{
    /**
     * Prefix bytes written at the very start of the header. Their length reduces the zero padding.
     */
    private byte   data2[]    = null;
    private int    seqNumber  = 0;
    private int    flags      = 0;
    private byte   marker     = 0;
    
    /**
     * dataOffset and dataLength select the slice of data that writeTo emits. They are replaced by
     * 0 and the unit length once the unit is read back.
     */
    public AppendDeltaUnit(long offset, long length, byte[] data, int dataOffset, int dataLength, byte[] data2, byte markupIndex, int seqNumber, int flags)
    {
        super(offset, length, data, dataOffset, dataLength);
        
        this.data2 = data2;
        this.seqNumber = seqNumber;
        this.flags = flags;
        this.marker = markupIndex;
    }
    
    public void writeTo(DataOutput output)
        throws IOException
    {
        if (output == null)
            throw new IOException("[DeltaUnit.Append.write] DataOutput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        // The whole unit is dropped, header included, when the body was skipped on read.
        if (data == null)
            return; // data was skipped when read
            
        if (COMPARE)
        {
            String logPrefix = LogPrefixProvider.getPrefix();
            String str = logPrefix + "[DeltaUnit.Append.write] lOffset=" + this.offset + " lLength=" + this.length;
            System.out.println(str);
        }
        
        // Write the header
        int left = 64;
        
        // Write data2
        output.write(data2);
        // Padding equals 64 minus data2.length minus 12 for the three ints. For example, a 16-byte
        // data2 leaves 36 zero bytes.
        left -= data2.length;
        // Write data length
        output.writeInt(this.dataLength);
        left -= (Integer.SIZE / Byte.SIZE);
        // Write seqNumber
        output.writeInt(this.seqNumber);
        left -= (Integer.SIZE / Byte.SIZE);
        // Write flags
        output.writeInt(this.flags);
        left -= (Integer.SIZE / Byte.SIZE);
        
        // Pad with zero
        for (int i = 0; i < left; i++)
            output.write(0);
        
        // Write the data
        output.write(data, dataOffset, dataLength);
    }
    
    protected boolean readAt(DataInput input, long inChunkOffset, long chunkLen)
        throws IOException
    {
        if (input == null)
            throw new IOException("[DeltaUnit.Append.readData] DataInput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        // The unit overflows the chunk when it ends past chunkLen. For example, inChunkOffset 100
        // plus length 50 is 150, which exceeds a chunkLen of 120, so the bytes are read into an
        // array and true is returned. A unit that fits has its bytes skipped instead.
        boolean bufferNeeded = inChunkOffset + length > chunkLen;
        
        readAppendData(input, !bufferNeeded);
        
        return bufferNeeded;
    }
    
    protected void readData(DataInput input, boolean skipData)
        throws IOException
    {
        if (input == null)
            throw new IOException("[DeltaUnit.Append.readData] DataInput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        readAppendData(input, skipData);
    }
    
    private void readAppendData(DataInput input, boolean skipData)
        throws IOException
    {
        if (input == null)
            throw new IOException("[DeltaUnit.Append.readAppendData] DataInput cannot be null. stack: " + ErrorFormatter.getStackTrace(new Exception(), true));
        
        byte[] header = null;
        long offset = -1;
        
     
        if (input instanceof RandomAccessFileInput)
            offset = ((RandomAccessFileInput)input).getFilePointer();
        
        // We are reading the data of the AppendDelta now
        dataOffset = 0;
        // The slice now spans the whole unit. The long length is narrowed to int here.
        dataLength = (int) length;
        this.skipData = skipData;
    
        // When skipping, data is left null, which makes a later writeTo return without output.
        if ( this.skipData ) 
        {
            data = null;
            for ( int iRemain = dataLength; iRemain > 0; ) 
            {
                int iSkipped = input.skipBytes(iRemain);
                // skipBytes may skip fewer bytes than asked, so the loop repeats until all are
                // consumed. A zero return means no progress, and throwing stops an endless loop.
                if (iSkipped == 0)
                {
                    throw new IOException("[DeltaUnit.Append.readData] Unable to skip " + iRemain + " bytes");
                }
                iRemain -= iSkipped;
            }
        } 
        else
        {
            data = new byte[dataLength];
            input.readFully(data);
        }
    }
    
    @Override
	public long getEncodedSize() 
	{
    	// This counts the unit's long length, while getSize counts dataLength. The two agree after
    	// a read, because dataLength is set from length then.
    	return getHeaderSize() + length;
	}
    
    public int getHeaderSize() 
    {
        return 64;
    }
    
    public byte[] getData2() 
    {
        return data2;
    }

    public int getSeqNumber() 
    {
        return seqNumber;
    }
    
    @Override
    public long getOffset() 
    {
        return offset;
    }
    
    @Override
    public long getSize() 
    {
        return getHeaderSize() + dataLength;
    }

    public int getFlags() 
    {
        return flags;
    }

    public byte getMarker() 
    {
        return marker;
    }

    public int getDataLength() 
    {
        return dataLength;
    }

    @Override
    public long getBaseOffset() 
    {
        // This returns the data length rather than an offset. DeltaUnitQueue.write adds this value
        // to its running length total.
        return dataLength;
    }


}
