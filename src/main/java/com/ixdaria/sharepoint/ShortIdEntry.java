/*
 * Node entry keyed by a short index, written as the 2-byte index ahead of the parent's heap-id
 * bytes; its size adds 2 to the parent's.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

public class ShortIdEntry extends NodeEntry
{
    private short index;

    public ShortIdEntry( HeapId key, short index )
    {
        super( key );
        this.index = index;
    }

    @Override
    protected int getKey()
    {
        return this.index;
    }

    @Override
    public void write( VariableByteArray wb )
    {
        wb.write( this.index );
        super.write( wb );
    }

    @Override
    public long size()
    {
        return super.size() + 2;
    }
}
