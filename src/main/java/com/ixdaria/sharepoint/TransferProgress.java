/*
 * A byte count that the event handler adds to the transferred-size statistic.
 */
package com.ixdaria.sharepoint;

public class TransferProgress
{
	private long bytes;

	public long getBytes()
	{
		return bytes;
	}
}
