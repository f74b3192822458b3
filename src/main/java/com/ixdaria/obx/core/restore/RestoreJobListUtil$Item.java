package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

/**
 * Table rows sort by path and then by job ID, the same order that compareTo uses.
 */
@SortKeys(fields = { "sPath", "lByJob" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class RestoreJobListUtil$Item implements TableRow<Object>
{
    @PersistedField
    public String sPath;
    @PersistedField
    public Long lByJob;

    @SuppressWarnings("unused")
    public RestoreJobListUtil$Item()
    {
    }

    /**
     * Path mapped with the job ID.
     * 
     * @param sPath the path of the file
     * @param lByJob the job ID
     */
    public RestoreJobListUtil$Item(String sPath, long lByJob)
    {
        this.sPath = sPath;
        this.lByJob = lByJob;
    }

    public RestoreJobListUtil$Item(RestoreJobListUtil$Item rItem)
    {
        this(rItem.getSPath(), rItem.getLByJob());
    }

    public String getSPath()
    {
        return sPath;
    }

    public long getLByJob()
    {
        return lByJob;
    }

    @Override
    public int compareTo(Object o)
    {
        // Throws a RuntimeException when compared with any other type, and a NullPointerException
        // when sPath or lByJob is null, as the no-argument constructor leaves them.
        if (this == o)
            return 0;

        if (!(o instanceof RestoreJobListUtil$Item))
            throw new RuntimeException("[SelectedItem.compareTo] other is not of SelectedItem type!");

        RestoreJobListUtil$Item rItem = (RestoreJobListUtil$Item) o;

        // By path
        if (0 != this.sPath.compareTo(rItem.sPath))
        {
            return this.sPath.compareTo(rItem.sPath);
        }

        // By "by job"
        if (0 != this.lByJob.compareTo(rItem.lByJob))
        {
            return this.lByJob.compareTo(rItem.lByJob);
        }
        return 0;
    }

    /**
     * Checks if two SelectedItem objects are equal.
     * 
     * @param o The object to compare with this instance.
     * @return true if this instance is equal to the specified object of the same type, otherwise false.
     */
    @Override
    public boolean equals(Object o)
    {
        // Equality follows compareTo; another type is not equal, and hashCode matches it.
        if (!(o instanceof RestoreJobListUtil$Item))
            return false;

        return this.compareTo(o) == 0;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(sPath, lByJob);
    }

    @Override
    public Object clone()
    {
        return new RestoreJobListUtil$Item(this);
    }

    @Override
    public String toString()
    {
        return "[SelectedItem][sPath=" + sPath + "][lByJob=" + lByJob + "]";
    }
}
