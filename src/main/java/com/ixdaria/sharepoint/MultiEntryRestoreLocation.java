/*
 * Restore location holding a map of RestoreEntry values and a set of option flags.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Map;

public class MultiEntryRestoreLocation extends RestoreLocation
{

	private boolean skipEmpty;
	private boolean dryRun;
	private LotusStub filter;
	private boolean lenient;
	private Map entryMap;

	public MultiEntryRestoreLocation()
	{
		skipEmpty = false;
		dryRun = false;
		filter = null;
		lenient = false;
		entryMap = new HashMap();
	}

	public RestoreEntry getSoleEntry()
	{
		// Zero entries and several entries both give null; an entry is returned only when there is
		// exactly one.
		if(entryMap.size() != 1)
			return null;
		return (RestoreEntry)entryMap.values().iterator().next();
	}

	public boolean hasMultipleEntries()
	{
		return entryMap.size() > 1;
	}

}
