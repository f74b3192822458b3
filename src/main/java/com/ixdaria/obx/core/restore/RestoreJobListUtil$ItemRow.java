/*
 * Temporary-table row for one file or folder, keyed by its parent-path ID, bare name and directory
 * flag. compareTo defines both the sort order and the identity that table find matches on. equals
 * and hashCode use the same three fields, so rows that compare equal also hash alike.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(fields = { "lParentId", "sName", "bIsDir" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class RestoreJobListUtil$ItemRow implements TableRow<Object>
{
    // ID of the parent path row, as given by getOrCreateParentId. It is -1 when the path was not
    // found and no ID was created.
    @PersistedField
    public long lParentId;
    @PersistedField
    public String sName; // Name is the file/folder's name WITHOUT parent path
    @PersistedField
    public boolean bIsDir;

    @SuppressWarnings("unused")
    public RestoreJobListUtil$ItemRow()
    {
        // The default is parent -1 with an empty name, so compareTo never calls compareTo on a
        // null name.
        this(-1l, "", false);
    }

    public RestoreJobListUtil$ItemRow(long lParentId, String sName, boolean bIsDir)
    {
        this.lParentId = lParentId;
        // A null name is stored as "", which keeps the name comparison in compareTo free of null
        // checks.
        this.sName = sName != null ? sName : "";
        this.bIsDir = bIsDir;
    }

    public long getLParentId()
    {
        return lParentId;
    }

    public String getSName()
    {
        return sName;
    }

    public boolean isBIsDir()
    {
        return bIsDir;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;

        // Comparing with an object of another type throws instead of returning a value.
        if (!(o instanceof RestoreJobListUtil$ItemRow))
            throw new RuntimeException("[ItemRow.compareTo] other is not of ItemRow type!");

        RestoreJobListUtil$ItemRow rRow = (RestoreJobListUtil$ItemRow) o;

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
        // DIRs in front of Regular files
        if (this.bIsDir && !rRow.isBIsDir())
            return -1;
        if (!this.bIsDir && rRow.isBIsDir())
            return 1;

        return 0;
    }

    /**
     * Checks if two ItemRow objects are equal.
     * 
     * @param o The object to compare with this instance.
     * @return true if this instance is equal to the specified object of the same type, otherwise false.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof RestoreJobListUtil$ItemRow))
            return false;

        return this.compareTo(o) == 0;
    }

    @Override
    public int hashCode()
    {
        // Folds the high and low halves of the long ID together in the same way as Long.hashCode,
        // then mixes in the name and the flag.
        int h = (int) (lParentId ^ (lParentId >>> 32));
        h = 31 * h + sName.hashCode();
        h = 31 * h + (bIsDir ? 1 : 0);
        return h;
    }

    @Override
    public Object clone()
    {
        // Builds a new row from the three key fields.
        return new RestoreJobListUtil$ItemRow(this.getLParentId(), this.getSName(), this.isBIsDir());
    }

    @Override
    public String toString()
    {
        return "[ItemRow] [lParentId=" + lParentId + "] [sName=" + sName + "] [bIsDir=" + bIsDir + "]";
    }
}
