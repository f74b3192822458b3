/*
 * Holds one resource key assigned by nextSeq and pairs it with its message through getContents.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.sharepoint.Resource;

public class SystemStateMessages extends Resource
{	
	public static final String systemStateKey = nextSeq();
	static final Object[][] contents = new Object[][]
	{
		{ systemStateKey, "System State Backup is only supported on Windows XP/2000/2003" },
	};
	
	public Object[][] getContents() {
		return contents;
	}
}
