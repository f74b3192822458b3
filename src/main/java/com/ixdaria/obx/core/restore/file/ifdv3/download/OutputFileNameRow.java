package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

/**
 * Temporary table row mapping a file ID to an output file name.
 */
@SortKeys(key = "lFileID", order = TemporaryTable$SortOrder.ASCEND)
public class OutputFileNameRow implements TableRow
{
	/** File ID; rows are sorted by it */
	@PersistedField
	private long lFileID;

	/** Output file name */
	@PersistedField
	private String sName;

	public OutputFileNameRow()
	{
		super();
	}

	public OutputFileNameRow(long lFileID)
	{
		super();
		this.lFileID = lFileID;
	}

	public OutputFileNameRow(long lFileID, String sName)
	{
		super();
		this.lFileID = lFileID;
		this.sName = sName;
	}

	public String getName()
	{
		return sName;
	}

	/**
	 * Orders rows by file ID only. Rows with the same ID but different names compare as equal.
	 */
	public int compareByFileId(OutputFileNameRow rec)
	{
		return Long.compare(lFileID, rec.lFileID);
	}

	/**
	 * Needed because of the SortKeys order on lFileID. A row of any other type throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o)
	{
		return compareByFileId((OutputFileNameRow)o);
	}
}
