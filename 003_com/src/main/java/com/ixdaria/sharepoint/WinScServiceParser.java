/*
 * Picks service names out of sc queryex output lines and keeps those that start with the prefix,
 * with the prefix removed.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class WinScServiceParser extends NoOpEventListener
{
	final String keyword;
	final String prefix;
	final List results;
	
	WinScServiceParser(WinTbrServiceList serviceList, String keyword, String prefix, List list)
	{
		this.keyword = keyword;
		this.prefix = prefix;
		this.results = list;
	}

	public void onBeforeChange(AppEvent event)
	{
		Object payload = event.getPayload();
		// Get all service by command > sc queryex type=service state=all
		if (payload instanceof String) {
			String sLine = (String)payload;
			String sTrimedLine = sLine.trim();
			String sTrimedLineUC = sTrimedLine.toUpperCase();

			// The keyword may sit anywhere in the line. For "SERVICE_NAME: Tibero_tb1", the text
			// after it trims to Tibero_tb1, which matches TIBERO_ without regard to case and adds
			// tb1.
			int index = sTrimedLineUC.indexOf(keyword);
			if (index >= 0) {
				String sServiceName = sTrimedLine.substring(index + keyword.length()).trim();
				// Add only those with prefix "Tibero_"
				if (sServiceName.toUpperCase().startsWith(prefix)) {
					results.add(sServiceName.substring(prefix.length()));
				}
			}
		}
	}
}
