/*
 * A PathRow that also carries a numeric id column, lId. The sort key and compareTo still use only
 * the path. Two rows with the same path and different ids therefore compare equal, and the equals
 * inherited from PathRow ignores lId.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(a = "sPath", b = TemporaryTable$SortOrder.ASCEND)
public class RestoreJobListUtil$ParentPathRow extends RestoreJobListUtil$PathRow
{
    @Column public long lId;

    public RestoreJobListUtil$ParentPathRow()
    {
        this(-1, "");
    }

    public RestoreJobListUtil$ParentPathRow(long id, String name)
    {
        super(name);
        lId = id;
    }

    public long getId() {
        return lId;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other) return 0;
        // A null path returns -1 even when the other path is also null. The constructor chain
        // never stores null, but the public field can hold it.
        if (sPath == null) return -1;
        // Only ParentPathRow arguments are accepted, and a plain PathRow argument throws.
        if (!(other instanceof RestoreJobListUtil$ParentPathRow))
            throw new RuntimeException("[ParentPathRow.compareTo] other is not of ParentPathRow type!");

        RestoreJobListUtil$ParentPathRow oObj = (RestoreJobListUtil$ParentPathRow) other;
        return sPath.compareTo(oObj.sPath);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#clone()
     */
    @Override
    public Object clone()
    {
        // The clone keeps both the id and the path.
        return new RestoreJobListUtil$ParentPathRow(getId(), getPath());
    }

    @Override
    public String toString()
    {
        return "[ParentPathRow] [lId=" + lId + "] [sPath=" + sPath + "]"; 
    }
}
