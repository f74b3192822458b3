/*
 * Stores one row that maps sKey to sCurrRelUrl in a column-annotated table record; ordering,
 * equality and cloning all go through sKey alone.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(
    keyColumn = "sKey",
    sortOrder = TemporaryTable$SortOrder.ASCEND
)
public class ListViewInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "ListViewInfo";

    @Column
    private String sKey;

    @Column
    private String sCurrRelUrl;  // the relative URL of this ListView in the dest before the restore was done

    /**
     * Both columns default to empty strings, not null.
     */
    public ListViewInfo()
    {
        this("", "");
    }

    public ListViewInfo(String sKey, String sCurrRelUrl)
    {
        this.sKey = sKey;
        this.sCurrRelUrl = sCurrRelUrl;
    }

    @Override
    public String toString()
    {
        return "[" + CLASS_NAME + "]" +
               "[sKey=" + sKey + "]" +
               "[sCurrRelUrl=" + sCurrRelUrl + "]";
    }

    /**
     * Orders by sKey only, which matches the sKey key column and the ascending order declared in
     * TableSpec. A null or non-ListViewInfo argument fails the instanceof test and throws.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof ListViewInfo))
        {
            throw new RuntimeException("[ListViewInfo.compareTo] other is not of ListViewInfo type");
        }
        return StringUtil.compareTo(sKey, ((ListViewInfo)other).sKey);
    }

    /**
     * Rows with the same sKey but different sCurrRelUrl count as equal. Any argument that
     * compareTo rejects makes this call throw as well.
     */
    @Override
    public boolean equals(Object other)
    {
        return compareTo(other) == 0;
    }

    @Override
    public Object clone()
    {
        return new ListViewInfo(sKey, sCurrRelUrl);
    }
}
