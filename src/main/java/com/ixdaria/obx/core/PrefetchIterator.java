package com.ixdaria.obx.core;

import java.util.List;

/**
 * A FilteredIterator whose subclasses name the fetch of the next row getName().
 */
public abstract class PrefetchIterator<T> extends FilteredIterator<T>
{
	public PrefetchIterator(List<T> rows)
	{
		super(rows);
	}

	@Override
	protected final boolean advance()
	{
		return getName();
	}

	protected abstract boolean getName();
}
