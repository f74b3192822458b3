package com.ixdaria.backup.cmd;

/**
 * Holds a found string with the depth or index where it was found.
 */
class IndexedValue
{
	final int index;
	final String value;

	IndexedValue(int index, String value)
	{
		super();
		this.index = index;
		this.value = value;
	}
}
