/*
 * Progress event that adds a label to the base listing progress. toString renders percent 25, done
 * 50, total 200, path "Inbox" and label "user" as "[List] 25% (50/200) Listing items from: Inbox
 * (user)".
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

public class ListingProgress2
extends ListingProgress
{
	private String label;
	
	public ListingProgress2(EventSource es, int expected, int loaded, int perc, String t0, String t1)
	{
		super(es, expected, loaded, perc, t0);
		
		this.label = t1;
	}

	public String getLabel()
	{
		return label;
	}

	@Override
	public String toString()
	{
		String s = "[List] {0}% ({1}/{2}) Listing items from: {3} ({4})";
		return MessageFormat.format(s, new Object[] { Integer.valueOf(getPercent()), Integer.valueOf(getDone()), Integer.valueOf(getTotal()), getPath(), getLabel() });
	}
}
