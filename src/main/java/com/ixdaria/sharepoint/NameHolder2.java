/*
 * Holds a single name string, read through its only getter.
 */
package com.ixdaria.sharepoint;

public class NameHolder2
{
	private String name;

	public String getName()
	{
		return name;
	}

}
