/*
 * Holds one persisted table row that pairs a key, sKey, with a single relative-URL string. Rows
 * sort, compare and test equal by sKey alone; the URL only rides along and shows up in toString.
 * clone returns a new row with the same two strings.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class ListViewInfo implements TableRow<Object> {
	public static final String CLASS_NAME = "ListViewInfo";

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Field
	///
	@PersistedField
	private String sKey;
	
	@PersistedField
	private String sCurrRelUrl;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Constructor
	///
	public ListViewInfo() {
		// Both strings default to empty.
		this("", "");
	}
	
	public ListViewInfo(String sKey, String sCurrRelUrl) {
		this.sKey = sKey;
		this.sCurrRelUrl = sCurrRelUrl;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Override
	/// 
	/**
	 * (non-Javadoc)
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// For key k and URL u this prints [ListViewInfo][sKey=k][sCurrRelUrl=u].
		return "[" + CLASS_NAME + "]" + 
			   "[sKey=" + this.sKey + "]" +
			   "[sCurrRelUrl=" + this.sCurrRelUrl + "]";
	}
	
	/**
	 * (non-Javadoc)
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(Object other) {
		if (this == other) {
			return 0;
		}
		// A null or another type fails the instanceof test and raises RuntimeException.
		if (!(other instanceof ListViewInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}
		// Only sKey decides the order, through StringUtil.compareTo; sCurrRelUrl never affects it.
		return StringUtil.compareTo(this.sKey, ((ListViewInfo)other).sKey);
	}
	
	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 *      If compareTo returns 0, it is equals
	 */
	@Override
	public boolean equals(Object other) {
		return (compareTo(other) == 0);
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// Both fields are Strings, which cannot be changed, so a copy that shares them behaves as
		// fully independent.
		return new ListViewInfo(this.sKey, this.sCurrRelUrl);
	}

}
