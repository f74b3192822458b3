/*
 * Stores, for an int key, the id and principal name of the user who currently has a list item
 * checked out, as one row of a temporary table sorted by iKey. The class exposes these values only
 * through toString.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(column = "iKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemCheckOutUserInfo implements Row2<Object>
{
	public static final String CLASS_NAME = "ListItemCheckOutUserInfo";
	
	@Column private int iKey;
	@Column private int iCurrCheckedOutUserId;
	@Column private String sCurrCheckedOutUserPrincipalName;
	
	public ListItemCheckOutUserInfo()
	{
		// The default row uses -1 for both ids and an empty principal name.
		this(-1, -1, "");
	}

	public ListItemCheckOutUserInfo(int iKey, int iCurrCheckedOutUserId, String sCurrCheckedOutUserPrincipalName)
	{
		this.iKey = iKey;
		this.iCurrCheckedOutUserId = iCurrCheckedOutUserId;
		this.sCurrCheckedOutUserPrincipalName = sCurrCheckedOutUserPrincipalName;
	}

	@Override
	public String toString()
	{
		return "[" + CLASS_NAME + "][iKey=" + iKey + "][iCurrCheckedOutUserId=" + iCurrCheckedOutUserId + "]"
				+ "[sCurrCheckedOutUserPrincipalName=" + sCurrCheckedOutUserPrincipalName + "]";
	}

	@Override
	public int compareTo(Object other)
	{
		int ret = 0;
		if (this == other) 
		{
			ret = 0;
		}
		else if (other instanceof ListItemCheckOutUserInfo) 
		{
			ListItemCheckOutUserInfo otherItem = (ListItemCheckOutUserInfo) other;

			// This is a signed comparison: for keys -1 and 5, Integer.compare returns a negative
			// value, so the default key -1 sorts before every key of 0 or more.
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
		return (other instanceof ListItemCheckOutUserInfo) && (compareTo(other) == 0);
	}

	@Override
	public int hashCode()
	{
		// Returns the key itself, which matches equals because equals considers iKey only, so
		// equal rows share a hash.
		return iKey;
	}

	@Override
	public Object clone()
	{
		return new ListItemCheckOutUserInfo(iKey, iCurrCheckedOutUserId, sCurrCheckedOutUserPrincipalName);
	}
}
