/*
 * Keyed record of a field's current id and current name. Sorting and equality rely on sKey alone,
 * and the name is read back through getCurrName.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class SiteListFieldInfo
    implements SortKey
{
    private String sKey;

    private String sCurrId;

    private String sCurrName;

    /**
     * Starts with empty strings for the key, id and name.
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
        return this.sCurrName;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[SiteListFieldInfo]");
        buffer.append("[sKey=" + this.sKey + "]");
        buffer.append("[sCurrId=" + this.sCurrId + "]");
        buffer.append("[sCurrName=" + this.sCurrName + "]");
        return buffer.toString();
    }

    /**
     * Compares sKey with StringUtil.compare, so records with equal keys compare 0 even when their
     * ids or names differ; a null or non-SiteListFieldInfo argument throws RuntimeException.
     */
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        if (!(other instanceof SiteListFieldInfo))
        {
            throw new RuntimeException("[SiteListFieldInfo.compareTo] other is not of SiteListFieldInfo type");
        }
        else
        {
            SiteListFieldInfo that = (SiteListFieldInfo) other;
            return StringUtil.compare(this.sKey, that.sKey);
        }
    }

    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    /**
     * The copy reuses the same three String references.
     */
    public Object clone()
    {
        return new SiteListFieldInfo(this.sKey, this.sCurrId, this.sCurrName);
    }
}
