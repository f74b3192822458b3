/*
 * Holds one persisted table row that links a key, sKey, to an id string and a name string.
 * Ordering, equality and hashing all depend on sKey: equals checks the type before handing over to
 * compareTo, and hashCode hashes the same key. The getter exposes only the name; the id is seen
 * only in toString and clone.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class SiteListFieldInfo implements TableRow<Object> {
	public static final String CLASS_NAME = "SiteListFieldInfo";
	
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
	public SiteListFieldInfo() {
		// All three strings default to empty.
		this("", "", "");
	}
	
	public SiteListFieldInfo(String sKey, String sCurrId, String sCurrName) {
		this.sKey = sKey;
		this.sCurrId = sCurrId;
		this.sCurrName = sCurrName;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Public
	/// 
	public String getCurrName() {
		return this.sCurrName;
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
		// All three fields appear, e.g. [SiteListFieldInfo][sKey=k][sCurrId=i][sCurrName=n].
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
		
		// equals has already filtered types, so this throw is reached only from direct callers
		// that pass null or another type.
		if (!(other instanceof SiteListFieldInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}

		// Neither sCurrId nor sCurrName affects the ordering.
		return StringUtil.compareTo(this.sKey, ((SiteListFieldInfo)other).sKey);
	}
	
	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality depends on sKey alone; null or a foreign type is not equal.
		if (!(other instanceof SiteListFieldInfo)) {
			// Leaving early here means equals never reaches the exception in compareTo.
			return false;
		}
		return (compareTo(other) == 0);
	}

	@Override
	public int hashCode() {
		// A null sKey yields 0; otherwise the key's String hash is used, so the hash follows the
		// same field as equality.
		return this.sKey == null ? 0 : this.sKey.hashCode();
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// Builds a new row from the same three strings.
		return new SiteListFieldInfo(this.sKey, this.sCurrId, this.sCurrName);
	}
	
}
