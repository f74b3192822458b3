/*
 * An ObjectKey for a named property identified by an integer: that integer is returned as the
 * index and, widened to long, as the id, and the flag is always reported unset.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

public class IntPropertyEntry extends ObjectKey
{

    private int intValue;

    public IntPropertyEntry( int intValue, short indexOrColumnIndexPrimary, short columnIndexSecondary )
    {
        super( indexOrColumnIndexPrimary, columnIndexSecondary );
        this.intValue = intValue;
    }

    @Override
    protected int getIndex()
    {
        return intValue;
    }

    @Override
    protected boolean isFlagSet()
    {
        return false;
    }

    @Override
    protected long getId()
    {
        return getIndex();
    }
}
