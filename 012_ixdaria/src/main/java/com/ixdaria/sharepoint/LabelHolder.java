/*
 * Holds a single text value, read through its only getter.
 */
package com.ixdaria.sharepoint;

public class LabelHolder
{
	private String text;

	public String getText()
	{
		return text;
	}

}
