/*
 * Orders IRow objects by the string order of their RowID values. Null rows throw RuntimeException,
 * and non-IRow arguments fail in the cast.
 */
package com.ixdaria.backup.cmd;

import java.util.Comparator;

class RowComparator
 implements Comparator
{
public int compareRows(IRow r1, IRow r2)
{
    if(r1 == null)
    {
        throw new RuntimeException("[IRow.CMP.compare] r1 cannot be null");
    }

    if(r2 == null)
    {
        throw new RuntimeException("[IRow.CMP.compare] r2 cannot be null");
    }

    return r1.getRowId().getValue().compareTo(r2.getRowId().getValue());
}

@Override
public int compare(Object v1, Object v2)
{
    return compareRows((IRow) v1, (IRow) v2);
}
} // RowComparator
