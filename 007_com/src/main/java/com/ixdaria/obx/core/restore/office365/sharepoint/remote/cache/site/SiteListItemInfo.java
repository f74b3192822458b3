package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

/**
 * List item row keyed and sorted ascending on sKey. The keyColumn string must keep matching the
 * field name.
 */
@TableSpec(
    keyColumn = "sKey",
    sortOrder = TemporaryTable$SortOrder.ASCEND
)
public class SiteListItemInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "SiteListItemInfo";

    @Column
    private String sKey;

    @Column
    private int iCurrId;  // the ID of this ListItem in the dest before the restore was done

    @Column
    private String sCurrTitle;  // the Title of this ListItem in the dest before the restore was done

    /**
     * A default row carries id -1 with an empty key and title.
     */
    public SiteListItemInfo()
    {
        this("", -1, "");
    }

    public SiteListItemInfo(String sKey, int iCurrId, String sCurrTitle)
    {
        this.sKey = sKey;
        this.iCurrId = iCurrId;
        this.sCurrTitle = sCurrTitle;
    }

    public int getCurrId()
    {
        return iCurrId;
    }

    @Override
    public String toString()
    {
        return "[" + CLASS_NAME + "]" +
               "[sKey=" + sKey + "]" +
               "[iCurrId=" + iCurrId + "]" +
               "[sCurrTitle=" + sCurrTitle + "]";
    }

    /**
     * Order and equality use sKey only; iCurrId and sCurrTitle are ignored. In compareTo, a null
     * argument or one of another type throws; equals returns false for it.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof SiteListItemInfo))
        {
            throw new RuntimeException("[SiteListItemInfo.compareTo] other is not of SiteListItemInfo type");
        }
        return StringUtil.compareTo(sKey, ((SiteListItemInfo)other).sKey);
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof SiteListItemInfo))
        {
            return false;
        }
        return compareTo(other) == 0;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode(sKey);
    }

    @Override
    public Object clone()
    {
        return new SiteListItemInfo(sKey, iCurrId, sCurrTitle);
    }
}
