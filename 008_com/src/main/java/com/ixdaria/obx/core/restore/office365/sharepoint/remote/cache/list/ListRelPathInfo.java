/*
 * Maps a string key to the relative URL to restore to, returned by getRestoreRelativeUrl, as a row
 * sorted ascending by the key. The URL is ignored by compareTo and equals, so two rows with the
 * same key count as equal whatever their URLs.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListRelPathInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListRelPathInfo";

	@PersistedField
	private String sKey;
	@PersistedField
	private String sRestoreRelativeUrl;

	/**
	 * Both strings default to empty.
	 */
	public ListRelPathInfo()
	{
		this("", "");
	}

	public ListRelPathInfo(String sKey, String sRestoreRelativeUrl)
	{
		this.sKey = sKey;
		this.sRestoreRelativeUrl = sRestoreRelativeUrl;
	}

	public String getRestoreRelativeUrl()
	{
		return sRestoreRelativeUrl;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sKey=" + sKey + "]" +
			"[sRestoreRelativeUrl=" + sRestoreRelativeUrl + "]";
	}

	/**
	 * StringUtil.compareTo on sKey gives the result. Null or another type throws RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListRelPathInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListRelPathInfo otherListRelPathInfo = (ListRelPathInfo) other;
			return (StringUtil.compareTo(this.sKey, otherListRelPathInfo.sKey));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * Strings are immutable, so the copy cannot be changed through this row.
	 */
	@Override
	public Object clone()
	{
		return new ListRelPathInfo(sKey, sRestoreRelativeUrl);
	}
}
