/*
 * Item row extended with the job that owns the item and a flag for items already handled. The job
 * ID is compared after the name and before the directory flag, so one name under one parent can
 * appear once per job. The handled flag plays no part in ordering or matching.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(fields = { "lParentId", "sName", "lByJob", "bIsDir" },
        orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class RestoreJobListUtil$SelectedItemRow extends RestoreJobListUtil$ItemRow
{
    @PersistedField
    public long lByJob; // The job that the item belongs to
    @PersistedField
    public boolean bIsHandled; // true if the item is already processed

    @SuppressWarnings("unused")
    public RestoreJobListUtil$SelectedItemRow()
    {
        // The default row uses -1 for both the parent and the job, with an empty name.
        this(-1, "", false, -1, false);
    }

    public RestoreJobListUtil$SelectedItemRow(long lParentId, String sName, boolean bIsDir, long lByJob, boolean bIsHandled)
    {
        super(lParentId, sName, bIsDir);
        this.lByJob = lByJob;
        this.bIsHandled = bIsHandled;
    }

    public long getLByJob()
    {
        return lByJob;
    }

    public boolean isBIsHandled()
    {
        return bIsHandled;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;

        // A plain ItemRow is rejected here even though this class extends it, so the two row types
        // cannot be mixed in one table.
        if (!(o instanceof RestoreJobListUtil$SelectedItemRow))
            throw new RuntimeException("[SelectedItemRow.compareTo] other is not of SelectedItemRow type!");

        RestoreJobListUtil$SelectedItemRow rRow = (RestoreJobListUtil$SelectedItemRow) o;

        // By parent ID
        int iResult = CompareUtil.compare(lParentId, rRow.lParentId);
        if (0 != iResult)
        {
            return iResult;
        }
        // By name
        if (0 != this.sName.compareTo(rRow.sName))
        {
            return this.sName.compareTo(rRow.sName);
        }
        // By job
        iResult = CompareUtil.compare(lByJob, rRow.lByJob);
        if (0 != iResult)
        {
            return iResult;
        }
        // DIRs in front of Regular files
        if (this.bIsDir && !rRow.isBIsDir())
            return -1;
        if (!this.bIsDir && rRow.isBIsDir())
            return 1;

        return 0;
    }

    @Override
    public Object clone()
    {
        // The copy keeps the handled flag as well as the four key fields.
        return new RestoreJobListUtil$SelectedItemRow(this.getLParentId(), this.getSName(), this.isBIsDir(),
                this.getLByJob(), this.isBIsHandled());
    }

    @Override
    public String toString()
    {
        return "[SelectedItemRow] [lParentId=" + lParentId + "] [sName=" + sName
                + "] [bIsDir=" + bIsDir + "] [lByJob=" + lByJob + "] [bIsHandled=" + bIsHandled + "]";
    }
}
