/*
 * Stores a row of name, timestamp, flag and attribute bits. The row writes to a DataWriter and
 * parses back from bytes in the same field order: string, 8-byte long, one flag byte, 4-byte int.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

public class FileBean2
    extends SimpleRow
{
    private String name;

    private long timestamp;

    boolean flagged;

    private int attributes;

    public FileBean2()
    {
    }

    public FileBean2( String sname, long itimestamp, boolean ibyFlagged, int iAttributes )
    {
        name = sname;
        timestamp = itimestamp;
        flagged = ibyFlagged;
        attributes = iAttributes;
    }

    public String getName()
    {
        return name;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public int getAttributes()
    {
        return attributes;
    }

    @Override
    public int writeTo( DataWriter buf )
    {
        buf.writeString( getName() );
        buf.writeLong( getTimestamp() );
        buf.writeByte( flagged ? ( byte ) 1 : ( byte ) 0 );
        buf.writeInt( attributes );
        // Returns the writer's size after writing, which covers everything in buf, not just this
        // row.
        return buf.size();
    }

    @Override
    public int parseFrom( byte[] b, int iOffset, int iLength )
        throws BlockDbException
    {
        StringBuffer sbuf = new StringBuffer( 1024 );
        int iIdx = iOffset;
        try
        {
            iIdx = StringUtil.readString( b, iIdx, true, "UTF8", sbuf );
            name = sbuf.toString();
            timestamp = ByteUtil.readLong( b, iIdx, true );
            iIdx += 8;
            // Only a byte equal to 1 reads as flagged; any other value reads as false.
            flagged = ( b[iIdx++] == 1 );
            attributes = ByteUtil.readInt( b, iIdx, true );
            iIdx += 4;
        }
        catch( Exception e )
        {
            // Any read failure, including running past the array end, is rethrown as a
            // BlockDbException.
            throw new BlockDbException( "[FileBean.parse] Error='" + e.getMessage() + "'", e );
        }
        // Rejects a row whose fields reach beyond iOffset + iLength; otherwise returns the index
        // just past the attributes.
        if( iIdx > iLength + iOffset )
            throw new BlockDbException( "[FileBean.parse] iIdx=" + iIdx + " > iLength+iOffset=" + ( iLength + iOffset ) );
        return iIdx;
    }

    @Override
    public Object copy()
    {
        return new FileBean2( name, timestamp, flagged, attributes );
    }
}
