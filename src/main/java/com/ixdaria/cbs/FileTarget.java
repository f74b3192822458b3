/*
 * Pairs a write target with a starting offset, zero by default; isStream and isRandomAccess test
 * the target's type, and both return false for null or any other type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.OutputStream;

public class FileTarget
{
	private Object target;
	private long offset;

	public FileTarget(Object target)
	{
		this(target, 0);
	}
	
	public FileTarget(Object target, long offset)
	{
		this.target = target;
		this.offset = offset;
	}
	
	public Object getTarget()
	{
		return target;
	}
	
	public boolean isStream()
	{
		return (target instanceof OutputStream);
	}
	
	public boolean isRandomAccess()
	{
		return (target instanceof BufferedRandomAccessFile);
	}

	public long getOffset()
	{
		return offset;
	}

}
