package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

/**
 * The index columns match the compareTo keys: file ID, then sub index key.
 */
@SortKeys(columns = { "lFileID", "iSubIndexKey" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class IntegrityCheck$DeletedBackupFile implements Row2
{
	@Column
	private long lFileID;
	
	@Column
	private int iSubIndexKey;

	public IntegrityCheck$DeletedBackupFile()
	{
	}

	public IntegrityCheck$DeletedBackupFile(long fileId, int subIndexKey)
	{
		// File ID must be at least 1 and sub index key at least 0, so a key of 0 is accepted.
		if (fileId <= 0)
			throw new IllegalArgumentException("[IntegrityCheck$DeletedBackupFile] File ID must be positive number: " + fileId);
		
		if (subIndexKey < 0)
			throw new IllegalArgumentException("[IntegrityCheck$DeletedBackupFile] Sub index key must be positive number: " + subIndexKey);
		
		this.lFileID = fileId;
		this.iSubIndexKey = subIndexKey;
	}

	public IntegrityCheck$DeletedBackupFile(IntegrityCheck$DeletedBackupFile f)
	{
		// The checks run again here, so an instance from the no-argument constructor, with file ID
		// 0, cannot be copied or cloned.
		this (f.lFileID, f.iSubIndexKey);		
	}

	public long getFileID()
	{
		return lFileID;
	}

	public int getSubIndexKey()
	{
		return iSubIndexKey;
	}
	
	/**
	 * Compare this object with another object to determine which is less.
	 * 
	 * @param obj the other deleted backup file object to be compared to.
	 * @return 1 if this object is greater, -1 if this object is less, 0 if both objects are equals.
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (this == obj)
			return 0;
		
		if (!(obj instanceof IntegrityCheck$DeletedBackupFile))
			throw new RuntimeException("[DeletedBackupFile.compareTo] other is not of DeletedBackupFile type!");
		
		IntegrityCheck$DeletedBackupFile dbf = (IntegrityCheck$DeletedBackupFile)obj;
		// Long.compare avoids the overflow that subtracting two IDs could cause.
		int result = Long.compare(lFileID, dbf.getFileID());
		if (result != 0)
			return result;

		return Integer.compare(iSubIndexKey, dbf.getSubIndexKey());
	}
	
	/**
	 * Check if this object is equals to another object.
	 * 
	 * @param obj the other object to be compared to.
	 * @return true if the two objects equals, false otherwise.
	 */	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof IntegrityCheck$DeletedBackupFile))
			return false;

		return compareTo(obj) == 0;
	}

	@Override
	public int hashCode()
	{
		return 31 * (int)(lFileID ^ (lFileID >>> 32)) + iSubIndexKey;
	}
	
	@Override
	public Object clone()
	{
		return new IntegrityCheck$DeletedBackupFile(this);
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[DeletedBackupFile]");
		sb.append("[lFileID=").append(lFileID).append("]");
		sb.append("[iSubIndexKey=").append(iSubIndexKey).append("]");
		return sb.toString();
	}
}
