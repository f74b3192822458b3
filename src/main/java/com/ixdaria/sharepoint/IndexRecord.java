/*
 * Eight-byte record of a 2-byte key, 2-byte flags and a 4-byte value.
 */
package com.ixdaria.sharepoint;

class IndexRecord extends IndexedRecord
{
    private short key;
    private short flags;
    private int value;

    public IndexRecord( short key, short flags, int value )
    {
        this.key = key;
        this.flags = flags;
        this.value = value;
    }

    @Override
    public void write( VariableByteArray wb )
    {
        wb.write( key );
        wb.write( flags );

        // either value or HNID
        wb.write( value );
    }

    @Override
    protected int getKey()
    {
        // Masking makes the key unsigned, so 0x8001 sorts as 32769 rather than as a negative
        // number.
        return this.key & 0xFFFF;
    }

    @Override
    public long size()
    {
        return 8;
    }
}
