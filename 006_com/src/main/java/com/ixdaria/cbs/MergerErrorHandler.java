/*
 * Sets the merger's cancelled flag when a user interruption is reported, so readers stop at their
 * next check.
 */
package com.ixdaria.cbs;

class MergerErrorHandler extends ErrorHandler
{
	final DeltaFileMerger merger;

	MergerErrorHandler(DeltaFileMerger aMerger)
	{
		merger = aMerger;
	}

	@Override
	public void doInterruptedByUser(CorruptedIndexEvent e)
	{
		merger.cancelled = true;
	}
}
