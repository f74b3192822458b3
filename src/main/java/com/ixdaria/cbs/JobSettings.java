/*
 * Holds one job's descriptive settings as plain mutable fields with a getter and setter for each:
 * a label, a format version, a source path, start and end times, and owner, server, host, region
 * and cluster names. Nothing here validates values, links fields to each other or shares state
 * between instances.
 */
package com.ixdaria.cbs;

public class JobSettings
{
    private String label;
    private String formatVersion;
    private String sourcePath;
    private long startTime;
    private long endTime;
    private String ownerName;
    private String serverName;
    private String hostName;
    private String regionName;
    private String clusterName;

    /**
     * Every string field starts as an empty string rather than null, the format version starts as
     * "10", and both times start at -1. A reader therefore gets non-null strings until a setter is
     * given null, and both times read -1 until they are set.
     */
    public JobSettings()
    {
        label = "";
        formatVersion = "10";
        sourcePath = "";
        startTime = -1;
        endTime = -1;
        ownerName = "";
        serverName = "";
        hostName = "";
        regionName = "";
        clusterName = "";
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getFormatVersion()
    {
        return formatVersion;
    }

    /**
     * The version is kept as a string and is never parsed here, so a value such as "abc" is stored
     * just as it is.
     */
    public void setFormatVersion(String formatVersion)
    {
        this.formatVersion = formatVersion;
    }

    public String getSourcePath()
    {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath)
    {
        this.sourcePath = sourcePath;
    }

    public long getStartTime()
    {
        return startTime;
    }

    /**
     * The value is stored as given, and nothing checks it against endTime or rejects negative
     * values.
     */
    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public void setOwnerName(String ownerName)
    {
        this.ownerName = ownerName;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public String getRegionName()
    {
        return regionName;
    }

    public void setRegionName(String regionName)
    {
        this.regionName = regionName;
    }

    public String getClusterName()
    {
        return clusterName;
    }

    public void setClusterName(String clusterName)
    {
        this.clusterName = clusterName;
    }
}
