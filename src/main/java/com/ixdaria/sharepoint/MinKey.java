/*
 * Key whose compareKey returns 0 for any key; toBuffer and copy return null, and parse consumes
 * nothing.
 */
package com.ixdaria.sharepoint;

class MinKey implements Key2
{
	public MinKey()
	{
	}

	public DataWriter toBuffer()
	{
		return null;
	}

	public int parse(byte[] buffer, int offset, int size) 
	{
		return 0;
	}

	@SuppressWarnings("unchecked")
	public Key2 copy()
	{
		return null;
	}

	public int compareKey(Key2 other)
	{
		return 0;
	}

	public int compareTo(Object other)
	{
		return compareKey((Key2)other);
	}
}
