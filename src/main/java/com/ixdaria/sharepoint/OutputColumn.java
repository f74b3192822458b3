/*
 * Locates one column of fdisk's fixed-width table from header offsets: fixed numeric columns end
 * at their header's right edge, and the others start at their header's left edge.
 */
package com.ixdaria.sharepoint;

class OutputColumn
{
	private int index;
	
	String name;
	
	String separator;
	
	int startOffset;
	
	int endOffset;
	
	OutputColumn nextColumn = null;
	
	OutputColumn(int index)
	{
		super();
		
		this.index = index;
	}
	
	protected boolean isFixed()
	{
		return name.equalsIgnoreCase("start")
			|| name.equalsIgnoreCase("end")
			|| name.equalsIgnoreCase("sectors")
			|| name.equalsIgnoreCase("size")
			|| name.equalsIgnoreCase("id");
	}
	
	protected int startAt(int lastEnd)
	{
		if (isFixed())
		{
			return lastEnd;
		}
		
		if (index == 0)
		{
			return 0;
		}
		
		return startOffset;
	}
	
	protected int endAt(String line)
	{
		if (isFixed())
		{
			return endOffset;
		}
		
		if (nextColumn == null)
		{
			return line.length();
		}
		else if (!nextColumn.isFixed())
		{
			return nextColumn.startOffset;
		}
		else
		{
			// For example, Boot at offset 11 before the fixed Start column ends at the first space
			// at or after offset 15, so "/dev/sda1  *" reads "*".
			return line.indexOf( separator, endOffset );
		}
	}
	
}
