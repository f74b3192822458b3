/*
 * Stores one row that maps sKey to a content type's prior id and name in a column-annotated table
 * record; only getCurrId exposes a value, and order, equality and copying depend on sKey.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(
    keyColumn = "sKey",
    sortOrder = TemporaryTable$SortOrder.ASCEND
)
public class SiteContentTypeInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "SiteContentTypeInfo";

    @Column
    private String sKey;

    @Column
    private String sCurrId;  // the id of this ContentType in the dest before the restore was done

    @Column
    private String sCurrName;  // the name of this ContentType in the dest before the restore was done

    /**
     * All three columns default to empty strings, so a default row holds no nulls.
     */
    public SiteContentTypeInfo()
    {
        this("", "", "");
    }

    public SiteContentTypeInfo(String sKey, String sCurrId, String sCurrName)
    {
        this.sKey = sKey;
        this.sCurrId = sCurrId;
        this.sCurrName = sCurrName;
    }

    public String getCurrId()
    {
        return sCurrId;
    }

    @Override
    public String toString()
    {
        return "[" + CLASS_NAME + "]" +
               "[sKey=" + sKey + "]" +
               "[sCurrId=" + sCurrId + "]" +
               "[sCurrName=" + sCurrName + "]";
    }

    /**
     * Compares sKey alone, so sCurrId and sCurrName never affect sort position. For example, keys
     * "a" and "b" sort "a" first whatever ids they carry. A null or foreign-typed argument throws
     * RuntimeException.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof SiteContentTypeInfo))
        {
            throw new RuntimeException("[SiteContentTypeInfo.compareTo] other is not of SiteContentTypeInfo type");
        }
        return StringUtil.compareTo(sKey, ((SiteContentTypeInfo)other).sKey);
    }

    /**
     * Delegates to compareTo, so an argument of another type raises the same RuntimeException
     * instead of returning false.
     */
    @Override
    public boolean equals(Object other)
    {
        return compareTo(other) == 0;
    }

    /**
     * Builds a new row from the same field values, so the copy compares equal to the original.
     */
    @Override
    public Object clone()
    {
        return new SiteContentTypeInfo(sKey, sCurrId, sCurrName);
    }
}
