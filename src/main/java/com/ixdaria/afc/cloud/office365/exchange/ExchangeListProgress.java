/*
 * Progress record for item listing that carries a precomputed percentage and the source path
 * alongside the base counts, and prints them together in toString.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FileAttributeIterator;

import java.text.MessageFormat;

/**
 * List progress that also reports the source being listed.
 */
public class ExchangeListProgress extends FileAttributeIterator.ListProgress
{
	
	private String sourcePath;
	
	private final int percentage;
	
	public ExchangeListProgress( Object em, int maxItem, int currentItem, int percentage, String indicator, String sourcePath )
	{
		super( em, maxItem, currentItem, indicator, Type.ITEMS );
		this.percentage = percentage;
		this.sourcePath = sourcePath;
	}
	
	/** The percentage the listing computed (100 for an empty folder). */
	@Override
	public int getPercentage()
	{
		return percentage;
	}
	
	public String getSourcePath()
	{
		return sourcePath;
	}
	
	@Override
	public String toString()
	{
		String s = "[List] {0}% ({1}/{2}) Listing items from: {3} ({4})";
		
		// MessageFormat formats the numbers with the locale's grouping, so 1234 items may print as
		// "1,234".
		return MessageFormat.format( s, getPercentage(), getCount(), getTotalCount(), getPath(), getSourcePath() );
	}
}
