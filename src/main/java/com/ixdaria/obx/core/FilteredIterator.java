package com.ixdaria.obx.core;

import java.util.Iterator;
import java.util.List;

/**
 * Iterator over an in-memory list of rows that yields only the rows a subclass wants: advance()
 * moves on through {@link #iterator}, sets {@link #current} to the next wanted row and returns
 * true, or returns false at the end (the server's form of the client's obx.core.RowIterator).
 * init() runs before the first advance(), which the constructor makes, so a subclass sets up
 * what advance() needs there: its field initialisers have not run yet.
 */
public abstract class FilteredIterator<T> implements Iterator<T>
{
	protected Iterator<T> iterator;
	protected T current = null;

	public FilteredIterator(List<T> rows)
	{
		this.iterator = rows.iterator();
		this.init();
		this.advance();
	}

	protected void init()
	{
	}

	protected abstract boolean advance();

	/** A row already fetched counts as available; otherwise it tries to fetch one more. */
	@Override
	public boolean hasNext()
	{
		return current != null || this.advance();
	}

	/** Hands over the fetched row and clears it; null when none was fetched. */
	@Override
	public T next()
	{
		T next = this.current;
		this.current = null;
		return next;
	}

	public T nextRow()
	{
		return next();
	}
}
