/*
 * Keyed record holding a site's current id and two TimeZoneInfo values. Instances sort and compare
 * equal by sKey alone, and the id is read back through getCurrId.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class SiteInfo
    implements SortKey
{
    private String sKey;

    private String sCurrId;

    private TimeZoneInfo oriTimeZone;

    private TimeZoneInfo currTimeZone;

    public SiteInfo()
    {
        // Empty key and id, with both time zones null.
        this("", "", null, null);
    }

    public SiteInfo(String sKey, String sCurrId, TimeZoneInfo oriTimeZone, TimeZoneInfo currTimeZone)
    {
        this.sKey = sKey;
        this.sCurrId = sCurrId;
        this.oriTimeZone = oriTimeZone;
        this.currTimeZone = currTimeZone;
    }

    public String getCurrId()
    {
        return this.sCurrId;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[SiteInfo]");
        buffer.append("[sKey=" + this.sKey + "]");
        buffer.append("[sCurrId=" + this.sCurrId + "]");
        // A null zone prints as the literal NULL instead of having toString called on it.
        buffer.append("[oriTimeZone=" + (this.oriTimeZone != null ? this.oriTimeZone.toString() : "NULL") + "]");
        buffer.append("[currTimeZone=" + (this.currTimeZone != null ? this.currTimeZone.toString() : "NULL") + "]");
        return buffer.toString();
    }

    /**
     * Orders by sKey through StringUtil.compare; the id and time zones play no part, and a null or
     * foreign argument throws RuntimeException.
     */
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        if (!(other instanceof SiteInfo))
        {
            throw new RuntimeException("[SiteInfo.compareTo] other is not of SiteInfo type");
        }
        else
        {
            SiteInfo that = (SiteInfo) other;
            return StringUtil.compare(this.sKey, that.sKey);
        }
    }

    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    /**
     * The copy shares the same TimeZoneInfo objects with the original.
     */
    public Object clone()
    {
        return new SiteInfo(this.sKey, this.sCurrId, this.oriTimeZone, this.currTimeZone);
    }
}
