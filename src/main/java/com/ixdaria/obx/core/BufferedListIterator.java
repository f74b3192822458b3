package com.ixdaria.obx.core;

import java.util.List;

/**
 * A FilteredIterator whose subclasses name the fetch of the next row fetchNext().
 */
public abstract class BufferedListIterator<T> extends FilteredIterator<T>
{
	public BufferedListIterator(List<T> rows)
	{
		super(rows);
	}

	@Override
	protected final boolean advance()
	{
		return fetchNext();
	}

	protected abstract boolean fetchNext();
}
