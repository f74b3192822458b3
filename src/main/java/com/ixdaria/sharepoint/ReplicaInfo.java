/*
 * Serializable holder of a replication entry's settings, exposing protected fields through getters
 * only. Values are set by subclasses or same-package code. Four getters (backup set ID,
 * description, comment and message) return "" instead of null. The others return the field as
 * stored, null included. The list getters return the stored raw-typed lists themselves, so callers
 * share them.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.List;

public class ReplicaInfo implements Serializable
{
    protected String loginName;
    protected String backupSetId;
    protected IdentifierTriple destination;
    protected String srcParent;
    protected String destParent;
    protected String name;
    protected String remark;
    protected String description;
    protected String comment;
    protected String status;
    protected ContentBody schedule;
    protected String owner;
    protected List files;
    protected List dirs;
    protected String tag;
    protected List entries;
    protected String version;
    protected ReplicaOptions options;
    protected String message;
    protected SerializableBase credentials;
    protected String region;
    protected PlainModel retention;

    public String getLoginName()
    {
        return loginName;
    }

    public String getBackupSetId()
    {
        // Null becomes "", so callers can compare or concatenate it without a null check.
        return (backupSetId != null) ? backupSetId : "";
    }

    public IdentifierTriple getDestination()
    {
        return destination;
    }

    public String getSrcParent()
    {
        return srcParent;
    }

    public String getDestParent()
    {
        return destParent;
    }

    public String getName()
    {
        return name;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getDescription()
    {
        return (description != null) ? description : "";
    }

    public String getComment()
    {
        return (comment != null) ? comment : "";
    }

    public String getStatus()
    {
        return status;
    }

    public ContentBody getSchedule()
    {
        return schedule;
    }

    public String getOwner()
    {
        return owner;
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List getFiles()
    {
        return files;
    }

    public List getDirs()
    {
        return dirs;
    }

    public String getTag()
    {
        return tag;
    }

    public List getEntries()
    {
        return entries;
    }

    public String getVersion()
    {
        return version;
    }

    public ReplicaOptions getOptions()
    {
        return options;
    }

    public String getMessage()
    {
        // A missing message is reported as "".
        if (message == null)
        {
            return "";
        }
        return message;
    }

    public SerializableBase getCredentials()
    {
        return credentials;
    }

    public String getRegion()
    {
        return region;
    }

    public PlainModel getRetention()
    {
        return retention;
    }

}
