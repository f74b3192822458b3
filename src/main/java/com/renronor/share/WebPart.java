package com.renronor.share;

/**
 * Provide basic web part support.
 */
public abstract class WebPart
{

    protected String type;

    protected String webPartId;

    protected String instanceId;

    protected String zoneId;

    protected String zoneIndex;

    protected String xml;


    protected WebPart()
    {
    }


    // Keep the part after "g_" with underscores turned into dashes
    protected String normalizeId(String id)
    {
        int idx = id.indexOf("g_");
        if (idx >= 0)
        {
            id = id.substring(idx + "g_".length()).replace('_', '-');
        }

        return id;
    }


    @Override
    public String toString()
    {
        return "Type=" + type + ", ZoneId=" + zoneId + ", ZoneIndex=" + zoneIndex;
    }

}
