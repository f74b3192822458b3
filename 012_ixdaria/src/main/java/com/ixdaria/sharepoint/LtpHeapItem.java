package com.ixdaria.sharepoint;

public class LtpHeapItem extends HeapItem
{
    private KeyId ltp;

    public LtpHeapItem( PropertyTag2 tag, KeyId ltp )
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
        // The stored value is a four-byte id, so it fits in any slot of four or more bytes.
        return maxSize >= 4;
    }

    public KeyId getLtp()
    {
        return this.ltp;
    }
}
