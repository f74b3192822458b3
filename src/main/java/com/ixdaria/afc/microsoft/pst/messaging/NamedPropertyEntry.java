/*
 * Pairs a NamedItem with a short column index; the constructor's nameOffset argument is what
 * becomes that column index, and PropertyStoreWriter passes its running name count there.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.cbs.NamedItem;

public class NamedPropertyEntry
{
    NamedItem propertyName;
    short columnIndex;

    public NamedPropertyEntry( NamedItem propertyName, short nameOffset )
    {
        this.propertyName = propertyName;
        this.columnIndex = nameOffset;
    }

    public NamedItem getPropertyName()
    {
        return propertyName;
    }

    public short getColumnIndex()
    {
        return columnIndex;
    }
}
