/*
 * A row holding one entry's parent path id, name and directory flag, in the form TmpTableUtil
 * reads from and writes to its item table.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CompareUtil;

public class ItemRow implements BackupEntry
{
	public long lParentId;
	public String sName;
	public boolean bIsDir;

	public ItemRow() { this(-1, "", false); }
	public ItemRow(long lParentId, String sName, boolean bIsDir) {
		this.lParentId = lParentId;
		this.sName = (sName != null ? sName : "");
		this.bIsDir = bIsDir;
	}

	public long getParentId() { return lParentId; }

	public String getName() { return sName; }

	public boolean getDir() { return bIsDir; }

	/**
	 * Orders by parent id, then by case-sensitive name, then directories before files. For
	 * example, parent 3 with name "a" as a directory sorts before parent 3 with name "a" as a
	 * file. An argument that is not an ItemRow throws a RuntimeException.
	 */
	@Override
	public int compareTo(Object other) {
		if(this == other)
			return 0;

		if(!(other instanceof ItemRow))
			throw new RuntimeException("[ItemRow.compareTo] other is not of ItemRow type!");

		final ItemRow pr = (ItemRow) other;
		int nCompare = CompareUtil.compare(lParentId, pr.lParentId);
		if(nCompare != 0)
			return nCompare;

		if((nCompare = sName.compareTo(pr.sName)) != 0)
			return nCompare;

		if(bIsDir && !pr.getDir())
			return -1;
		else if(!bIsDir && pr.getDir())
			return 1;

		return 0;
	}

	/**
	 * Equality means the order compares as equal, so null or a non-ItemRow argument raises the
	 * exception from compareTo.
	 */
	@Override
	public boolean equals(Object obj) {
		return compareTo(obj) == 0;
	}

	@Override
	public Object clone() {
		return new ItemRow(getParentId(), getName(), getDir());
	}

	@Override
	public String toString() {
		return "[ItemRow] [lParentId=" + lParentId + "] [sName=" + sName + "] [bIsDir=" + bIsDir + "]";
	}
}
