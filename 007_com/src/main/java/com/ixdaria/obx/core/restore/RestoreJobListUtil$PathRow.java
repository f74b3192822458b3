/*
 * A single-column temporary-table row that holds a path string sorted ascending. compareTo
 * compares paths with String.compareTo. equals returns false for objects that are not PathRows
 * before it delegates to compareTo, and clone copies the path. A null name is stored as "".
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(a = "sPath", b = TemporaryTable$SortOrder.ASCEND)
public class RestoreJobListUtil$PathRow implements Row2<Object>
{
    @Column public String sPath = "";

    public RestoreJobListUtil$PathRow()
    {
        this("");
    }

    public RestoreJobListUtil$PathRow(String name)
    {
        // Normalizes null to "" so that the compareTo on the path does not meet null from this
        // constructor.
        sPath = name != null ? name : "";
    }

    public String getPath() {
        return sPath;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other) return 0;
        // A null path orders first and gives -1 even against itself when the other object differs.
        if (sPath == null) return -1;
        // Subclasses such as ParentPathRow pass this check and are compared by path alone.
        if (!(other instanceof RestoreJobListUtil$PathRow))
            throw new RuntimeException("[PathRow.compareTo] other is not of ParentPath type!");

        RestoreJobListUtil$PathRow oObj = (RestoreJobListUtil$PathRow) other;
        return sPath.compareTo(oObj.sPath);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other)
    {
        // This guard means equals returns false for foreign types, whereas compareTo would throw
        // for them.
        if (!(other instanceof RestoreJobListUtil$PathRow)) return false;
        return compareTo(other) == 0;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#clone()
     */
    @Override
    public Object clone()
    {
        return new RestoreJobListUtil$PathRow(getPath());
    }

    @Override
    public String toString()
    {
        return "[PathRow] [sPath=" + sPath + "]"; 
    }
}
