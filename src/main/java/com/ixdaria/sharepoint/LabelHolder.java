/*
 * Read-only holder exposing one label string through its getter.
 */
package com.ixdaria.sharepoint;

public class LabelHolder
{
	private String label;

	public String getLabel()
	{
		return label;
	}

}
