/*
 * A temporary-table row keyed by a path string and a job number, and its TableSpec declares both
 * columns as the ascending sort key. compareTo orders rows by sPath and then by lByJob. equals and
 * clone build on compareTo, so two items are equal exactly when both fields match.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(a = {"sPath","lByJob"}, b = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class RestoreJobListUtil$Item implements Row2<Object> {

    // Both fields stay null after the no-arg constructor, and getByJob unboxes lByJob, so it
    // throws NullPointerException until lByJob is set.
    @Column public String sPath = null;
    @Column public Long lByJob = null;

    public RestoreJobListUtil$Item()
    {
    }

    public RestoreJobListUtil$Item(String name, long job)
    {
        this.sPath = name;
        this.lByJob = job;
    }

    public RestoreJobListUtil$Item(RestoreJobListUtil$Item item)
    {
        this(item.getPath(), item.getByJob());
    }

    public String getPath() {
        return sPath;
    }

    public long getByJob() {
        return lByJob;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.afc.db.tmp.Row2#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other) return 0;
        // Any other type throws instead of ordering, and since equals delegates here, equals with
        // a non-Item argument throws too.
        if (!(other instanceof RestoreJobListUtil$Item))
            throw new RuntimeException("[SelectedItem.compareTo] other is not of SelectedItem type!");

        RestoreJobListUtil$Item oSelectedObj = (RestoreJobListUtil$Item) other;

        // String.compareTo compares UTF-16 code units, so for example "B/x" sorts before "a/x",
        // and "a" sorts before "a/b".
        int iResult = sPath.compareTo(oSelectedObj.sPath);
        if (iResult != 0) return iResult;

        // -1 if less than, 1 if greater than, 0 if equal
        iResult = lByJob.compareTo(oSelectedObj.lByJob);
        if (iResult != 0) return iResult;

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
        // The copy is built through the getters, so it holds the same path and job in new fields.
        return new RestoreJobListUtil$Item(this);
    }

    @Override
    public String toString()
    {
        return "[SelectedItem][sPath=" + sPath + "][lByJob=" + lByJob + "]";
    }
}
