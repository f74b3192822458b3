/*
 * Stores a string key mapped to the current id and name of a list field as one row of a temporary
 * table. sKey is the ascending sort column and the only basis of compareTo and equals, so a
 * changed id or name never moves a row.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListFieldInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListFieldInfo";
	
	@Column private String sKey;
	@Column private String sCurrId;
	@Column private String sCurrName;
	
	public ListFieldInfo()
	{
		// Defaults are empty strings, not null.
		this("", "", "");
	}

	public ListFieldInfo(String sKey, String sCurrId, String sCurrName)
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
	 * Compares sKey only, through StringUtil.compareTo. An argument that is not a ListFieldInfo,
	 * null included, throws RuntimeException, so equals(other) throws too.
	 */
	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListFieldInfo) 
		{
			ListFieldInfo otherItem = (ListFieldInfo) other;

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
		return new ListFieldInfo(sKey, sCurrId, sCurrName);
	}
}
