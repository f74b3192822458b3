/*
 * Carries one listing progress report as an event: total, done count, percent, path and the kind
 * of item listed. The shorter constructors compute the percent from total and done and default the
 * item type to ListOrder.ITEMS; toString picks one of two messages by whether the total is known.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

public class ListingProgress extends AppEvent
{
	private int total;
	private int done;
	private int percent;
	private String path;
	private ListOrder itemType;
	
	public ListingProgress( EventSource source, int total, int done, String sPath ) 
	{
		this( source, total, done, computePercent( total, done ), sPath );
	}
	
	public ListingProgress( EventSource source, int total, int done, String sPath, ListOrder itemType ) 
	{
		this( source, total, done, computePercent( total, done ), sPath, itemType );
	}

	public ListingProgress( EventSource source, int total, int done, int percent, String path )
	{
		this( source, total, done, percent, path, ListOrder.ITEMS );
	}
	
	public ListingProgress( EventSource source, int total, int done, int percent, String path, ListOrder itemType )
	{
		super( source, null );
		this.total = total;
		this.done = done;
		this.percent = percent;
		this.path = path;
		this.itemType = itemType;
	}

	public int getTotal()
	{
		return total;
	}

	public int getDone()
	{
		return done;
	}

	public int getPercent()
	{
		return percent;
	}

	public String getPath()
	{
		return path;
	}
	
	public ListOrder getItemType()
	{
		return itemType;
	}
	
	private static int computePercent( int total, int done )
	{
		// Integer percent, rounded down: total 8 and done 3 give 300 / 8 = 37; a total of 0 gives
		// 100 rather than dividing by zero.
		return total == 0 ? 100 : 100 * done / total;
	}
	
	public boolean isTotalKnown()
	{
		// A negative total marks the total as unknown; 0 counts as known.
		return getTotal() >= 0;
	}
	
	@Override
	public String toString()
	{
		if( isTotalKnown() )
		{
			String s = "[List] {0}% ({1}/{2}) Listing {3} from: {4}";
			return MessageFormat.format( s, 
					Integer.valueOf( getPercent() ), Integer.valueOf( getDone() ), Integer.valueOf( getTotal() ), itemType.getLabel(), getPath() );
		}
		else
		{
			String s = "[List] {0} {1} listed. Listing {2} from: {3}";
			return MessageFormat.format( s, Integer.valueOf( getDone() ), itemType.getLabel(), itemType.getLabel(), getPath() );
		}
	}
}
