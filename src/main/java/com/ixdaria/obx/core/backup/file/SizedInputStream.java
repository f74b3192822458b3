/*
 * Pairs a stream with a length supplied by its creator; the two values are not checked against
 * each other.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.InputStream;

public class SizedInputStream
{
	private InputStream stream;
	
	private long length;
	
	public SizedInputStream(InputStream stream, long length)
	{
		this.stream = stream;
		
		this.length = length;
	}
	
	public InputStream getStream()
	{
		return stream;
	}
	
	public long getLength()
	{
		return length;
	}
}
