package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.event.EventModel;

import java.text.MessageFormat;

/**
 * List progress that also reports the source being listed.
 */
public class ExchangeListProgress extends FileAttributeIterator.ListProgress
{
	
	private String sourcePath;
	
	public ExchangeListProgress( EventModel em, int maxItem, int currentItem, int percentage, String indicator, String sourcePath )
	{
		super( em, maxItem, currentItem, percentage, indicator );
		this.sourcePath = sourcePath;
	}
	
	public String getSourcePath()
	{
		return sourcePath;
	}
	
	@Override
	public String toString()
	{
		// MessageFormat fills {0} to {4} with percentage, current, max, indicator and source path.
		// Numbers get locale grouping, so 12000 items prints as 12,000 in an English locale.
		String s = "[List] {0}% ({1}/{2}) Listing items from: {3} ({4})";
		
		return MessageFormat.format( s, getPercentage(), getCurrentItem(), getMaxItem(), getIndicator(), getSourcePath() );
	}
}
