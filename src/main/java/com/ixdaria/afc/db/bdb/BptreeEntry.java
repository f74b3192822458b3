package com.ixdaria.afc.db.bdb;

/**
 * One entry of a B+tree as IBptree.find and rangeIterator hand it out: a key and the value stored
 * against it.
 */
public class BptreeEntry
{
	private final IBptree$IKey key;

	private final IBptree$IValue value;

	public BptreeEntry(IBptree$IKey key, IBptree$IValue value)
	{
		this.key = key;
		this.value = value;
	}

	public IBptree$IKey getKey()
	{
		return key;
	}

	public IBptree$IValue getValue()
	{
		return value;
	}
}
