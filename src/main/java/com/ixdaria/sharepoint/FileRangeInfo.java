/*
 * Mutable holder for a range's offset, length, position and flag, all zero initially.
 */
package com.ixdaria.sharepoint;

public class FileRangeInfo
{
	public long offset = 0;
	public int flag = 0;
	public long length = 0;
	public long position = 0;
	
	public FileRangeInfo()
	{
		offset = 0;
		flag = 0;
		length = 0;
		position = 0;
	}
}
