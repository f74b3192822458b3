/*
 * Pairs a string key with an L value, returned by getValue, as a row sorted ascending by the key.
 * The value takes no part in ordering or equality; StringUtil.compareTo on sKey decides both.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.renronor.share.L;

@SortKeys(key = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListKnownNullFieldValueInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListKnownNullFieldValueInfo";

	@PersistedField
	private String sKey;
	@PersistedField
	private L value;

	/**
	 * Defaults to an empty key and a null value.
	 */
	public ListKnownNullFieldValueInfo()
	{
		this("", null);
	}

	public ListKnownNullFieldValueInfo(String sKey, L value)
	{
		this.sKey = sKey;
		this.value = value;
	}

	public L getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sKey=" + sKey + "]" +
			"[value=" + value + "]";
	}

	/**
	 * A null argument, or one of another type, throws RuntimeException before any key comparison.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListKnownNullFieldValueInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListKnownNullFieldValueInfo otherNamedItem = (ListKnownNullFieldValueInfo) other;
			return (StringUtil.compareTo(this.sKey, otherNamedItem.sKey));
		}
	}

	/**
	 * Equals therefore throws for those arguments as well.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * The copy holds the same L reference as this row.
	 */
	@Override
	public Object clone()
	{
		return new ListKnownNullFieldValueInfo(sKey, value);
	}
}
