/*
 * Sort key for a deleted backup file, identified by a file ID and a sub index key. Instances are
 * ordered by file ID and then by key, and equals and hashCode use the same pair.
 */
package com.ixdaria.sharepoint;

public class DeletedBackupFile implements SortKey
{
	private long		 fileId;
	private int		 subIndexKey;

	/**
	 * Leaves both fields at 0 without the checks that the other constructor applies.
	 */
	public DeletedBackupFile()
	{
	}

	public DeletedBackupFile(long _fileId, int _subIndexKey)
	{
		if (_fileId <= 0)
		{
			throw new IllegalArgumentException("[IntegrityCheck.DeletedBackupFile] File ID must be positive number: " + _fileId);
		}

		// Only negative keys are rejected, so a key of 0 is accepted.
		if (_subIndexKey < 0)
		{
			throw new IllegalArgumentException("[IntegrityCheck.DeletedBackupFile] Sub index key must be positive number: " + _subIndexKey);
		}

		fileId 					    =	_fileId;
		subIndexKey     					    =	_subIndexKey;
	}

	public DeletedBackupFile(DeletedBackupFile _deletedFile)
	{
		// The copy runs the checks again, so copying an instance made by the no-argument
		// constructor throws.
		this(_deletedFile.fileId, _deletedFile.subIndexKey);
	}

	public long getFileId()
	{
		return fileId;
	}

	public int getSubIndexKey()
	{
		return subIndexKey;
	}

	@Override
	public int compareTo(Object _object)
	{
		if (this == _object)
			return 0;

		if (!(_object instanceof DeletedBackupFile))
		{
			throw new RuntimeException("[DeletedBackupFile.compareTo] other is not of DeletedBackupFile type!");
		}

		DeletedBackupFile deletedFile     =	(DeletedBackupFile)_object;

		int iResult							    =	Long.compare(fileId, deletedFile.getFileId());
		if (iResult != 0) return iResult;

		return Integer.compare(subIndexKey, deletedFile.getSubIndexKey());
	}

	@Override
	public boolean equals(Object _object)
	{
		// The type test comes first, so other types and null give false here instead of the
		// exception that compareTo throws.
		if (!(_object instanceof DeletedBackupFile))
			return false;

		return compareTo(_object) == 0;
	}

	@Override
	public int hashCode()
	{
		return 31 * (int)(fileId ^ (fileId >>> 32)) + subIndexKey;
	}

	@Override
	public Object clone()
	{
		return new DeletedBackupFile(this);
	}

	@Override
	public String toString()
	{
		return "[DeletedBackupFile][lFileID=" + fileId + "][iSubIndexKey=" + subIndexKey + "]";
	}
}
