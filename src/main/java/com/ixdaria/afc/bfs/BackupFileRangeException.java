/*
 * InvalidTargetException that also stores a start and an end offset; both are -1 when the
 * one-argument constructor is used.
 */
package com.ixdaria.afc.bfs;

public class BackupFileRangeException extends InvalidTargetException
{
	private long startOffset = -1;
	private long endOffset = -1;
	
	public BackupFileRangeException (String message)
	{
		this (message, -1, -1);
	}
	
	public BackupFileRangeException (String message, long offset1, long offset2)
	{
		super (message);
		this.startOffset = offset1;
		this.endOffset = offset2;
	}
}
