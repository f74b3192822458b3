/*
 * FtpAccessException that records the start and end positions of a range alongside its message.
 */
package com.ixdaria.sharepoint;

public class OffsetRangeException extends FtpAccessException
{
	private long start;

	private long end;

	public OffsetRangeException(String message, long startPos, long endPos)
	{
		super(message);
		this.start = startPos;
		this.end = endPos;
	}
}
