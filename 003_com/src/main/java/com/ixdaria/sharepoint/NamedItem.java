/*
 * Holds a name set through the package-private constructor and read through getName.
 */
package com.ixdaria.sharepoint;

public class NamedItem {
	protected String name;

	NamedItem(String name) { this.name = name; }

	public String getName() { return this.name; }
}
