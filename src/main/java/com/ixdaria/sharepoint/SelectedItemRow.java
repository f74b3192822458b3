/*
 * Extends ItemRow with the job id it was selected from and a handled flag. compareTo orders by
 * parent id, name, job id and then puts directories first, so the same item under two jobs gives
 * two distinct rows. The handled flag plays no part in ordering or equality. The inherited
 * hashCode ignores the job id, which still agrees with equals.
 */
package com.ixdaria.sharepoint;

public class SelectedItemRow
        extends ItemRow
{
    public long jobId;
    public boolean handled;

    public SelectedItemRow()
    {
        this(-1, "", false, -1, false);
    }

    public SelectedItemRow(long lParentId, String sName, boolean bIsDir, long lByJob, boolean bIsHandled)
    {
        super(lParentId, sName, bIsDir);
        this.jobId = lByJob;
        this.handled = bIsHandled;
    }

    public long getJobId()
    {
        return jobId;
    }

    public boolean isHandled()
    {
        return handled;
    }

    @Override
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }

        // equals, inherited from ItemRow, lets any ItemRow through to this method, which then
        // requires a SelectedItemRow.
        if (!(o instanceof SelectedItemRow))
        {
            throw new RuntimeException("[SelectedItemRow.compareTo] other is not of SelectedItemRow type!");
        }

        SelectedItemRow u = (SelectedItemRow) o;

        int cmp = com.ixdaria.afc.util.NumberUtil.compare(this.parentId, u.parentId);
        if (cmp != 0)
        {
            return cmp;
        }

        cmp = this.name.compareTo(u.name);
        if (cmp != 0)
        {
            return cmp;
        }

        // The job id is compared before the directory flag, so a file from a lower job id sorts
        // ahead of a directory from a higher one.
        cmp = com.ixdaria.afc.util.NumberUtil.compare(this.jobId, u.jobId);
        if (cmp != 0)
        {
            return cmp;
        }

        if (this.dir && !u.isDir())
        {
            return -1;
        }
        else if (!this.dir && u.isDir())
        {
            return 1;
        }

        return 0;
    }

    @Override
    public Object clone()
    {
        return new SelectedItemRow(getParentId(), getName(), isDir(), getJobId(), isHandled());
    }

    @Override
    public String toString()
    {
        return "[SelectedItemRow]" +
                " [lParentId=" + parentId + "]" +
                " [sName=" + name + "]" +
                " [bIsDir=" + dir + "]" +
                " [lByJob=" + jobId + "]" +
                " [bIsHandled=" + handled + "]";
    }
}
