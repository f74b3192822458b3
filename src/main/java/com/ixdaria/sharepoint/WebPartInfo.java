/*
 * Common fields of a parsed web part. normalizeInstanceId turns an id such as "g_ab_cd" into
 * "ab-cd" and leaves ids without g_ unchanged.
 */
package com.ixdaria.sharepoint;

public abstract class WebPartInfo
{
    protected String type;
    protected String webPartId;
    protected String instanceId;
    protected String zoneId;
    protected String zoneIndex;
    protected String xml;

    protected String normalizeInstanceId(String id)
    {
        int nIndex;
        if ((nIndex = id.indexOf("g_")) >= 0) id = id.substring(nIndex + "g_".length()).replace('_', '-');
        return id;
    }

    public String toString()
    {
        return "Type=" + type + ", ZoneId=" + zoneId + ", ZoneIndex=" + zoneIndex;
    }
}
