/*
 * Maps an int key to an original item id as one row of a temporary table sorted by iKey, with
 * getOriId as the only accessor. Order, equality and hash all come from iKey.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "iKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemTitleToIdInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListItemTitleToIdInfo";
	
	@Column private int iKey;
	@Column private int iOriId;
	
	public ListItemTitleToIdInfo()
	{
		this(-1, -1);
	}

	public ListItemTitleToIdInfo(int iKey, int iOriId)
	{
		this.iKey = iKey;
		this.iOriId = iOriId;
	}
	
	public int getOriId() 
	{
		return iOriId;
	}

	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "][iKey=" + iKey + "][iOriId=" + iOriId + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListItemTitleToIdInfo) 
		{
			ListItemTitleToIdInfo otherItem = (ListItemTitleToIdInfo) other;

			// This is a signed comparison, so the default key -1 sorts ahead of 0, and iOriId
			// plays no part in the order.
			ret = Integer.compare(this.iKey, otherItem.iKey); 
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
		// Returns false for null or another type rather than reaching the throwing branch of
		// compareTo.
		return other instanceof ListItemTitleToIdInfo && (compareTo(other) == 0);
	}

	@Override
	public int hashCode()
	{
		// Uses the key as the hash, so equal keys give equal hashes, as equals requires.
		return iKey;
	}

	@Override
	public Object clone()
	{
		return new ListItemTitleToIdInfo(iKey, iOriId);
	}
}
