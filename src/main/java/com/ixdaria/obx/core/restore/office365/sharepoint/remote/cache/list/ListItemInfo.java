/*
 * Maps a string key to the current id and title of a list item as one row of a temporary table
 * sorted by sKey. compareTo, equals and hashCode all use sKey only, so rows with the same key
 * stand for each other in sorted order and in hash-based collections.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListItemInfo";
	
	@Column private String sKey;
	@Column private int iCurrId;
	@Column private String sCurrTitle;
	
	public ListItemInfo()
	{
		// The default current id is -1, with an empty key and title.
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
		return "[" + CLASS_NAME + "][sKey=" + sKey + "][iCurrId=" + iCurrId + "][sCurrTitle=" + sCurrTitle + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListItemInfo) 
		{
			ListItemInfo otherItem = (ListItemInfo) other;

			ret = StringUtil.compareTo(this.sKey, otherItem.sKey); 
		}
		else
		{
			throw new RuntimeException("[" + CLASS_NAME +".compareTo] other is not of " + CLASS_NAME + " type");
		}
		return ret;
	}

	@Override
	public boolean equals(Object other) 
	{
		// Checks the type first, so null or another type gives false instead of the
		// RuntimeException that compareTo would throw.
		return (other instanceof ListItemInfo) && (compareTo(other) == 0);
	}

	@Override
	public int hashCode()
	{
		return (sKey == null) ? 0 : sKey.hashCode();
	}

	@Override
	public Object clone()
	{
		return new ListItemInfo(sKey, iCurrId, sCurrTitle);
	}
}
