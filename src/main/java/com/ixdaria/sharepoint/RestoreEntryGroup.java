/*
 * Restore location that groups EntryNames values under string keys, with a default name that
 * starts empty.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RestoreEntryGroup extends RestoreLocation
{

	protected String defaultName;
	protected HashMap entries;
	private HashMap index;

	public RestoreEntryGroup()
	{
		defaultName = "";
		entries = new HashMap();
		index = new HashMap();
		// reset is private, so this always calls the method below, never RestoreEntry.reset.
		reset();
	}

	private void reset()
	{
		defaultName = "";
		entries.clear();
		index.clear();
	}

	public String getName()
	{
		return defaultName;
	}

	public EntryNames findEntryBySuffix(String suffix)
	{
		Iterator i = entries.entrySet().iterator();
		do
		{
			if(!i.hasNext())
				break;
			Map.Entry namePair = (Map.Entry)i.next();
			String entryName = (String)namePair.getKey();
			// Only the suffix is upper-cased: "db" matches key "MYDB" but not "mydb".
			if(entryName.endsWith(suffix.toUpperCase()))
				return (EntryNames)namePair.getValue();
		} while(true);
		return null;
	}

	public HashMap getEntries()
	{
		return entries;
	}

}
