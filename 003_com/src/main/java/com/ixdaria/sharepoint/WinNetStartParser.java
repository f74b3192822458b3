/*
 * Collects the service names in net start output that begin with the given prefix, with the prefix
 * removed.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class WinNetStartParser extends NoOpEventListener
{
	final String prefix;
	final List results;
	
	WinNetStartParser(WinTbrServiceList serviceList, String prefix, List list)
	{
		this.prefix = prefix;
		this.results = list;
	}
	public void onBeforeChange(AppEvent event)
	{
		Object payload = event.getPayload();
		// Get active service name from command>net start
		if (payload instanceof String) {
			String sLine = (String)payload;
			String sTrimedLine = sLine.trim();
			String sTrimedLineUC = sTrimedLine.toUpperCase();

			// The prefix must be upper case because the line is upper-cased. "Tibero_tb1" matches
			// TIBERO_ and adds tb1.
			if (sTrimedLineUC.startsWith(prefix)) {
				results.add(sTrimedLine.substring(prefix.length()));
			}
		}
	}
}
