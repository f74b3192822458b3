/*
 * Value record pairing a sort key with a current relative URL. Order and equality use sKey alone
 * through StringUtil.compare, so two views with the same key but different URLs are equal.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ListViewInfo
    implements SortKey
{
    private String sKey;

    private String sCurrRelUrl;

    /**
     * Both fields start as empty strings.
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

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[ListViewInfo]");
        buffer.append("[sKey=" + this.sKey + "]");
        buffer.append("[sCurrRelUrl=" + this.sCurrRelUrl + "]");
        return buffer.toString();
    }

    /**
     * A null or non-ListViewInfo argument throws RuntimeException, and equals inherits that
     * because it only tests compareTo for zero.
     */
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        if (!(other instanceof ListViewInfo))
        {
            throw new RuntimeException("[ListViewInfo.compareTo] other is not of ListViewInfo type");
        }
        else
        {
            ListViewInfo that = (ListViewInfo) other;
            return StringUtil.compare(this.sKey, that.sKey);
        }
    }

    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    public Object clone()
    {
        return new ListViewInfo(this.sKey, this.sCurrRelUrl);
    }
}
