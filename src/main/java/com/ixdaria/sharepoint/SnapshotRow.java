/*
 * Holds one snapshot entry that SnapshotDao both stores and uses as a search key. insertIfAbsent
 * fills every field; findSnapshot sets only login name, backup set, parent and name; listSnapshots
 * stops at parent; deleteSnapshot sets just login name and backup set. Unset fields stay null or
 * 0.
 */
package com.ixdaria.sharepoint;

/**
 * One snapshot entry. The setters return this so rows can be built in a single chain.
 * Last-modified time and size are 0 when stored through the short setSnapshotRow overload.
 */
public class SnapshotRow extends RecordRow
{
	private String sLoginName;
	private String sBackupSetID;
	private String sParent;
	private String sName;
	private ReplicaFileType type;
	/**
	 * findSnapshot returns a row only when this equals FileExistence.Exist; any other value, or
	 * null, makes it report the snapshot as absent.
	 */
	private FileExistence status;
	private String sSnapshotPath;
	/**
	 * Kept from the first insert: insertIfAbsent does not overwrite time, size or path when a
	 * matching row already exists.
	 */
	private long lastModified;
	private long lSize;

	public SnapshotRow setLoginName(String sLoginName)
	{
		this.sLoginName = sLoginName;
		return this;
	}

	public SnapshotRow setBackupSetId(String backupSetId)
	{
		this.sBackupSetID = backupSetId;
		return this;
	}

	public SnapshotRow setParent(String sParent)
	{
		this.sParent = sParent;
		return this;
	}

	public String getName()
	{
		return sName;
	}

	public SnapshotRow setName(String sName)
	{
		this.sName = sName;
		return this;
	}

	public ReplicaFileType getType()
	{
		return type;
	}

	public SnapshotRow setType(ReplicaFileType type)
	{
		this.type = type;
		return this;
	}

	public FileExistence getStatus()
	{
		return status;
	}

	public SnapshotRow setStatus(FileExistence status)
	{
		this.status = status;
		return this;
	}

	public String getSnapshotPath()
	{
		return sSnapshotPath;
	}

	public SnapshotRow setSnapshotPath(String sSnapshotPath)
	{
		this.sSnapshotPath = sSnapshotPath;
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
		return lSize;
	}

	public SnapshotRow setSize(long lSize)
	{
		this.lSize = lSize;
		return this;
	}
}
