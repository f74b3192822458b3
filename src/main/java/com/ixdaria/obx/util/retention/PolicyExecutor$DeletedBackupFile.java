/*
 * Describes one deleted backup file as a temporary-table row made of file ID, directory flag, sub
 * index key and parent path. The main constructor checks the numbers, and compareTo, equals and
 * hashCode all work from the same four fields, so rows that compare equal are also equal and hash
 * alike.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.ani.db.tmp.Column;

import java.util.Objects;

/**
 * The deleted backup file object
 */
@TableSpec(columns = { "iSubIndexKey", "bIsDir", "sParent", "lFileID" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND, TemporaryTable$SortOrder.ASCEND })
public class PolicyExecutor$DeletedBackupFile implements Row2<Object>
{
	/**
	 * The file ID of the backup file being deleted
	 */
	@Column
	private long lFileID;

	/**
	 * Whether the backup file being deleted is a directory
	 */
	@Column
	private boolean bIsDir;

	/**
	 * Sub index key of the backup file being deleted
	 */
	@Column
	private int iSubIndexKey;

	/**
	 * Parent of the backup file being deleted
	 */
	@Column
	private String sParent;

	// Leaves every field at its default (zero, false, null) and skips the checks of the main
	// constructor.
	public PolicyExecutor$DeletedBackupFile()
	{
		super();
	}

	public PolicyExecutor$DeletedBackupFile(long lFileID, boolean bIsDir, int iSubIndexKey, String sParent)
	{
		super();

		// Zero and negative IDs are rejected, while a sub index key of zero is still accepted
		// below.
		if (lFileID <= 0)
		{
			throw new IllegalArgumentException("[PolicyExecutor.DeletedBackupFile] File ID must be positive number: " + lFileID);
		}

		if (iSubIndexKey < 0)
		{
			throw new IllegalArgumentException("[PolicyExecutor.DeletedBackupFile] Sub index key must be positive number: " + iSubIndexKey);
		}

		this.lFileID = lFileID;
		this.bIsDir = bIsDir;
		this.iSubIndexKey = iSubIndexKey;
		this.sParent = sParent;
	}

	// Goes through the checking constructor, so copying a default-built row, whose ID is zero,
	// throws IllegalArgumentException.
	public PolicyExecutor$DeletedBackupFile(PolicyExecutor$DeletedBackupFile other)
	{
		this(other.lFileID, other.bIsDir, other.iSubIndexKey, other.sParent);
	}

	public long getFileID()
	{
		return lFileID;
	}

	public boolean isDir()
	{
		return bIsDir;
	}

	public int getSubIndexKey()
	{
		return iSubIndexKey;
	}

	public String getParent()
	{
		return sParent;
	}

	@Override
	public int compareTo(Object other)
	{
		if (this == other)
		{
			return 0;
		}
		else if (!(other instanceof PolicyExecutor$DeletedBackupFile))
		{
			throw new RuntimeException("[PolicyExecutor.compareTo] other is not of DeletedBackupFile type!");
		}

		PolicyExecutor$DeletedBackupFile dbf = (PolicyExecutor$DeletedBackupFile) other;
		// Sub-index key controls the order of sorted result first
		int itResult = Integer.compare(iSubIndexKey, dbf.getSubIndexKey());
		if (itResult != 0)
		{
			return itResult;
		}

		// Boolean.compare puts false first, so among rows with equal sub index keys files sort
		// before directories; for example, isDir false against true gives -1.
		itResult = Boolean.compare(bIsDir, dbf.isDir());
		if (itResult != 0)
		{
			return itResult;
		}

		// A null parent on either side throws NullPointerException here.
		itResult = sParent.compareTo(dbf.getParent());
		if (itResult != 0)
		{
			return itResult;
		}

		// Long.compare avoids the overflow that subtracting two large IDs could cause.
		return Long.compare(lFileID, dbf.getFileID());
	}

	@Override
	public boolean equals(Object other)
	{
		// Equality follows compareTo; null or another type is not equal.
		if (!(other instanceof PolicyExecutor$DeletedBackupFile))
		{
			return false;
		}

		return compareTo(other) == 0;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(iSubIndexKey, bIsDir, sParent, lFileID);
	}

	@Override
	public Object clone()
	{
		return new PolicyExecutor$DeletedBackupFile(this);
	}

	@Override
	public String toString()
	{
		return "[DeletedBackupFile]" + "[lFileID=" + lFileID + "][bIsDir=" + bIsDir + "][iSubIndexKey=" + iSubIndexKey + "][sParent=" + sParent + "]";
	}
}
