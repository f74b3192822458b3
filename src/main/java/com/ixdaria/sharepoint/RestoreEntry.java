/*
 * reset only returns the name field and changes nothing.
 */
package com.ixdaria.sharepoint;

public class RestoreEntry extends RestoreEntryGroup
{

	private String name;

	public String reset()
	{
		return name;
	}
}
