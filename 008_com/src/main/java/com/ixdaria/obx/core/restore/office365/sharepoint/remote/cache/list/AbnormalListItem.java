/*
 * Holds one row that pairs a path string with a status value, in a table whose rows are ordered by
 * that path. The @SortKeys key, compareTo and equals all go by sPath alone, so two rows with the
 * same path and different statuses compare as equal.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "sPath", order = TemporaryTable$SortOrder.ASCEND)
public class AbnormalListItem implements TableRow<Object>
{
	public static final String CLASS_NAME = "AbnormalListItem";

	@PersistedField
	private String sPath;
	@PersistedField
	private AbnormalListItem$Status status;

	public AbnormalListItem()
	{
		this(null, null);
	}

	public AbnormalListItem(String sPath, AbnormalListItem$Status status)
	{
		this.sPath = sPath;
		this.status = status;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sPath=" + sPath + "]" +
			"[status=" + status + "]";
	}

	/**
	 * Orders rows by sPath through StringUtil.compareTo. An argument that is not an
	 * AbnormalListItem, null included, throws RuntimeException instead of returning a result.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof AbnormalListItem))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			AbnormalListItem otherAbnormalListItem = (AbnormalListItem) other;
			return ( StringUtil.compareTo(this.sPath, otherAbnormalListItem.sPath) );
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	@Override
	public Object clone()
	{
		return new AbnormalListItem(sPath, status);
	}
}
