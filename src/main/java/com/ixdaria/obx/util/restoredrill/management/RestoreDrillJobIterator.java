/*
 * Serves a fixed list of restore drill job rows through RowIterator, one row per call and in list
 * order; removal is refused.
 */
package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.obx.core.RowIterator;

import java.util.List;

public class RestoreDrillJobIterator extends RowIterator<RestoreDrillJob$Row>
{
	public RestoreDrillJobIterator(List<RestoreDrillJob$Row> rows)
	{
		super(rows);
	}

	@Override
	protected boolean fetchNext()
	{
		// Keeps returning rows until the list's iterator runs out.
		if (iterator.hasNext())
		{
			nextRow = iterator.next();
			return true;
		}

		return false;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}
}
