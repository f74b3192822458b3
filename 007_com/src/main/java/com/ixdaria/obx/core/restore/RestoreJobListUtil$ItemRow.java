/*
 * A temporary-table row for a tree entry: a parent id, a name and a directory flag, sorted
 * ascending on all three. compareTo orders rows by parent id, then by name, then puts a directory
 * before a file with the same name, so all children of one parent sit together. The constructors
 * turn a null name into "", and the no-arg row has parent -1.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(a = {"lParentId","sName", "bIsDir"}, b = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class RestoreJobListUtil$ItemRow implements Row2<Object>
{
    @Column public long lParentId = -1;
    @Column public String sName = "";
    @Column public boolean bIsDir = false;

    public RestoreJobListUtil$ItemRow()
    {
        // Routes through the main constructor so the defaults match the field initializers.
        this(-1, "", false);
    }

    public RestoreJobListUtil$ItemRow(long parentId, String name, boolean isDir)
    {
        this.lParentId = parentId;
        // Keeps sName non-null for compareTo, but the public field can still be assigned directly.
        this.sName = name != null ? name : "";
        this.bIsDir = isDir;
    }

    public long getParentId() {
        return lParentId;
    }

    public String getName() {
        return sName;
    }

    public boolean isDir() {
        return bIsDir;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other) return 0;
        // A SelectedItemRow passes this check because it is a subclass, and it is then compared on
        // these three fields only.
        if (!(other instanceof RestoreJobListUtil$ItemRow))
            throw new RuntimeException("[ItemRow.compareTo] other is not of ItemRow type!");

        RestoreJobListUtil$ItemRow oItemRow = (RestoreJobListUtil$ItemRow) other;
        // Compares the two parent ids first, so every row under parent 5 sorts before every row
        // under parent 6, whatever their names are.
        int iResult = CompareUtil.compare(lParentId, oItemRow.lParentId);
        if (iResult != 0) return iResult;

        iResult = sName.compareTo(oItemRow.sName);
        if (iResult != 0) return iResult;

        // directories sort before files
        if (bIsDir && !oItemRow.isDir())
            return -1;
        else if (!bIsDir && oItemRow.isDir())
            return 1;
        // Example: the rows (5,"x",true) and (5,"x",false) give -1, so the directory comes first.
        // Two rows with the same flag give 0.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other)
    {
        return compareTo(other) == 0;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#clone()
     */
    @Override
    public Object clone()
    {
        // Copies all three fields into a new row through the getters.
        return new RestoreJobListUtil$ItemRow(getParentId(), getName(), isDir());
    }

    @Override
    public String toString()
    {
        return "[ItemRow] [lParentId=" + lParentId + "] [sName=" + sName + "] [bIsDir=" + bIsDir + "]"; 
    }
}
