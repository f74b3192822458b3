/*
 * Holds one persisted table row that pairs a key, sKey, with one id string. Sorting, compareTo,
 * equals and hashCode all use sKey only, and equals checks the type before calling compareTo so
 * that it returns false instead of throwing. The id is read back through getCurrId.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class SiteListInfo implements TableRow<Object> {
	public static final String CLASS_NAME = "SiteListInfo";
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Field 
	/// 
	@PersistedField
	private String sKey;

	@PersistedField
	private String sCurrId;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Constructor
	///   
	public SiteListInfo() {
		// Both strings default to empty.
		this("", "");
	}
	
	public SiteListInfo(String sKey, String sCurrId) {
		this.sKey = sKey;
		this.sCurrId = sCurrId;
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
		// For key k and id i this prints [SiteListInfo][sKey=k][sCurrId=i].
		return "[" + CLASS_NAME + "]" + 
			   "[sKey=" + this.sKey + "]" + 
			   "[sCurrId=" + this.sCurrId + "]";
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
		
		// The short-circuit && in equals keeps equals from ever reaching this throw; only direct
		// callers that pass null or another type do.
		if (!(other instanceof SiteListInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}

		// The id plays no part in the ordering.
		return StringUtil.compareTo(this.sKey, ((SiteListInfo)other).sKey);
	}
	
	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality is sKey equality; null or a foreign type is not equal.
		return (other instanceof SiteListInfo) && (compareTo(other) == 0);
	}

	@Override
	public int hashCode() {
		// A null key hashes to 0; otherwise the String hash of sKey is used, in line with equality
		// on that same field.
		return (this.sKey == null) ? 0 : this.sKey.hashCode();
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// Both fields are Strings, so sharing them leaves the copy independent of the original.
		return new SiteListInfo(this.sKey, this.sCurrId);
	}
	
}
