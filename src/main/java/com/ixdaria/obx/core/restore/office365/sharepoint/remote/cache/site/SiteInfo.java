/*
 * Holds one persisted table row with a key, an id string, and two ListEntryInfo values for an
 * original and a current time zone. Rows are sorted and compared by sKey only; the time-zone
 * values take no part in order or equality. The getters return the stored references, and clone
 * builds a new row over the same references.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.renronor.share.ListEntryInfo;

@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class SiteInfo implements TableRow<Object> {
	public static final String CLASS_NAME = "SiteInfo";

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Field
	/// 
	@PersistedField
	private String sKey;
		
	@PersistedField
	private String sCurrId;

	@PersistedField
	private ListEntryInfo oriTimeZone;

	@PersistedField
	private ListEntryInfo currTimeZone;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Constructor
	///
	public SiteInfo() {
		// Strings default to empty and both time-zone values to null.
		this("", "", null, null);
	}
	
	public SiteInfo(String sKey, String sCurrId, ListEntryInfo oriTimeZone, ListEntryInfo currTimeZone) {
		this.sKey = sKey;
		this.sCurrId = sCurrId;
		this.oriTimeZone = oriTimeZone;
		this.currTimeZone = currTimeZone;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Public
	/// 
	public String getCurrId() {
		return this.sCurrId;
	}

	public ListEntryInfo getOriTimeZone() {
		return this.oriTimeZone;
	}
	
	public ListEntryInfo getCurrTimeZone() {
		return this.currTimeZone;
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
		// A null time-zone value prints as NULL rather than being dereferenced; a row with key k,
		// id i and no zones prints
		// [SiteInfo][sKey=k][sCurrId=i][oriTimeZone=NULL][currTimeZone=NULL].
		return "[" + CLASS_NAME + "]" + 
			   "[sKey=" + this.sKey + "]" + 
			   "[sCurrId=" + this.sCurrId + "]" + 
			   "[oriTimeZone=" + (this.oriTimeZone != null ? this.oriTimeZone.toString() : "NULL") + "]" + 
			   "[currTimeZone=" + (this.currTimeZone != null ? this.currTimeZone.toString() : "NULL") + "]";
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
		if (!(other instanceof SiteInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}
		// Ordering goes through StringUtil.compareTo on sKey; the id and zones are ignored.
		return StringUtil.compareTo(this.sKey, ((SiteInfo)other).sKey);
	}
	
	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality is compareTo returning 0, so it depends on sKey alone.
		return (compareTo(other) == 0);
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// Both ListEntryInfo objects are shared with the copy, not duplicated.
		return new SiteInfo(this.sKey, this.sCurrId, this.oriTimeZone, this.currTimeZone);
	}
	
}
