/*
 * An ItemRow extended with a job number and a handled flag, for tables sorted by parent id, name,
 * job and directory flag. compareTo repeats the parent's ordering but compares the job between the
 * name and the directory flag. bIsHandled is stored, cloned and printed but takes no part in
 * ordering, and the inherited equals calls this compareTo. So two rows that differ only in
 * bIsHandled are equal.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(a = {"lParentId", "sName", "lByJob", "bIsDir"}, b = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class RestoreJobListUtil$SelectedItemRow extends RestoreJobListUtil$ItemRow
{
    @Column public long lByJob = -1;
    @Column public boolean bIsHandled = false;

    public RestoreJobListUtil$SelectedItemRow()
    {
        // The defaults are parent -1, name "", not a directory, job -1 and not handled.
        this(-1, "", false, -1, false);
    }

    public RestoreJobListUtil$SelectedItemRow(long parentId, String name, boolean isDir, long lByJob, boolean bIsHandled)
    {
        super(parentId, name, isDir);
        this.lByJob = lByJob;
        this.bIsHandled = bIsHandled;
    }

    public long getByJob() {
        return lByJob;
    }

    public boolean isHandled()
    {
        return bIsHandled;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other) return 0;
        // A plain ItemRow argument throws here, although ItemRow.compareTo accepts a
        // SelectedItemRow.
        if (!(other instanceof RestoreJobListUtil$SelectedItemRow))
            throw new RuntimeException("[SelectedItemRow.compareTo] other is not of SelectedItemRow type!");

        RestoreJobListUtil$SelectedItemRow oSelectedRow = (RestoreJobListUtil$SelectedItemRow) other;
        int iResult = CompareUtil.compare(lParentId, oSelectedRow.lParentId);
        if (iResult != 0) return iResult;

        iResult = sName.compareTo(oSelectedRow.sName);
        if (iResult != 0) return iResult;

        // Example: with parent 3 and name "a", the row for job 10 sorts before the row for job 20
        // whatever their directory flags are.
        iResult = CompareUtil.compare(lByJob, oSelectedRow.lByJob);
        if (iResult != 0) return iResult;

        // The directory flag decides only when the parent, name and job all match, and the
        // directory comes first.
        if (bIsDir && !oSelectedRow.isDir())
            return -1;
        else if (!bIsDir && oSelectedRow.isDir())
            return 1;

        return 0;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#clone()
     */
    @Override
    public Object clone()
    {
        // Copies all five fields, including the handled flag.
        return new RestoreJobListUtil$SelectedItemRow(getParentId(), getName(), isDir(), getByJob(), isHandled());
    }

    @Override
    public String toString()
    {
        return "[SelectedItemRow] [lParentId=" + lParentId + "] [sName=" + sName + "] [bIsDir=" + bIsDir + "] [lByJob=" + lByJob + "] [bIsHandled=" + bIsHandled + "]";
    }
}
