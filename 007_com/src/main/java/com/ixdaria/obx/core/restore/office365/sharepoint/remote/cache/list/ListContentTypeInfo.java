/*
 * Stores a string key mapped to the current id and name of a list content type as one row of a
 * temporary table. sKey is the ascending sort column in @TableSpec and the only field that
 * compareTo and equals look at.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListContentTypeInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListContentTypeInfo";
	
	@Column private String sKey;
	@Column private String sCurrId;
	@Column private String sCurrName;
	
	/**
	 * Every column defaults to the empty string rather than null.
	 */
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
		return "[" + CLASS_NAME + "][sKey=" + sKey + "][sCurrId=" + sCurrId + "][sCurrName=" + sCurrName + "]";
	}

	/**
	 * Only sKey decides order, so rows that differ just in sCurrId or sCurrName compare as 0. Null
	 * or any other type throws RuntimeException, which equals passes on instead of returning
	 * false.
	 */
	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListContentTypeInfo) 
		{
			ListContentTypeInfo otherItem = (ListContentTypeInfo) other;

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
		return (compareTo(other) == 0);
	}

	@Override
	public Object clone()
	{
		return new ListContentTypeInfo(sKey, sCurrId, sCurrName);
	}
}
