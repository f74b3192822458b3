/*
 * Length and read-only flag a callback reports to override a file's local details.
 */
package com.ixdaria.sharepoint;

public class FileStat
{
	protected final long length;
	
	protected final boolean readOnly;
	
	public FileStat(long length, boolean readOnly)
	{
		this.length = length;
		this.readOnly = readOnly;
	}
}
