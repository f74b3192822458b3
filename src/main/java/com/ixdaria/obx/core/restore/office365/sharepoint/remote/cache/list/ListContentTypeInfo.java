/*
 * Maps a string key to a content type's current ID and name, as a row sorted ascending by that
 * key. Unlike compareTo, equals checks the type first and answers false for null or other classes.
 * hashCode uses sKey, the same field that equals compares.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListContentTypeInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListContentTypeInfo";

	@PersistedField
	private String sKey;
	@PersistedField
	private String sCurrId;
	@PersistedField
	private String sCurrName;

	public ListContentTypeInfo()
	{
		this("", "", "");
	}

	public ListContentTypeInfo(String sKey, String sCurrId, String sCurrName)
	{
		this.sKey = sKey;
		this.sCurrId = sCurrId;
		this.sCurrName = sCurrName;
	}

	public String getCurrId()
	{
		return sCurrId;
	}

	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sKey=" + sKey + "]" +
			"[sCurrId=" + sCurrId + "]" +
			"[sCurrName=" + sCurrName + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListContentTypeInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListContentTypeInfo otherListContentTypeInfo = (ListContentTypeInfo) other;
			return (StringUtil.compareTo(this.sKey, otherListContentTypeInfo.sKey));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof check keeps compareTo's RuntimeException from reaching callers of equals.
		if (!(obj instanceof ListContentTypeInfo))
			return false;
		return (compareTo(obj) == 0);
	}

	@Override
	public int hashCode()
	{
		// A null key hashes to 0. Rows with key "a" and different IDs or names are equal and hash
		// alike.
		return sKey == null ? 0 : sKey.hashCode();
	}

	@Override
	public Object clone()
	{
		return new ListContentTypeInfo(sKey, sCurrId, sCurrName);
	}
}
