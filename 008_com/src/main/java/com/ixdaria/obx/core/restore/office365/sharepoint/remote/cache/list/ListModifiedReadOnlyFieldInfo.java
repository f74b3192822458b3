/*
 * Keeps an H value, returned by getCurrField, under a string key, in a row sorted ascending by
 * that key. Order and equality come from sKey alone, through StringUtil.compareTo.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.renronor.share.H;

@SortKeys(key = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListModifiedReadOnlyFieldInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListModifiedReadOnlyFieldInfo";

	@PersistedField
	private String sKey;
	@PersistedField
	private H currField;

	/**
	 * Defaults to an empty key and a null H.
	 */
	public ListModifiedReadOnlyFieldInfo()
	{
		this("", null);
	}

	public ListModifiedReadOnlyFieldInfo(String sKey, H currField)
	{
		this.sKey = sKey;
		this.currField = currField;
	}

	public H getCurrField()
	{
		return currField;
	}

	/**
	 * The H value is printed through its own toString, and as "null" when it is absent.
	 */
	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sKey=" + sKey + "]" +
			"[currField=" + currField + "]";
	}

	/**
	 * Throws RuntimeException for null or another type, so equals throws in those cases too.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListModifiedReadOnlyFieldInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListModifiedReadOnlyFieldInfo otherListModifiedReadOnlyFieldInfo = (ListModifiedReadOnlyFieldInfo) other;
			return (StringUtil.compareTo(this.sKey, otherListModifiedReadOnlyFieldInfo.sKey));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * The new row shares the same H reference.
	 */
	@Override
	public Object clone()
	{
		return new ListModifiedReadOnlyFieldInfo(sKey, currField);
	}
}
