/*
 * Maps a string key to an item's current integer ID and title, as a row sorted ascending by that
 * key. Only sKey decides order and equality.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListItemInfo";

	@PersistedField
	private String sKey;
	@PersistedField
	private int iCurrId;
	@PersistedField
	private String sCurrTitle;

	/**
	 * Defaults to an empty key and title and an ID of -1.
	 */
	public ListItemInfo()
	{
		this("", -1, "");
	}

	public ListItemInfo(String sKey, int iCurrId, String sCurrTitle)
	{
		this.sKey = sKey;
		this.iCurrId = iCurrId;
		this.sCurrTitle = sCurrTitle;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sKey=" + sKey + "]" +
			"[iCurrId=" + iCurrId + "]" +
			"[sCurrTitle=" + sCurrTitle + "]";
	}

	/**
	 * Compares keys with StringUtil.compareTo. Any argument that is not a ListItemInfo, null
	 * included, throws RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListItemInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListItemInfo otherSubscription = (ListItemInfo) other;
			return (StringUtil.compareTo(this.sKey, otherSubscription.sKey));
		}
	}

	/**
	 * Because compareTo throws on other types, equals throws too rather than answering false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	@Override
	public Object clone()
	{
		return new ListItemInfo(sKey, iCurrId, sCurrTitle);
	}
}
