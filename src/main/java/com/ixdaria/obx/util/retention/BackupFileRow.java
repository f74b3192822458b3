/*
 * Pairs a backup file with its row position and orders rows by that position only, so sorting
 * gives back row order whatever the files are.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.SortKey;

public class BackupFileRow implements SortKey
{
	private int rowIndex;

	BackupFile backupFile;

	public BackupFileRow()
	{
	}

	public BackupFileRow(int rowIndex, BackupFile backupFile)
	{
		this.rowIndex = rowIndex;
		this.backupFile = backupFile;
	}

	public int compareRows(BackupFileRow other)
	{
		// The same instance compares as equal without a lookup; a null other throws instead of
		// being sorted.
		if (this == other)
			return 0;

		if (other == null)
		{
			throw new RuntimeException("[BackupFileRow.compareTo] other is null!");
		}

		return CompareUtil.compare(rowIndex, other.rowIndex);
	}

	@Override
	public int compareTo(Object obj)
	{
		// An argument that is not a BackupFileRow fails the cast with ClassCastException.
		return compareRows((BackupFileRow)obj);
	}
}
