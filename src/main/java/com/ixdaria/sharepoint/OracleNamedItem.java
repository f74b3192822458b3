/*
 * Named entry that passes its name on to LvmEntry.
 */
package com.ixdaria.sharepoint;

public class OracleNamedItem extends LvmEntry
{
	OracleNamedItem(String name)
	{
		super(name);
	}
	
}
