/*
 * Public mutable record of a name, a description and an index. It starts with empty strings and
 * index -1, and toString returns the name.
 */
package com.ixdaria.sharepoint;

public class PathInfo {
	public String name;
	
	public String description;
	
	public int index;
	
	// Public constructor
	public PathInfo() {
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
