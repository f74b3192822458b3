/*
 * Stores one row that maps sKey to a list's prior id. Ordering, equality and hashing all derive
 * from sKey, so instances can also work as hash keys.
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
public class SiteListInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "SiteListInfo";

    @Column
    private String sKey;

    @Column
    private String sCurrId;  // the ID of this List in the dest before the restore was done

    /**
     * Both columns default to empty strings.
     */
    public SiteListInfo()
    {
        this("", "");
    }

    public SiteListInfo(String sKey, String sCurrId)
    {
        this.sKey = sKey;
        this.sCurrId = sCurrId;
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
               "[sCurrId=" + sCurrId + "]";
    }

    /**
     * A null or non-SiteListInfo argument throws here. equals screens such arguments out before
     * calling this method.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof SiteListInfo))
        {
            throw new RuntimeException("[SiteListInfo.compareTo] other is not of SiteListInfo type");
        }
        return StringUtil.compareTo(sKey, ((SiteListInfo)other).sKey);
    }

    /**
     * The instanceof guard returns false for null or other types before compareTo can throw. After
     * that, rows are equal exactly when their sKeys compare as 0.
     */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof SiteListInfo))
        {
            return false;
        }
        return compareTo(other) == 0;
    }

    /**
     * Hashes sKey only, and uses 0 for a null key, which keeps it consistent with equals. For
     * example, rows ("a", "1") and ("a", "2") are equal and share "a".hashCode().
     */
    @Override
    public int hashCode()
    {
        return sKey == null ? 0 : sKey.hashCode();
    }

    @Override
    public Object clone()
    {
        return new SiteListInfo(sKey, sCurrId);
    }
}
