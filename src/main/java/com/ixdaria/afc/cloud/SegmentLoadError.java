/*
 * Event payload naming the segment that failed to load, the zero-filled length given in its place,
 * and the error.
 */
package com.ixdaria.afc.cloud;

public class SegmentLoadError
{
	public final SegmentInfo segment;
	public final int length;
	public final Throwable cause;
	
	public SegmentLoadError(SegmentInfo segment, int length, Throwable cause)
	{
		this.segment = segment;
		this.length = length;
		this.cause = cause;
	}
}
