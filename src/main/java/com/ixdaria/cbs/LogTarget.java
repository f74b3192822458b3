/*
 * Pairs a write target with a start position, which defaults to zero, and reports whether the
 * target is an OutputStream or a BufferedRandomAccessFile. A null target is neither.
 */
package com.ixdaria.cbs;

import java.io.OutputStream;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

public class LogTarget
{
	private Object target;
	private long position;
	
	public LogTarget(Object target)
	{
		this(target, 0);
	}
	
	public LogTarget(Object target, long position)
	{
		this.target = target;
		this.position = position;
	}
	
	public Object getTarget()
	{
		return target;
	}
	
	public boolean isStream()
	{
		return target instanceof OutputStream;
	}
	
	public boolean isRandomAccessFile()
	{
		return target instanceof BufferedRandomAccessFile;
	}
	
	public long getPosition()
	{
		return position;
	}
}
