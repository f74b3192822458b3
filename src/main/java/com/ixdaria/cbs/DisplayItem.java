package com.ixdaria.cbs;

/**
 * One line shown in the backup progress view: a name, a description and an index (-1 for
 * none). Written from its flattened form, sharepoint.PathInfo.
 */
public class DisplayItem {
	public String name;
	
	public String description;
	
	public int index;
	
	public DisplayItem() {
		this.name = "";
		this.description = "";
		this.index = -1;
	}
	
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.getName();
	}

}
