/*
 * Holds one snapshot entry keyed by login name, backup set, parent path and name, with its file
 * type, entry type, snapshot copy path, last-modified time and size. Setters return the row for
 * chaining. SnapshotRowDao fills only the key fields it needs for lookup, delete and list samples,
 * and fills every field for an insert. The first three key fields have setters but no getters
 * here.
 */
package com.ixdaria.sharepoint;

public class SnapshotRow extends BaseRow {

    private String loginName;

    private String backupSetId;

    private String parent;

    private String name;

    private ReplicaFileType fileType;

    /**
     * SnapshotRowDao.getSnapshotRow hands back a row only when this is FileExistence.Exist.
     */
    private FileExistence entryType;

    /**
     * Null, with last-modified time and size 0, when the entry came through the short
     * setSnapshotRow overload in ReplicateDB.
     */
    private String snapshotPath;

    private long lastModified;

    private long size;

    public SnapshotRow setLoginName(String loginName)
    {
        this.loginName = loginName;
        return this;
    }

    public SnapshotRow setBackupSetId(String backupSetId)
    {
        this.backupSetId = backupSetId;
        return this;
    }

    public SnapshotRow setParent(String parent)
    {
        this.parent = parent;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public SnapshotRow setName(String name)
    {
        this.name = name;
        return this;
    }

    public ReplicaFileType getFileType()
    {
        return fileType;
    }

    public SnapshotRow setFileType(ReplicaFileType fileType)
    {
        this.fileType = fileType;
        return this;
    }

    public FileExistence getEntryType()
    {
        return entryType;
    }

    public SnapshotRow setEntryType(FileExistence entryType)
    {
        this.entryType = entryType;
        return this;
    }

    public String getSnapshotPath()
    {
        return snapshotPath;
    }

    public SnapshotRow setSnapshotPath(String snapshotPath)
    {
        this.snapshotPath = snapshotPath;
        return this;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public SnapshotRow setLastModified(long lastModified)
    {
        this.lastModified = lastModified;
        return this;
    }

    public long getSize()
    {
        return size;
    }

    public SnapshotRow setSize(long size)
    {
        this.size = size;
        return this;
    }
}
