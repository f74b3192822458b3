package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

/**
 * Holds a single path used as the sort key.
 */
@SortKeys(fields = "sPath", orders = TemporaryTable$SortOrder.ASCEND)
public class RestoreJobListUtil$PathRow implements TableRow<Object>
{
    @PersistedField
    public String sPath;

    @SuppressWarnings("unused")
    public RestoreJobListUtil$PathRow()
    {
        this("");
    }

    public RestoreJobListUtil$PathRow(String sPath)
    {
        // Null becomes an empty string, so compareTo and equals never meet a null path.
        this.sPath = sPath != null ? sPath : "";
    }

    public String getSPath()
    {
        return sPath;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;

        if (sPath == null)
            return -1;

        // Accepts any PathRow subclass, so a ParentPathRow can be compared against a PathRow.
        if (!(o instanceof RestoreJobListUtil$PathRow))
            throw new RuntimeException("[PathRow.compareTo] other is not of ParentPath type!");

        return this.sPath.compareTo(((RestoreJobListUtil$PathRow) o).sPath);
    }

    /**
     * Checks if two PathRow objects are equal.
     * 
     * @param o The object to compare with this instance.
     * @return true if this instance is equal to the specified object of the same type, otherwise false.
     */
    @Override
    public boolean equals(Object o)
    {
        // Equality follows compareTo and is false for a non-PathRow; hashCode follows the path.
        if (!(o instanceof RestoreJobListUtil$PathRow))
            return false;
        return this.compareTo(o) == 0;
    }

    @Override
    public int hashCode()
    {
        return sPath != null ? sPath.hashCode() : 0;
    }

    @Override
    public Object clone()
    {
        return new RestoreJobListUtil$PathRow(this.getSPath());
    }

    @Override
    public String toString()
    {
        return "[PathRow] [sPath=" + sPath + "]";
    }
}
