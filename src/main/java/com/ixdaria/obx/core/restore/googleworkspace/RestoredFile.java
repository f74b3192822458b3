/*
 * Temporary-table row that pairs an original item ID with the location it was restored to. Rows
 * sort ascending by sOriginalId, and comparison looks only at that field.
 */
package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(field = "sOriginalId", order = TemporaryTable$SortOrder.ASCEND)
public class RestoredFile implements TableRow
{
	@PersistedField
	private String sOriginalId;

	@PersistedField
	private String sRestoredLoc;

	private RestoredFile()
	{

	}

	private RestoredFile(String sOriginalId)
	{
		requireNonEmpty(sOriginalId, "sOriginalId");
		this.sOriginalId = sOriginalId;
	}

	public RestoredFile(String sOriginalId, String sRestoredLoc)
	{
		// Both values must be non-empty; ResourceIdCallback supplies the local file name when no
		// override ID is set.
		requireNonEmpty(sOriginalId, "sOriginalId");
		requireNonEmpty(sRestoredLoc, "sRestoredLoc");

		this.sOriginalId = sOriginalId;
		this.sRestoredLoc = sRestoredLoc;
	}

	private void requireNonEmpty(String sValue, String sFieldName)
	{
		if (sValue == null || sValue.isEmpty())
		{
			throw new IllegalArgumentException("[RestoredFile] " + sFieldName + " cannot be null or empty");
		}
	}

	/**
	 * Builds a row with no restored location; because comparison ignores sRestoredLoc, it orders
	 * exactly like any stored row with the same original ID.
	 */
	public static RestoredFile fromOriginalId(String sOriginalId)
	{
		return new RestoredFile(sOriginalId);
	}

	public String getRestoredLoc()
	{
		return this.sRestoredLoc;
	}

	public int compareByOriginalId(RestoredFile o)
	{
		return StringUtil.compareTo(this.sOriginalId, o != null ? o.sOriginalId : null);
	}

	@Override
	public String toString()
	{
		return "RestoredFile{"
				+ "sOriginalId='" + sOriginalId + '\''
				+ ", sRestoredLoc='" + sRestoredLoc + '\''
				+ '}';
	}

	@Override
	public int compareTo(Object o)
	{
		// Throws ClassCastException for any argument that is not a RestoredFile.
		return compareByOriginalId((RestoredFile) o);
	}
}
