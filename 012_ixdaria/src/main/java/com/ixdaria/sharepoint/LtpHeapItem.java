/*
 * Heap item that refers to a separately stored node by id instead of carrying the data; its bytes
 * are the encoded id value, and its size adds the id's size to the tag's size.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class LtpHeapItem extends HeapItem
{
    private NodeId ltp;

    public LtpHeapItem( PropertyTag2 tag, NodeId ltp )
    {
        super( tag );
        this.ltp = ltp;
    }

    @Override
    public long getSize()
    {
        return this.ltp.getSize() + super.getSize();
    }

    @Override
    public ByteSlice getData()
    {
        return new ByteSlice( Formats.DEFAULT_CONTEXT.toBytes( this.ltp.getValue() ) );
    }

    @Override
    public boolean fitsIn( int maxSize )
    {
        // Fits inline whenever at least 4 bytes are available, whatever the owner's type.
        return maxSize >= 4;
    }

    public NodeId getLtp()
    {
        return this.ltp;
    }
}
