/*
 * Stores a FieldValue under a string key as one row of a temporary table sorted by sKey. getValue
 * returns the value, and the key alone settles order, equality and hash.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.renronor.share.FieldValue;

@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListKnownNullFieldValueInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListKnownNullFieldValueInfo";

	@Column private String sKey;
	@Column private FieldValue value;
	
	public ListKnownNullFieldValueInfo()
	{
		// The default row has an empty key and a null value, so getValue can return null.
		this("", null);
	}

	public ListKnownNullFieldValueInfo(String sKey, FieldValue value)
	{
		this.sKey = sKey;
		this.value = value;
	}
	
	public FieldValue getValue() 
	{
		return value;
	}

	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "][sKey=" + sKey + "][value=" + value + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListKnownNullFieldValueInfo) 
		{
			ListKnownNullFieldValueInfo otherItem = (ListKnownNullFieldValueInfo) other;

			ret = StringUtil.compareTo(this.sKey, otherItem.sKey); 
		}
		else
		{
			throw new RuntimeException("[" + CLASS_NAME +".compareTo] other is not of " + CLASS_NAME + " type");
		}
		return ret;
	}

	/**
	 * There is no instanceof guard here: equals(null) or an object of another type reaches
	 * compareTo and throws RuntimeException rather than returning false.
	 */
	@Override
	public boolean equals(Object other) 
	{
		return (compareTo(other) == 0);
	}

	@Override
	public int hashCode()
	{
		return (sKey == null) ? 0 : sKey.hashCode();
	}

	@Override
	public Object clone()
	{
		// The clone shares the same FieldValue reference, because the constructor stores it
		// unchanged.
		return new ListKnownNullFieldValueInfo(sKey, value);
	}
}
