/*
 * Node entry keyed by an int index, written as the 4-byte index followed by the parent's heap-id
 * bytes, so its size is the parent's plus 4.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

public class IntIdEntry extends NodeEntry
{
    private int index;

    public IntIdEntry( HeapId key, int index )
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
        return super.size() + 4;
    }
}
