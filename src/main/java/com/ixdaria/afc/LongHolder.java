// A mutable long value (the 008 BufferedRandomAccessFileV2 keeps its disk position in one and locks on it); written for this build, in no file.
package com.ixdaria.afc;

/**
 * A long value that can be read and replaced; the holder itself can serve as a lock.
 */
public class LongHolder
{
	private volatile long value;

	public LongHolder(long value)
	{
		this.value = value;
	}

	public long get()
	{
		return value;
	}

	public void set(long value)
	{
		this.value = value;
	}
}
