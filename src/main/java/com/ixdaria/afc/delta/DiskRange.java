/*
 * Holds one disk range as a start offset and an int length.
 */
package com.ixdaria.afc.delta;

public class DiskRange
{
	private long startOffset;
	private int length;

	DiskRange(long startOffset, int length)
	{
		super();
		
		this.startOffset = startOffset;
		this.length = length;
	}
}
