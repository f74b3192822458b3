/*
 * Maps a string key to a restore relative URL string as one row of a temporary table sorted by
 * sKey. compareTo, equals and hashCode all rest on sKey, and getRestoreRelativeUrl is the only
 * accessor.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListRelPathInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListRelPathInfo";
	
	@Column private String sKey;
	@Column private String sRestoreRelativeUrl;
	
	public ListRelPathInfo()
	{
		// Both columns default to the empty string.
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
		return "[" + CLASS_NAME + "][sKey=" + sKey + "][sRestoreRelativeUrl=" + sRestoreRelativeUrl + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListRelPathInfo) 
		{
			ListRelPathInfo otherItem = (ListRelPathInfo) other;

			// The key, compared through StringUtil.compareTo, decides order and the URL never
			// does, so two rows with the same key and different URLs compare as 0.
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
		return other instanceof ListRelPathInfo && (compareTo(other) == 0);
	}

	@Override
	public int hashCode()
	{
		// A null key hashes to 0; otherwise the String hash is used, which stays consistent with
		// key-only equals.
		return sKey == null ? 0 : sKey.hashCode();
	}

	@Override
	public Object clone()
	{
		return new ListRelPathInfo(sKey, sRestoreRelativeUrl);
	}
}
