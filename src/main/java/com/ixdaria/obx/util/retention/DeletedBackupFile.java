/*
 * Value record of a deleted file or directory: ID, directory flag, sub index key and parent path.
 * The ordering groups by sub index key, then puts files before directories, then sorts by parent,
 * then by ID. equals and hashCode use the same four fields, so instances behave consistently in
 * sorted and hashed collections.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.sharepoint.SortKey;

import java.util.Objects;

public class DeletedBackupFile implements SortKey
{
	private long fileId;

	private boolean isDir;

	private int subIndexKey;

	private String parent;

	/**
	 * Skips the checks below, leaving fileId and subIndexKey at 0 and parent null.
	 */
	public DeletedBackupFile()
	{
	}

	public DeletedBackupFile(long fileId, boolean isDir, int subIndexKey, String parent)
	{
		// IDs must be at least 1; the sub index key check below allows zero or more.
		if (fileId <= 0)
		{
			throw new IllegalArgumentException(
				"[PolicyExecutor.DeletedBackupFile] File ID must be positive number: " + fileId);
		}

		if (subIndexKey < 0)
		{
			throw new IllegalArgumentException(
				"[PolicyExecutor.DeletedBackupFile] Sub index key must be positive number: " + subIndexKey);
		}

		this.fileId = fileId;
		this.isDir = isDir;
		this.subIndexKey = subIndexKey;
		this.parent = parent;
	}

	public DeletedBackupFile(DeletedBackupFile deleteBackupFile)
	{
		// Copies go through the checking constructor, so copying an instance built by the
		// no-argument constructor throws because its fileId is 0.
		this(deleteBackupFile.fileId, deleteBackupFile.isDir, deleteBackupFile.subIndexKey,
			 deleteBackupFile.parent);
	}

	public long getFileId()
	{
		return fileId;
	}

	public boolean isDir()
	{
		return isDir;
	}

	public int getSubIndexKey()
	{
		return subIndexKey;
	}

	public String getParent()
	{
		return parent;
	}

	public int compareTo(Object obj)
	{
		if (this == obj)
			return 0;

		// Null also lands here, since instanceof is false for null, so compareTo throws rather
		// than ordering it.
		if (!(obj instanceof DeletedBackupFile))
		{
			throw new RuntimeException("[PolicyExecutor.compareTo] other is not of DeletedBackupFile type!");
		}

		DeletedBackupFile other = (DeletedBackupFile)obj;
		// First compare on sub index key
		int comp = Integer.compare(subIndexKey, other.getSubIndexKey());

		if (comp != 0)
		{
			return comp;
		}

		// Then compare on isDir, parent and file ID
		comp = Boolean.compare(isDir, other.isDir());

		if (comp != 0)
		{
			return comp;
		}

		// Uses String.compareTo, so a null parent on this side throws NullPointerException.
		comp = parent.compareTo(other.getParent());

		if (comp != 0)
		{
			return comp;
		}

		// Example: two files with key 1 and parent "/a" and IDs 5 and 9 give a negative result, so
		// ID 5 sorts first.
		return Long.compare(fileId, other.getFileId());
	}

	/**
	 * Equality follows the ordering, so all four fields must match, and a non-DeletedBackupFile
	 * argument is not equal.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DeletedBackupFile))
			return false;

		return compareTo(obj) == 0;
	}

	public int hashCode()
	{
		// Hashes the same four fields that decide equality, so equal objects give equal hashes.
		return Objects.hash(subIndexKey, isDir, parent, fileId);
	}

	public Object clone()
	{
		return new DeletedBackupFile(this);
	}

	public String toString()
	{
		return "[DeletedBackupFile]" + "[lFileID=" + fileId + "]" + "[bIsDir=" + isDir + "]"
			+ "[iSubIndexKey=" + subIndexKey + "]" + "[sParent=" + parent + "]";
	}
}
