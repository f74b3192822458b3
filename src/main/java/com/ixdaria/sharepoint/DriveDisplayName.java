/*
 * Row type for the Drive display-name table, mapping an item ID to its display name. Rows compare
 * by ID alone, so a probe built with a null display name finds the stored row for that ID.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class DriveDisplayName implements SortKey {
	private String name;
	private String displayName;
	
	@SuppressWarnings("unused")
	private DriveDisplayName() {}

	DriveDisplayName(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public int compareByName(DriveDisplayName o) {
		// A null other row is compared as a null name.
		return StringUtil.compare(name, o != null ? o.name : null);
	}
	
	@Override
	public int compareTo(Object o) {
		return compareByName((DriveDisplayName) o);
	}	
}
