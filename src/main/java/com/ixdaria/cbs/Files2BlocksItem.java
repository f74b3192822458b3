package com.ixdaria.cbs;

import com.ixdaria.afc.adt.ByteRecord;
import com.ixdaria.afc.util.ByteUtil;

import java.util.Comparator;

/**
 * Fixed 32-byte binary record: two 6-byte job values, three ints, a packed int holding type and
 * block sequence, then an offset or a chunk number.
 */
// afc.adt.BinaryRecord (in no file) -> built afc.adt.ByteRecord (fixed binary record read/written at a buffer offset, type id, fresh record)
public class Files2BlocksItem implements ByteRecord
{

    public static final Comparator<Files2BlocksItem> COMPARATOR = new Comparator<Files2BlocksItem>()
    {
        /**
         * Order by lInJob, iDirHash, iFileHash, byType and lByJob, all ascending.
         */
        @Override
        public int compare( Files2BlocksItem obj1, Files2BlocksItem obj2 )
        {
            //-- In job
            if( obj1.lInJob < obj2.lInJob )
            {
                return -1;
            }
            else if( obj1.lInJob > obj2.lInJob )
            {
                return 1;
            }

            //iDirHash
            if( obj1.iDirHash < obj2.iDirHash )
            {
                return -1;
            }
            else if( obj1.iDirHash > obj2.iDirHash )
            {
                return 1;
            }

            //iFileHash
            if( obj1.iFileHash < obj2.iFileHash )
            {
                return -1;
            }
            else if( obj1.iFileHash > obj2.iFileHash )
            {
                return 1;
            }

            //byType, types 3 and 5 sort together with types 1 and 4
            byte type1 = obj1.byType;
            byte type2 = obj2.byType;

            // Because 3 maps to 1 and 5 maps to 4, a type 3 and a type 1 item tie here and fall
            // through to the lByJob comparison.
            switch( type1 )
            {
                case 3:
                    type1 = 1;
                    break;

                case 5:
                    type1 = 4;
                    break;
            }

            switch( type2 )
            {
                case 3:
                    type2 = 1;
                    break;

                case 5:
                    type2 = 4;
                    break;
            }

            if( type1 < type2 )
            {
                return -1;
            }
            else if( type1 > type2 )
            {
                return 1;
            }
            else
            {
                // Entries of type 2 are not ordered by job
                if( type1 == 2 )
                {
                    // Two type-2 items with the same job and hashes compare equal whatever their
                    // lByJob, so a sorted set keeps only one of them.
                    return 0;
                }
                else if( obj1.lByJob < obj2.lByJob )
                {
                    return -1;
                }
                else if( obj1.lByJob > obj2.lByJob )
                {
                    return 1;
                }
            }

            return 0;
        }
    };

    private static final Mapping DEFAULT = new Mapping(); // Files2BlocksMapping (in no file) = 007 Mapping, the migration log's mapping row (same getters)

    long lInJob;

    long lByJob;

    int iDirHash;

    int iFileHash;

    byte byType;

    ////////////////////////
    //Item Specific
    private int iBlockSeq;

    private int iLength;

    private int iOffset; // -1 when the chunk number is stored instead
    private int iChunkNo;

    public Files2BlocksItem()
    {
        this( DEFAULT );
    }

    public Files2BlocksItem( long lInJob, int iDirHash, int iFileHash, byte littleByte, long lByJob )
    {
        // The item-specific fields stay 0. Because iOffset is 0 and not -1, writeTo stores such an
        // item as an offset entry.
        this.lInJob = lInJob;
        this.iDirHash = iDirHash;
        this.iFileHash = iFileHash;
        this.byType = littleByte;
        this.lByJob = lByJob;
    }

    /**
     * Creates an item from the values of the given mapping.
     * 
     * @param m
     */
    public Files2BlocksItem( Mapping m )
    {
        lInJob = m.getLInJob();
        iDirHash = m.getIDirHash();
        iFileHash = m.getIFileHash();
        byType = m.getByType();
        lByJob = m.getLByJob();
        iBlockSeq = m.getBlockSeq();
        iChunkNo = m.getChunkNo();
        iOffset = m.getOffset();
        iLength = m.getLength();
    }

    @Override
    public int getRecordType()
    {
        return 5;
    }

    @Override
    public void readFrom( byte[] buf, int offset )
    {
        // Each job value takes 6 bytes, matching the 6-byte writes in writeTo.
        lInJob = ByteUtil.readLongN( buf, offset, 6 );
        offset += 6;
        lByJob = ByteUtil.readLongN( buf, offset, 6 );
        offset += 6;
        iDirHash = ByteUtil.readInt( buf, offset );
        offset += 4;
        iFileHash = ByteUtil.readInt( buf, offset );
        offset += 4;
        iLength = ByteUtil.readInt( buf, offset );
        offset += 4;

        int itmp = ByteUtil.readInt( buf, offset );
        // The low 8 bits hold the type. The arithmetic shift keeps the sign of the block sequence
        // in the upper 24 bits.
        byType = (byte) itmp;
        iBlockSeq = itmp >> 8;
        offset += 4;

        // A negative block sequence marks an entry that stores an offset instead of a chunk number
        if( iBlockSeq < 0 )
        {
            // Undoes the -n-1 encoding from writeTo: a stored -1 gives block sequence 0, and -5
            // gives 4.
            iBlockSeq = -iBlockSeq - 1;
            iChunkNo = 0;
            iOffset = ByteUtil.readInt( buf, offset );
        }
        else
        {
            // -1 marks a chunk-number entry. writeTo tests for exactly this value.
            iOffset = -1;
            iChunkNo = ByteUtil.readInt( buf, offset );
        }
    }

    @Override
    public ByteRecord newRecord()
    {
        return copy();
    }

    @Override
    public void writeTo( byte[] buf, int offset )
    {
        offset = ByteUtil.writeLongN( lInJob, buf, offset, 6 );
        offset = ByteUtil.writeLongN( lByJob, buf, offset, 6 );
        offset = ByteUtil.writeInt( iDirHash, buf, offset );
        offset = ByteUtil.writeInt( iFileHash, buf, offset );
        offset = ByteUtil.writeInt( iLength, buf, offset );

        boolean ichunk = iOffset != -1;
        // When an offset follows, block sequence n is stored as -n-1, so block 0 becomes -1 and
        // stays distinguishable from a chunk entry. The value must fit in 24 signed bits.
        int iNum = ichunk ? -iBlockSeq - 1 : iBlockSeq;
        // byType must be non-negative. A negative byte is sign-extended and would overwrite the
        // block sequence bits.
        offset = ByteUtil.writeInt( ( iNum << 8 ) | byType, buf, offset );

        if( ichunk )
        {
            ByteUtil.writeInt( iOffset, buf, offset );
        }
        else
        {
            ByteUtil.writeInt( iChunkNo, buf, offset );
        }
    }

    public Files2BlocksItem copy()
    {
        return new Files2BlocksItem( DEFAULT );
    }

    public long getLInJob()
    {
        return lInJob;
    }

    public long getLByJob()
    {
        return lByJob;
    }

    public int getIDirHash()
    {
        return iDirHash;
    }

    public int getIFileHash()
    {
        return iFileHash;
    }

    public byte getByType()
    {
        return byType;
    }

    public int getIBlockSeq()
    {
        return iBlockSeq;
    }

    public int getIChunkNo()
    {
        return iChunkNo;
    }

    public int getIOffset()
    {
        return iOffset;
    }

    /** The block length as a long (RunDataMigration's mapping line prints it in hex). */
    public long getLLength()
    {
        return iLength;
    }

    public long getAbsoluteOffset()
    {
        // Example: iChunkNo 3 with iLength 100 gives 3 * 33554432 + 100 = 100663396. Chunk 0 gives
        // iLength alone.
        if( iChunkNo == 0 )
        {
            return (long) iLength;
        }
        else
        {
            return (long) iChunkNo * 33554432L + (long) iLength;
        }
    }

    @Override
    public String toString()
    {
        return "Files2BlocksItem{" +
               "lInJob=" + lInJob +
               ", lByJob=" + lByJob +
               ", iDirHash=" + iDirHash +
               ", iFileHash=" + iFileHash +
               ", byType=" + byType +
               ", iBlockSeq=" + iBlockSeq +
               ", iChunkNo=" + iChunkNo +
               ", iOffset=" + iOffset +
               ", iLength=" + iLength +
               '}';
    }
}
