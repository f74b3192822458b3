/*
 * Holds one persisted table row that links a key, sKey, to an int id and a title string. Ordering,
 * equality and hashing all depend on sKey alone; equals checks the type first so that a foreign
 * argument gives false instead of reaching the throw in compareTo. Only the int id is exposed
 * through a getter.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class SiteListItemInfo implements TableRow<Object> {
	public static final String CLASS_NAME = "SiteListItemInfo";
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Field 
	/// 
	@PersistedField
	private String sKey;

	/**
	 * A primitive int, so it can never be null; the no-argument constructor sets it to -1.
	 */
	@PersistedField
	private int iCurrId;
	
	@PersistedField
	private String sCurrTitle;

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Constructor
	///   
	public SiteListItemInfo() {
		// Defaults are -1 for the id and empty strings for the key and title.
		this("", -1, "");
	}
	
	public SiteListItemInfo(String sKey, int iCurrId, String sCurrTitle) {
		this.sKey = sKey;
		this.iCurrId = iCurrId;
		this.sCurrTitle = sCurrTitle;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Public
	/// 
	public int getCurrId() {
		return this.iCurrId;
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
		// The int id prints as a decimal number, e.g.
		// [SiteListItemInfo][sKey=k][iCurrId=5][sCurrTitle=t].
		return "[" + CLASS_NAME + "]" + 
			   "[sKey=" + this.sKey + "]" + 
			   "[iCurrId=" + this.iCurrId + "]" + 
			   "[sCurrTitle=" + this.sCurrTitle + "]";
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
		
		// equals has already screened the type, so only direct callers that pass null or another
		// type reach this throw.
		if (!(other instanceof SiteListItemInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}

		// Neither iCurrId nor sCurrTitle takes part in the ordering.
		return StringUtil.compareTo(this.sKey, ((SiteListItemInfo)other).sKey);
	}
	
	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality depends on sKey alone; null or a foreign type is not equal.
		return (other instanceof SiteListItemInfo) && (compareTo(other) == 0);
	}

	@Override
	public int hashCode() {
		// A null key hashes to 0; otherwise the String hash of sKey is used, the same field
		// equality uses.
		return (this.sKey == null) ? 0 : this.sKey.hashCode();
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// The int is copied by value and the two strings are shared, so the copy is independent of
		// the original.
		return new SiteListItemInfo(this.sKey, this.iCurrId, this.sCurrTitle);
	}
	
}
