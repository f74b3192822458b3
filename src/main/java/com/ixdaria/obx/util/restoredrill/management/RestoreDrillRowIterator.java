package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.obx.core.FilteredIterator;

import java.util.List;

/**
 * Implementation of {@link com.ixdaria.obx.core.FilteredIterator FilteredIterator} to only iterate through
 * {@link com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row RestoreDrillJob$Row}.
 * Will throw {@link UnsupportedOperationException} when doing {@link #remove()}.
 */
public class RestoreDrillRowIterator extends FilteredIterator<RestoreDrillJob$Row>
{
	public RestoreDrillRowIterator(List<RestoreDrillJob$Row> lfsRestoredRecords)
	{
		super(lfsRestoredRecords);
	}

	/**
	 * Moves the wrapped iterator one step and keeps the element in current; at the end it returns
	 * false and leaves current unchanged.
	 */
	@Override
	protected boolean advance()
	{
		if (iterator.hasNext())
		{
			current = iterator.next();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Removal is refused, so the backing list cannot be changed through this iterator.
	 */
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}
}
