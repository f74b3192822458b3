/*
 * Stores one row that maps sKey to a field's prior id and name in a column-annotated table record;
 * getCurrName is its only getter, and sKey alone drives comparison.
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
public class SiteListFieldInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "SiteListFieldInfo";

    @Column
    private String sKey;

    @Column
    private String sCurrId;  // the ID of this Field in the dest before the restore was done

    @Column
    private String sCurrName;  // the Name of this Field in the dest before the restore was done

    /**
     * Every column defaults to an empty string, not null.
     */
    public SiteListFieldInfo()
    {
        this("", "", "");
    }

    public SiteListFieldInfo(String sKey, String sCurrId, String sCurrName)
    {
        this.sKey = sKey;
        this.sCurrId = sCurrId;
        this.sCurrName = sCurrName;
    }

    public String getCurrName()
    {
        return sCurrName;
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
     * Comparison uses sKey through StringUtil.compareTo, which keeps row order aligned with the
     * ascending sKey key column. A null or non-SiteListFieldInfo argument fails instanceof and
     * throws.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof SiteListFieldInfo))
        {
            throw new RuntimeException("[SiteListFieldInfo.compareTo] other is not of SiteListFieldInfo type");
        }
        return StringUtil.compareTo(sKey, ((SiteListFieldInfo)other).sKey);
    }

    /**
     * Two rows with sKey "k" and different sCurrName values are equal here. An argument that
     * compareTo rejects makes this throw too.
     */
    @Override
    public boolean equals(Object other)
    {
        return compareTo(other) == 0;
    }

    /**
     * Returns a new row with the same three strings, which compares equal to this one.
     */
    @Override
    public Object clone()
    {
        return new SiteListFieldInfo(sKey, sCurrId, sCurrName);
    }
}
