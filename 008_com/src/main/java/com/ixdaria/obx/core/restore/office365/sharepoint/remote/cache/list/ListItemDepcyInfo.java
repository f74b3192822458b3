/*
 * Keeps, under a string key, the original ListItem and its dependency list, together with the
 * current bl value, the relative URL to restore to and two flags. Rows sort ascending by sKey, and
 * compareTo and equals look at that key only. Every field except the key has a getter and none has
 * a setter, so a row stays as built.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyInfo;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.renronor.share.ListItem;
import com.renronor.share.bl;

import java.util.List;

@SortKeys(key = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemDepcyInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListItemDepcyInfo";

	@PersistedField
	private String sKey;
	@PersistedField
	private MetaDataType type;
	@PersistedField
	private ListItem oriItem;
	@PersistedField
	private List<DependencyInfo> lOriDepInfos;
	@PersistedField
	private bl currObj;
	@PersistedField
	private String sRestoreRelativeUrl;
	@PersistedField
	private boolean bNewCreate;
	@PersistedField
	private boolean bWithVersion;
	
	/**
	 * Defaults the key and URL to empty strings, the object fields to null and both flags to
	 * false.
	 */
	public ListItemDepcyInfo()
	{
		this("", null, null, null, null, "", false, false);
	}
	
	public ListItemDepcyInfo(String sKey, MetaDataType type, ListItem oriItem, List<DependencyInfo> lOriDepInfos, bl currObj, String sRestoreRelativeUrl, boolean bNewCreate, boolean bWithVersion)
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

	public List<DependencyInfo> getOriDepInfos()
	{
		return lOriDepInfos;
	}

	public bl getCurrObj()
	{
		return currObj;
	}

	public String getRestoreRelativeUrl()
	{
		return sRestoreRelativeUrl;
	}

	public boolean isNewCreate()
	{
		return bNewCreate;
	}

	public boolean isWithVersion()
	{
		return bWithVersion;
	}

	/**
	 * Prints only the key and the restore URL; the item, the dependency list and the flags are
	 * left out.
	 */
	@Override
	public String toString()
	{
		return
			"[" + CLASS_NAME + "]" +
			"[sKey=" + sKey + "]" +
			"[sRestoreRelativeUrl=" + sRestoreRelativeUrl + "]";
	}

	/**
	 * Orders by sKey with StringUtil.compareTo. Null or another type throws RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListItemDepcyInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListItemDepcyInfo otherObj = (ListItemDepcyInfo) other;
			return (StringUtil.compareTo(this.sKey, otherObj.sKey));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	/**
	 * The copy shares the same ListItem, bl object and dependency list, so a change made to the
	 * list returned by getOriDepInfos on one row shows in both.
	 */
	@Override
	public Object clone()
	{
		return new ListItemDepcyInfo(sKey, type, oriItem, lOriDepInfos, currObj, sRestoreRelativeUrl, bNewCreate, bWithVersion);
	}
}
