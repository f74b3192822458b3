/*
 * Maps an integer key to an original item ID, readable through getOriId, as a row sorted ascending
 * by the key. Order and equality depend on iKey only, so two rows with the same key and different
 * IDs are equal.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "iKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemTitleToIdInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListItemTitleToIdInfo";

	@PersistedField
	private int iKey;
	@PersistedField
	private int iOriId;

	public ListItemTitleToIdInfo()
	{
		this(-1, -1);
	}

	public ListItemTitleToIdInfo(int iKey, int iOriId)
	{
		this.iKey = iKey;
		this.iOriId = iOriId;
	}

	public int getOriId()
	{
		return iOriId;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[iKey=" + iKey + "]" +
			"[iOriId=" + iOriId + "]";
	}

	/**
	 * Integer.compare returns a positive value for keys 5 and 2. Null or another type throws
	 * RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListItemTitleToIdInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListItemTitleToIdInfo otherListItemTitleToIdInfo = (ListItemTitleToIdInfo) other;
			return (Integer.compare(this.iKey, otherListItemTitleToIdInfo.iKey));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * Both fields are ints, so the copy is fully independent of this row.
	 */
	@Override
	public Object clone()
	{
		return new ListItemTitleToIdInfo(iKey, iOriId);
	}
}
