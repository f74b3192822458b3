/*
 * Records a list item path with an abnormal status as one row of a temporary table, sorted by
 * sPath. Equality and hashCode both come from sPath alone, so the status never affects order or
 * lookup.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "sPath", order = TemporaryTable$SortOrder.ASCEND)
public class AbnormalListItem implements Row2<Object>
{
	public static final String CLASS_NAME = "AbnormalListItem";
	
	/**
	 * Status of abnormal ListItem
	 */
	public static enum Status
	{
		/**
		 * This is the only status value, so a row's status is either this or null.
		 */
		INEXISTENT
	}
	
	@Column private String sPath;
	@Column private Status status;
	
	/**
	 * Leaves sPath and status null. hashCode maps that null path to 0.
	 */
	public AbnormalListItem()
	{
		
	}
	
	public AbnormalListItem(String sPath, Status status)
	{
		this.sPath = sPath;
		this.status = status;
	}

	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "][sPath=" + sPath + "][status=" + status + "]";
	}


	@Override
	public int compareTo(Object o)
	{
		int ret = 0;
		if (this == o)
		{
			ret = 0;
		}
		else if (o instanceof AbnormalListItem)
		{
			AbnormalListItem other = (AbnormalListItem) o;
			
			ret = StringUtil.compareTo(this.sPath, other.sPath);
		}
		else
		{
			throw new RuntimeException("[AbnormalListItem.compareTo] other is not of AbnormalListItem type");
		}
		return ret;
	}
	
	/**
	 * The instanceof check makes equals return false for null or another type, where compareTo
	 * would throw.
	 */
	@Override
	public boolean equals(Object o)
	{
		return (o instanceof AbnormalListItem) && (this.compareTo(o) == 0);
	}

	@Override
	public int hashCode()
	{
		return sPath == null ? 0 : sPath.hashCode();
	}
	
	@Override
	public Object clone()
	{
		return new AbnormalListItem(sPath, status);
	}
}
