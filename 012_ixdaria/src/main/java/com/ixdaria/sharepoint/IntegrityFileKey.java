/*
 * Forms a sort key from a destination ID and a file name. The bytes hold an 8-byte long followed
 * by the name's raw UTF-8 bytes, with no length field, so parseBytes takes every byte left in the
 * range as the name. Ordering compares the name first and the ID second, and the copy methods all
 * return a new key with the same two values.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * Key made of a destination ID and a file name.
 */
public class IntegrityFileKey
    extends SimpleKey
{
    private long destId;

    private String fileName;

    public IntegrityFileKey()
    {
    }

    public IntegrityFileKey( long destId, String fileName )
    {
        this.destId = destId;
        this.fileName = fileName;
    }

    @Override
    public DataWriter toBytes()
    {
        try
        {
            DataWriter ret = new DataWriter();
            ret.writeLong( destId );
            // With no length prefix, the name must be the last field, and the key's byte range
            // must end exactly where the name ends.
            ret.writeBytes( fileName.getBytes( "UTF8" ) );
            return ret;
        }
        catch( UnsupportedEncodingException e )
        {
            throw new RuntimeException( "[IntegrityCheck.FileKey.getBytes] Error=[UnsupportedEncodingException]" + e.getMessage() );
        }
    }

    @Override
    public int parseBytes( byte[] b, int iOffset, int iLength )
    {
        int iIdx = iOffset;
        try
        {
            destId = ByteUtil.readLong( b, iIdx, true );
            iIdx = iIdx + 8;
            StringBuffer sbuf = new StringBuffer( 1024 );
            // Takes the remaining bytes as the UTF-8 file name, the raw-bytes form written by toBytes.
            sbuf.append( new String( b, iIdx, iOffset + iLength - iIdx, "UTF8" ) );
            iIdx = iOffset + iLength;
            fileName = sbuf.toString();
        }
        catch( Exception e )
        {
            throw new RuntimeException( "[IntegrityCheck.FileKey.parseBytes] Error=[" + e.getClass().getSimpleName() + "]" + e.getMessage(), e );
        }
        if( iIdx > iLength + iOffset )
        {
            String sMsg = "[IntegrityCheck.FileKey.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + ( iLength + iOffset );
            throw new RuntimeException( sMsg );
        }
        return iIdx;
    }

    @Override
    public boolean equals( Object other )
    {
        return super.equals( other );
    }

    /**
     * Orders by file name first (case sensitive), then by destination ID.
     */
    public int compareFileKey( IntegrityFileKey other )
    {
        // Compares the names with String.compareTo, so the order is case-sensitive. For example,
        // "B" sorts before "a", whatever the IDs.
        int iResult = fileName.compareTo( other.fileName );
        if( iResult != 0 )
        {
            return iResult;
        }

        if( destId < other.destId )
        {
            return -1;
        }
        if( destId > other.destId )
        {
            return 1;
        }
        return 0;
    }

    public IntegrityFileKey copy()
    {
        return new IntegrityFileKey( destId, fileName );
    }

    @Override
    public int hashCode()
    {
        // The cast keeps only the low 32 bits of destId. For example, IDs 1 and 1 + 2^32 with the
        // same name hash alike.
        return fileName.hashCode() ^ ( ( int ) destId );
    }

    @Override
    public String toString()
    {
        return "FileKey{" + "lDestID=" + destId + ", sFileName='" + fileName + '\'' + '}';
    }

    @Override
    public SimpleKey copyKey()
    {
        return copy();
    }

    @Override
    public int compareKeys( SimpleKey key )
    {
        return compareFileKey( ( IntegrityFileKey ) key );
    }

	@Override
	public Key2 duplicate()
	{
		return copy();
	}

	@Override
	public int compareTo(Object o)
	{
        return compareFileKey(( IntegrityFileKey ) o);
	}
}
