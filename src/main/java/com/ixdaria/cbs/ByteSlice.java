/*
 * Describes a run of bytes inside a shared array by offset and length, without copying it. toArray
 * copies only when the run is not the whole array, so a full-array slice hands back the caller's
 * own array.
 */
package com.ixdaria.cbs;

import java.util.Arrays;

public class ByteSlice
{
    private byte[] data;
    private int offset;
    private int length;

    public ByteSlice(byte[] data)
    {
        this(data, 0, data.length);
    }

    public ByteSlice(byte[] data, int offset, int length)
    {
        // Rejects a negative length or a run that ends past the array; an offset of 5 with length
        // 4 on an 8-byte array fails because 9 > 8.
        if (length < 0 || (offset + length) > data.length)
            throw new RuntimeException("[DataShiftByteArray] Index out of bounds");
        else
        {
            this.data = data;
            this.offset = offset;
            this.length = length;
        }
    }
    
    public void writeTo(com.ixdaria.afc.adt.ByteBuilder buffer)
    {
        buffer.append(this.data, this.offset, this.length);
    }
    
    public byte[] toArray()
    {
        if (this.offset == 0 && this.length == data.length)
            return data;
        else
            return Arrays.copyOfRange(data, offset, offset + length);
    }

    /**
     * The name PropertyContextDB calls; same as toArray.
     */
    public byte[] toBytes()
    {
        return toArray();
    }

    public byte[] getBackingArray()
    {
        return this.data;
    }
    
    public int getOffset()
    {
        return this.offset;
    }

    public int getLength()
    {
        return this.length;
    }

    public long getSerializedSize()
    {
        // The slice's length plus a fixed 16.
        return 16 + this.length;
    }
}
