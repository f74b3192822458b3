/*
 * Row of replica status data: key fields, a log sequence, file size, change mode, source and
 * destination parents, name and checksum. Every setter returns this, so ReplicaStatusDao fills a
 * row in one chained expression. The login and backup set ID have setters but no getters in this
 * class.
 */
package com.ixdaria.sharepoint;

public class ReplicaStatusRow extends RecordRow
{
    /**
     * Together with backupSetId, this is the key ReplicaStatusDao sets alone when building filter
     * rows for findRow and countRows.
     */
    private String loginName;
    private String backupSetId;
    private int logSeq;
    /**
     * A long, so sizes beyond int range fit.
     */
    private long fileSize;
    /**
     * Change mode of the file, passed in unchanged by ReplicaStatusDao.insert.
     */
    private FileChange mode;
    private String srcParent;
    private String destParent;
    private String name;
    private String checksum;

    public ReplicaStatusRow setLoginName(String loginName)
    {
        this.loginName = loginName;
        return this;
    }

    public ReplicaStatusRow setBackupSetId(String backupSetId)
    {
        this.backupSetId = backupSetId;
        return this;
    }

    public int getLogSeq()
    {
        return logSeq;
    }

    public ReplicaStatusRow setLogSeq(int logSeq)
    {
        this.logSeq = logSeq;
        return this;
    }

    public ReplicaStatusRow setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public ReplicaStatusRow setMode(FileChange mode)
    {
        this.mode = mode;
        return this;
    }

    public FileChange getMode()
    {
        return mode;
    }

    public String getSrcParent()
    {
        return srcParent;
    }

    public ReplicaStatusRow setSrcParent(String srcParent)
    {
        this.srcParent = srcParent;
        return this;
    }

    public String getDestParent()
    {
        return destParent;
    }

    public ReplicaStatusRow setDestParent(String destParent)
    {
        this.destParent = destParent;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public ReplicaStatusRow setName(String name)
    {
        this.name = name;
        return this;
    }

    public String getChecksum()
    {
        return checksum;
    }

    public ReplicaStatusRow setChecksum(String checksum)
    {
        this.checksum = checksum;
        return this;
    }
}
