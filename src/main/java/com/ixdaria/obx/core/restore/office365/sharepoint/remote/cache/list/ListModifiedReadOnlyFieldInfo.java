/*
 * Stores the current Field object under a string key as one row of a temporary table sorted by
 * sKey. getCurrField hands the Field back, and only sKey drives compareTo and equals.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.renronor.share.Field;

@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListModifiedReadOnlyFieldInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListModifiedReadOnlyFieldInfo";
	
	@Column private String sKey;
	@Column private Field currField;
	
	public ListModifiedReadOnlyFieldInfo()
	{
		// The default row has an empty key and a null currField, which getCurrField then returns.
		this("", null);
	}

	public ListModifiedReadOnlyFieldInfo(String sKey, Field currField)
	{
		this.sKey = sKey;
		this.currField = currField;
	}
	
	public Field getCurrField() 
	{
		return currField;
	}

	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "][sKey=" + sKey + "][currField=" + currField + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListModifiedReadOnlyFieldInfo) 
		{
			ListModifiedReadOnlyFieldInfo otherItem = (ListModifiedReadOnlyFieldInfo) other;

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
		// Checks the type first, so null or another class yields false. Two rows with the same key
		// but different Field objects are equal.
		return (other instanceof ListModifiedReadOnlyFieldInfo) && (compareTo(other) == 0);
	}

	@Override
	public Object clone()
	{
		// This is a shallow copy that shares the same Field reference.
		return new ListModifiedReadOnlyFieldInfo(sKey, currField);
	}
}
