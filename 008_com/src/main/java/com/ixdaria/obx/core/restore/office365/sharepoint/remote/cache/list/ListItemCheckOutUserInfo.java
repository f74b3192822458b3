/*
 * Stores, under an integer key, the ID and principal name of the user an item is checked out to,
 * as a row sorted ascending by that key. No getters are declared, so the fields are reached only
 * through construction, toString and clone. Comparison and equality use iKey alone.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "iKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListItemCheckOutUserInfo implements TableRow<Object>
{
	public static final String CLASS_NAME = "ListItemCheckOutUserInfo";

	@PersistedField
	private int iKey;
	@PersistedField
	private int iCurrCheckedOutUserId;
	@PersistedField
	private String sCurrCheckedOutUserPrincipalName;

	/**
	 * Both ints default to -1 and the name to an empty string. Since Integer.compare(-1, 0) is
	 * negative, a default row sorts ahead of any row with a key of 0 or more.
	 */
	public ListItemCheckOutUserInfo()
	{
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
		return
			"[" + CLASS_NAME + "]" +
			"[iKey=" + iKey + "]" +
			"[iCurrCheckedOutUserId=" + iCurrCheckedOutUserId + "]" +
			"[sCurrCheckedOutUserPrincipalName=" + sCurrCheckedOutUserPrincipalName + "]";
	}

	/**
	 * Integer.compare avoids subtraction overflow; for keys 3 and 7 it returns a negative value.
	 * Any other type, null included, throws RuntimeException.
	 */
	@Override
	public int compareTo(Object other)
	{
		if (this == other)
			return 0;
		if (!(other instanceof ListItemCheckOutUserInfo))
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		else
		{
			ListItemCheckOutUserInfo otherItem = (ListItemCheckOutUserInfo) other;
			return (Integer.compare(iKey, otherItem.iKey));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	@Override
	public Object clone()
	{
		return new ListItemCheckOutUserInfo(iKey, iCurrCheckedOutUserId, sCurrCheckedOutUserPrincipalName);
	}
}
