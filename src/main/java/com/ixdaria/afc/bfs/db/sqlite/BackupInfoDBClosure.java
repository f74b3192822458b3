/*
 * Sorts FileInfoRecord values by their offset field. compare casts both arguments to
 * FileInfoRecord, so any other type throws ClassCastException.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import java.util.Comparator;

// orders records by offset, null records first
class BackupInfoDBClosure implements Comparator
{
    /**
     * Compares with == and < instead of subtracting, so offsets far apart cannot overflow; e.g.
     * offsets 10 and 20 give -1, and a null against a record also gives -1.
     */
    public int compareEntries(FileInfoRecord aFIR1, FileInfoRecord aFIR2)
    {
            if (aFIR1 == null)
            {
                    if (aFIR2 == null)
                    {
                            return 0;
                    }
                    else
                    {
                            return -1;
                    }
            }
            else
            if (aFIR2 == null)
            {
                    return 1;
            }
            else
            if (aFIR1.offset == aFIR2.offset)
            {
                    return 0;
            }
            else
            if (aFIR1.offset < aFIR2.offset)
            {
                    return -1;
            }
            else
            {
                    return 1;
            }
    }

    @Override
    public int compare(Object aObj1, Object aObj2)
    {
            return compareEntries((FileInfoRecord)aObj1, (FileInfoRecord)aObj2);
    }
}
