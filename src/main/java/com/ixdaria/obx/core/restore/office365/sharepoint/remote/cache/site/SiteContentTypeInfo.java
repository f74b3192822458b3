/*
 * Holds one persisted table row that maps a key, sKey, to an id string and a name string.
 * Ordering, equality and hashing all rest on sKey: compareTo orders by it, equals filters out
 * other types before calling compareTo, and hashCode hashes the same field. Only the id is exposed
 * through a getter; the name appears only in toString and in clone.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class SiteContentTypeInfo implements TableRow<Object> {
	public static final String CLASS_NAME = "SiteContentTypeInfo";

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Field
	/// 
	@PersistedField
	private String sKey;

	@PersistedField
	private String sCurrId;

	@PersistedField
	private String sCurrName;

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Constructor
	///
	public SiteContentTypeInfo() {
		// All three strings default to empty.
		this("", "", "");
	}
	
	public SiteContentTypeInfo(String sKey, String sCurrId, String sCurrName) {
		this.sKey = sKey;
		this.sCurrId = sCurrId;
		this.sCurrName = sCurrName;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Public
	/// 
	public String getCurrId() {
		return this.sCurrId;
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
		// All three fields are printed, e.g.
		// [SiteContentTypeInfo][sKey=k][sCurrId=i][sCurrName=n].
		return "[" + CLASS_NAME + "]" + 
			   "[sKey=" + this.sKey + "]" + 
			   "[sCurrId=" + this.sCurrId + "]" + 
			   "[sCurrName=" + this.sCurrName + "]"; 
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
		// Calls from equals never reach this throw, because equals has already filtered types; a
		// direct caller that passes null or another type does reach it.
		if (!(other instanceof SiteContentTypeInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}
		// sCurrId and sCurrName take no part in the ordering.
		return StringUtil.compareTo(this.sKey, ((SiteContentTypeInfo)other).sKey);
	}
	
	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality is sKey equality; null or a foreign type is not equal.
		if (!(other instanceof SiteContentTypeInfo)) {
			// Returning here keeps equals from calling compareTo, which would throw on these
			// arguments.
			return false;
		}
		return (compareTo(other) == 0);
	}

	@Override
	public int hashCode() {
		// A null sKey hashes to 0; otherwise the String hash of sKey is used, so the hash depends
		// on the same single field as equality.
		return this.sKey == null ? 0 : this.sKey.hashCode();
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// Builds a new row from the same three strings.
		return new SiteContentTypeInfo(this.sKey, this.sCurrId, this.sCurrName);
	}
	
}
