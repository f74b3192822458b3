/*
 * Keyed record of a list's current id; sorting and equality use only sKey, and getCurrId exposes
 * the id.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class SiteListInfo
    implements SortKey
{
    private String sKey;

    private String sCurrId;

    /**
     * Starts with an empty key and id.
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
        return this.sCurrId;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[SiteListInfo]");
        buffer.append("[sKey=" + this.sKey + "]");
        buffer.append("[sCurrId=" + this.sCurrId + "]");
        return buffer.toString();
    }

    /**
     * Orders by sKey through StringUtil.compare, so two records with the same key but different
     * ids are equal; any argument that is not a SiteListInfo, null included, throws
     * RuntimeException.
     */
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        if (!(other instanceof SiteListInfo))
        {
            throw new RuntimeException("[SiteListInfo.compareTo] other is not of SiteListInfo type");
        }
        else
        {
            SiteListInfo that = (SiteListInfo) other;
            return StringUtil.compare(this.sKey, that.sKey);
        }
    }

    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    public Object clone()
    {
        return new SiteListInfo(this.sKey, this.sCurrId);
    }
}
