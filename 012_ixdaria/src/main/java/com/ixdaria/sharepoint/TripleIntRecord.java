/*
 * Stores three ints written back to back as 4-byte values, so a full record spans 12 bytes from
 * its offset.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

/**
 * Record holding three int values in binary form.
 */
public class TripleIntRecord
    implements BinaryRecord2
{

    int first;

    int second;

    int third;

    public TripleIntRecord()
    {
        // A new empty record has first set to -1 and the other two set to 0.
        this( -1, 0, 0 );
    }

    public TripleIntRecord( int first, int second, int third )
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void readFrom( byte[] b, int iOffset )
    {
        first = ByteUtil.toInt( b, iOffset );
        iOffset += 4;
        second = ByteUtil.toInt( b, iOffset );
        iOffset += 4;
        third = ByteUtil.toInt( b, iOffset );
    }

    @Override
    public void writeTo( byte[] b, int iOffset )
    {
        // writeInt returns the next offset, which is chained into the following write.
        iOffset = ByteUtil.writeInt( first, b, iOffset );
        iOffset = ByteUtil.writeInt( second, b, iOffset );
        ByteUtil.writeInt( third, b, iOffset );
    }

    @Override
    public int byteSize()
    {
        return 4;
    }

    public TripleIntRecord createEmpty()
    {
        return new TripleIntRecord();
    }

	@Override
	public BinaryRecord2 copy()
	{
		return createEmpty();
	}
}
