package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.ani.util.UtilException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;

/**
    This class defines a object used to store checksum information
*/
public abstract class Checksum2 implements BinaryEntry<com.ixdaria.afc.delta.Checksum2>, Serializable
{
    /**
     * With every byte at -128, this is the lowest digest under the signed byte-wise compare below;
     * MAX_DIGEST is the highest.
     */
    public static final byte[] MIN_DIGEST = new byte[]
    {
            -128, -128, -128, -128, -128, -128, -128, -128,
            -128, -128, -128, -128, -128, -128, -128, -128
    };

    public static final byte[] MIN_KEY_BYTES = new byte[]
    {
            -128, -128, -128, -128, -128, -128, -128, -128
    };

    public static final byte[] MAX_DIGEST = new byte[]
    {
            127, 127, 127, 127, 127, 127, 127, 127,
            127, 127, 127, 127, 127, 127, 127, 127
    };

    public static final int DIGEST_LENGTH = MIN_DIGEST.length;

    // Marker entry; at the start of a stream it announces 64-bit keys
    public static final com.ixdaria.afc.delta.Checksum2 MIN_CHECKSUM = new Checksum32(0, MIN_DIGEST, -1, -1);

    /**
     * Orders by key, then by digest length, then by digest bytes compared as signed values.
     */
    public static final java.util.Comparator<com.ixdaria.afc.delta.Checksum2> COMPARATOR = new java.util.Comparator<com.ixdaria.afc.delta.Checksum2>()
    {
        public int compare(com.ixdaria.afc.delta.Checksum2 cs1, com.ixdaria.afc.delta.Checksum2 cs2)
        {
            long l1 = cs1.getKey();
            long l2 = cs2.getKey();

            if (l1 < l2)
            {
                return -1;
            }

            if (l1 > l2)
            {
                return 1;
            }

            return compareDigest(cs1.getDigest(), cs2.getDigest());
        }

        // Do NOT return arithmetic difference to avoid possible overflow
        private int compareDigest(byte x[], byte y[])
        {
            int xl = x.length;

            int yl = y.length;

            if (xl < yl)
            {
                return -1;
            }

            if (xl > yl)
            {
                return 1;
            }

            for (int i = 0; i < x.length; i++)
            {
                if (x[i] < y[i])
                {
                    return -1;
                }

                if (x[i] > y[i])
                {
                    return 1;
                }
            }
            return 0;
        }
    };

    byte[] digest;

    private long offset; // 7 bytes when serialized

    int sizeShift;

    protected DeltaConstants.ChunkChecksum.ChecksumTypes type;
    
    public abstract long getKey();
    
    public abstract void setKey(long key);

    public abstract void write(DataOutputStream dos) throws IOException;
    
    public Comparator<Checksum2> getComparator()
    {
        return COMPARATOR;
    }
    
    /**
     * The default entry has a zeroed 16-byte digest, offset 0 and sizeShift 0.
     */
    public Checksum2()
    {
        this(new byte[16],0,0);
    }
    
    public Checksum2(byte digest[], long offset, int sizeShift)
    {
        this.digest = digest;

        this.offset = offset;

        this.sizeShift = sizeShift;

        type = DeltaConstants.ChunkChecksum.ChecksumTypes.MD5; // Default; subclasses may override
    }

    /**
     * Reads the 32-byte layout that writeTo produces: 8-byte key, digest, 7-byte offset, 1 size
     * byte. The digest array must already have the stored length, since it is overwritten in
     * place.
     */
    @Override
    public void readFrom(byte abBuff[], int iOffset)
    {
        setKey(ByteUtil.readLong8(abBuff, iOffset,false));
        iOffset+=8;
        System.arraycopy(abBuff, iOffset, digest, 0, digest.length);
        iOffset += digest.length;
        // Only 7 offset bytes are stored and the eighth byte here stays zero, so offsets must fit
        // in 56 bits.
        byte[] offsetByte = new byte[8];
        System.arraycopy(abBuff, iOffset, offsetByte,0,7);
        offset = ByteUtil.readLong8(offsetByte, 0,false);
        iOffset += 7;
        // A stored byte of 12 reads back as 4096; any negative byte reads back as -1.
        if (abBuff[iOffset] < 0)
        {
            sizeShift = -1;// Null is not allowed, so use -1 instead
        }
        else
        {
            // Stored as a bit shift
            sizeShift = (1 << (abBuff[iOffset]));
        }
    }

    // Writes the key, digest, offset and size shift into the buffer
    // Caller is responsible for ensuring that the buffer is large enough
    @Override
    public void writeTo(byte buf[], int pos)
    {
        pos = ByteUtil.writeLong8(getKey(), buf, pos, false);
        System.arraycopy(digest, 0, buf, pos, digest.length);
        pos+=digest.length;
        byte[] offsetByte = new byte[8];
        ByteUtil.writeLong8(getOffset(),offsetByte,0,false);
        System.arraycopy(offsetByte, 0, buf, pos, 7);
        pos += 7;
        try
        {
            buf[pos] = (byte) ByteUtil.getBitSize(sizeShift,false);// Note: We are writing a bit shift, not the actual value.
        }
        catch (UtilException e)
        {
            // 0xFF is negative as a byte, so readFrom turns it back into -1.
            buf[pos] = (byte) 0xFF;
        }
    }

    // log2 of the serialized size (32 bytes)
    @Override
    public int getSerializedSize()
    {
        return 5;
    }

    /************************************************ *
     * Utility Methods
     */

    // Get digest
    public final byte[] getDigest()
    {
        return digest;
    }

    // Set digest
    public final void setDigest(byte digest[])
    {
        this.digest = digest;
    }

    // Get offset
    public final long getOffset()
    {
        return offset;
    }

    // Set offset
    public final void setOffset(long offset)
    {
        this.offset = offset;
    }

    // Get sizeShift
    public final int getSizeShift()
    {
        return sizeShift;
    }

    // Set sizeShift
    public final void setSizeShift(int sizeShift)
    {
        this.sizeShift = sizeShift;
    }

    public final DeltaConstants.ChunkChecksum.ChecksumTypes getType()
    {
        return type;
    }

    @Override
    public final int hashCode()
    {
        // Uses the low 32 bits of the key. Equal entries have equal keys, so this agrees with
        // equals.
        return (int) getKey();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof Checksum2))
        {
            return false;
        }
        return (COMPARATOR.compare(this, (Checksum2) obj) == 0);
    }
    
    public boolean matchesKey(Checksum2 c2)
    {
        // A 32-bit keyed and a 64-bit keyed checksum are compared on the low 32 bits only
        boolean mixedKeySizes = (this instanceof Checksum32 && c2 instanceof Checksum64) ||
                                (this instanceof Checksum64 && c2 instanceof Checksum32);
        if (mixedKeySizes)
        {
            return (int)getKey() == (int)(c2.getKey());
        }
        
        return getKey() == c2.getKey();
    }

}
