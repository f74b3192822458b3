/*
 * Stores, as one row of a temporary table, a list item's metadata type, the original ListItem with
 * its list of original DepcyInfo, the current ListObject, a restore relative URL and two flags.
 * Rows are keyed and sorted by sKey alone. The other columns are read through getters and have no
 * setters, so they stay as built.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepcyInfo;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.renronor.share.ListItem;
import com.renronor.share.ListObject;

import java.util.List;

/**
 * Store ListItem dependency info
 *
 */
@TableSpec(column = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemDepcyInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListItemDepcyInfo";
	
	@Column private String sKey;
	@Column private MetaDataType type;
	@Column private ListItem oriItem;
	@Column private List<DepcyInfo> lOriDepInfos;
	@Column private ListObject currObj;
	@Column private String sRestoreRelativeUrl;
	@Column private boolean bNewCreate;
	@Column private boolean bWithVersion;
	
	/**
	 * The default row has an empty key and URL, null type, item, dependency list and current
	 * object, and both flags false, so the getters return nulls for such a row.
	 */
	public ListItemDepcyInfo()
	{
		this("", null, null, null, null, "", false, false);
	}

	public ListItemDepcyInfo(String sKey, MetaDataType type, ListItem oriItem, List<DepcyInfo> lOriDepInfos, ListObject currObj, String sRestoreRelativeUrl, boolean bNewCreate, boolean bWithVersion)
	{
		this.sKey = sKey;
		this.type = type;
		this.oriItem = oriItem;
		this.lOriDepInfos = lOriDepInfos;
		this.currObj = currObj;
		this.sRestoreRelativeUrl = sRestoreRelativeUrl;
		this.bNewCreate = bNewCreate;
		this.bWithVersion = bWithVersion;
	}

	public MetaDataType getType() 
	{
		return type;
	}

	public ListItem getOriItem() 
	{
		return oriItem;
	}

	public List<DepcyInfo> getOriDepInfos()
	{
		return lOriDepInfos;
	}
	
	public ListObject getCurrObj() 
	{
		return currObj;
	}

	public String getRestoreRelativeUrl() 
	{
		return sRestoreRelativeUrl;
	}
	
	public boolean isNewCreate() {
		return bNewCreate;
	}

	public boolean isWithVersion() {
		return bWithVersion;
	}

	/**
	 * Prints only the key and the restore URL, so the item, dependency list and flags do not
	 * appear in the string.
	 */
	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "][sKey=" + sKey + "][sRestoreRelativeUrl=" + sRestoreRelativeUrl + "]";
	}

	/**
	 * Rows with the same sKey compare as 0 even if every other column differs. Null or another
	 * type throws RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListItemDepcyInfo) 
		{
			ListItemDepcyInfo otherItem = (ListItemDepcyInfo) other;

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

	/**
	 * This is a shallow copy: the clone shares the same ListItem, DepcyInfo list and ListObject
	 * references, so a change to that list made through one row shows through the other.
	 */
	@Override
	public Object clone()
	{
		return new ListItemDepcyInfo(sKey, type, oriItem, lOriDepInfos, currObj, sRestoreRelativeUrl, bNewCreate, bWithVersion);
	}
}
