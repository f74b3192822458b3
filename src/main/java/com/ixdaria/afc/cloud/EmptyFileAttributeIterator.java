/*
 * An iterator with no elements. hasNext is always false, next and nextAttribute return null, find
 * and seek return null, accept rejects everything, and the lifecycle methods do nothing.
 * createIterator and subIterator each return a new empty iterator, so iterators derived from it
 * are empty as well. copyAttribute still delegates to the argument's copy method.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.tmp.RowIterator;

public class EmptyFileAttributeIterator<F extends FileAttribute, I extends FileAttributeIterator> extends FileAttributeIterator
{

	@Override
	protected FileAttributeIterator createIterator(RowIterator ri)
	{
		return new EmptyFileAttributeIterator<>();
	}

	@Override
	protected void load() {}

	@Override
	public synchronized void start() {}

	@Override
	public boolean hasNext()
	{
		return false;
	}

	@Override
	public F nextAttribute()
	{
		return null;
	}

	@Override
	public synchronized void finish() {}

	@Override
	public synchronized void close()
	{
	}

	@Override
	public synchronized FileAttributeIterator<F, I> subIterator(String extra)
	{
		return new EmptyFileAttributeIterator<>();
	}

	@Override
	public boolean accept(FileAttribute fa)
	{
		return false;
	}

	/**
	 * Every pair of attributes compares as equal.
	 */
	@Override
	public int compare(FileAttribute fa1, FileAttribute fa2)
	{
		return 0;
	}

	@Override
	public void push(FileAttribute fa) {}

	@Override
	public FileAttribute find(FileAttribute fa)
	{
		return null;
	}

	@Override
	public FileAttribute seek(FileAttribute fa)
	{
		return null;
	}

	@Override
	protected void cleanup() {}

	@Override
	public void flush() {}

	@Override
	public FileAttribute copyAttribute(FileAttribute fa)
	{
		return fa.copy();
	}

	@Override
	public FileAttribute next()
	{
		return nextAttribute();
	}
}
