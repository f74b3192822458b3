/*
 * Row that maps a full parent path to a numeric ID. It is ordered and matched by path alone, so a
 * lookup row holding only sPath finds the stored row together with its lId.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(fields = "sPath", orders = TemporaryTable$SortOrder.ASCEND)
public class RestoreJobListUtil$ParentPathRow extends RestoreJobListUtil$PathRow
{
    /**
     * Numeric ID that item rows use as lParentId in place of the full path. It comes from the ID
     * generator passed to getOrCreateParentId.
     */
    @PersistedField
    public long lId;

    public RestoreJobListUtil$ParentPathRow()
    {
        // The default row uses -1 for the ID and an empty path, ready to be filled in as a lookup
        // row.
        this(-1, "");
    }

    public RestoreJobListUtil$ParentPathRow(long lId, String sPath)
    {
        super(sPath);

        this.lId = lId;
    }

    public long getLId()
    {
        return lId;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;

        // The constructor turns a null path into "", so this branch is reached only when sPath is
        // set to null directly. Such a row sorts first.
        if (sPath == null)
            return -1;

        if (!(o instanceof RestoreJobListUtil$ParentPathRow))
            throw new RuntimeException("[ParentPathRow.compareTo] other is not of ParentPathRow type!");

        // Only the path is compared, so two rows with the same path but different IDs are treated
        // as the same row.
        return this.sPath.compareTo(((RestoreJobListUtil$ParentPathRow) o).sPath);
    }

    @Override
    public Object clone()
    {
        return new RestoreJobListUtil$ParentPathRow(this.getLId(), this.getSPath());
    }

    @Override
    public String toString()
    {
        return "[ParentPathRow] [lId=" + lId + "] [sPath=" + sPath + "]";
    }
}
