/*
 * Walks a list of utilities job summary rows, passing each one through unchanged as the current
 * row.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.obx.core.BufferedListIterator;

import java.util.List;

public class UtilitiesJobSummaryIterator extends BufferedListIterator<UtilitiesJobSummary$Row>
{
	public UtilitiesJobSummaryIterator(List<UtilitiesJobSummary$Row> aList)
	{
		super(aList);
	}

	@Override
	protected boolean fetchNext() 
	{
		// A null iterator is handled like an exhausted one.
		if (iterator != null && iterator.hasNext())
		{
			current = (UtilitiesJobSummary$Row) iterator.next();
		}
		return current != null;
	}
}
