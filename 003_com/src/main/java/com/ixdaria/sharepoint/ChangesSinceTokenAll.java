/*
 * Change-log position for paged reads: nextOffset marks where the next page starts, and count is a
 * number carried alongside and reported unchanged.
 */
package com.ixdaria.sharepoint;

public class ChangesSinceTokenAll extends ChangesSinceToken
{
	private int nextOffset;
	private int count;
	
	public ChangesSinceTokenAll(String token, ChangeLogSource source, int nextOffset, int count)
	{
		super(token, source);
		this.nextOffset = nextOffset;
		this.count = count;
	}

	public int getNextOffset()
	{
		return nextOffset;
	}
	
	@Override
	public boolean hasMoreChanges()
	{
		// Only a positive offset means more remains; for example, nextOffset 200 reports more
		// changes and 0 reports none.
		return nextOffset > 0;
	}

	public int getCount()
	{
		return count;
	}

	public String toString()
	{
		return "ChangesSinceToken.All{" + super.describeToken() + ", iNextOffset = " + nextOffset + ", iCount = " + count + "}";
	}
}
