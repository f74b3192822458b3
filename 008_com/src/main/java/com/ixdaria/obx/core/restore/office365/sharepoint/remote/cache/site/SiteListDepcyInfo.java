/*
 * Holds one persisted table row that carries an original list entry, its settings, content types,
 * default-view field names and field definitions, plus one more list id string and two boolean
 * flags. Values go in only through the constructor and come out through getters; nothing in the
 * class changes them afterward. Sorting, compareTo and equals all look at sKey alone, so two rows
 * with the same key but different payloads count as equal. clone builds a new row over the same
 * references.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.renronor.share.FieldDefinition;
import com.renronor.share.ListSettings;
import com.renronor.share.ListEntry;
import com.renronor.share.Theme;

import java.util.List;

/**
 * Declares sKey, ascending, as the sort key for the temporary table that holds these rows; it is
 * the same field compareTo reads, so table order and compareTo order agree.
 */
@SortKeys(field = "sKey", order = TemporaryTable$SortOrder.ASCEND)
public class SiteListDepcyInfo implements TableRow<Object> {
	/**
	 * Prefix for both the toString text and the compareTo error message.
	 */
	public static final String CLASS_NAME = "SiteListDepcyInfo";

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Field
	///
	@PersistedField
	private String sKey; 
	
	@PersistedField
	private ListEntry oriList;

	@PersistedField
	private ListSettings oriSettings;

	@PersistedField
	private List<Theme> lOriContentTypes;

	@PersistedField
	private List<String> lOriDefaultViewFieldNames;

	@PersistedField
	private List<FieldDefinition> lOriFields;

	@PersistedField
	private String sCurrListId;
	
	@PersistedField
	private boolean bUpdateSettings;
	
	@PersistedField
	private boolean bUpdateItems;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Constructor
	/// 	
	public SiteListDepcyInfo() {
		// Defaults are empty strings for both String fields, null for the entry, the settings and
		// all three lists, and false for both flags.
		this("", null, null, null, null, null, "", false, false);
	}
	
	public SiteListDepcyInfo(String sKey, 
							 ListEntry oriList, 
							 ListSettings oriSettings,
							 List<Theme> lOriContentTypes,
							 List<String> lOriDefaultViewFieldNames,
							 List<FieldDefinition> lOriFields,
							 String sCurrListId,
							 boolean bUpdateSettings,
							 boolean bUpdateItems) {
		// Each reference is stored as given, with no copying and no null checks, so any list
		// passed in stays shared between the caller and this row.
		this.sKey = sKey;
		this.oriList = oriList;
		this.oriSettings = oriSettings;
		this.lOriContentTypes = lOriContentTypes;
		this.lOriDefaultViewFieldNames = lOriDefaultViewFieldNames;
		this.lOriFields = lOriFields;
		this.sCurrListId = sCurrListId;
		this.bUpdateSettings = bUpdateSettings;
		this.bUpdateItems = bUpdateItems;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// Public
	/// 
	public ListEntry getOriList() {
		return this.oriList;
	}

	public ListSettings getOriSettings() {
		return this.oriSettings;
	}

	public List<Theme> getOriContentTypes() {
		return this.lOriContentTypes;
	}

	public List<String> getOriDefaultViewFieldNames() {
		return this.lOriDefaultViewFieldNames;
	}

	public List<FieldDefinition> getOriFields() {
		return this.lOriFields;
	}
	
	public String getCurrListId() {
		return this.sCurrListId;
	}

	public boolean isUpdateSettings() {
		return this.bUpdateSettings;
	}

	public boolean isUpdateItems() {
		return this.bUpdateItems;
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
		// Only sKey and sCurrListId are printed; the entry, settings, lists and flags are left out
		// of the text.
		return "[" + CLASS_NAME + "]" +
			   "[sKey=" + this.sKey + "]" + 
			   "[sCurrListId=" + this.sCurrListId + "]";
	}

	/**
	 * (non-Javadoc)
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(Object other) {
		// Comparing an instance with itself gives 0 before any type check runs.
		if (this == other) {
			return 0;
		}
		// A null or any object of another type fails this instanceof test and raises
		// RuntimeException instead of returning an ordering.
		if (!(other instanceof SiteListDepcyInfo)) {
			throw new RuntimeException("[" + CLASS_NAME + ".compareTo] other is not of " + CLASS_NAME + " type");
		}
		// Order comes from StringUtil.compareTo over the two sKey values; every other field is
		// ignored.
		return StringUtil.compareTo(this.sKey, ((SiteListDepcyInfo)other).sKey);
	}

	/**
	 * (non-Javadoc)
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality is defined as compareTo returning 0, so it follows sKey alone.
		return (compareTo(other) == 0);
	}

	/**
	 * (non-Javadoc)
	 * @see Object#clone()
	 */
	@Override
	public Object clone() {
		// The copy receives the very same list, entry and settings objects, so changing a list
		// through one row is visible through the other.
		return new SiteListDepcyInfo(this.sKey, this.oriList, this.oriSettings, this.lOriContentTypes, this.lOriDefaultViewFieldNames, this.lOriFields, this.sCurrListId, this.bUpdateSettings, this.bUpdateItems);
	}
	
}
