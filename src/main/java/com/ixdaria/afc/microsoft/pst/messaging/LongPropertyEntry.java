/*
 * An ObjectKey that carries an int index and a separate long id, and always reports its flag as
 * set; PropertyStoreWriter fills these with a string's offset in the padded-name stream and its
 * hash.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

public class LongPropertyEntry extends ObjectKey
{

    private int intValue;
    private long longValue;

    public LongPropertyEntry( int intValue, short indexOrColumnIndexPrimary, short columnIndexSecondary, long longValue )
    {
        super( indexOrColumnIndexPrimary, columnIndexSecondary );
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    protected int getIndex()
    {
        return intValue;
    }

    @Override
    protected boolean isFlagSet()
    {
        return true;
    }

    @Override
    protected long getId()
    {
        return longValue;
    }
}
