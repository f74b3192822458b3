/*
 * Pairs the segment a destination returned with the number of bytes it loaded; both fields are
 * public and mutable.
 */
package com.ixdaria.afc.cloud;

public class LoadResult
{
	public SegmentInfo segment;
	public int bytesLoaded;
	
	public LoadResult(SegmentInfo segment, int bytesLoaded)
	{
		this.segment = segment;
		this.bytesLoaded = bytesLoaded;
	}
}
