/*
 * Chains restore-drill data iterators, handing out each non-null one's rows in list order. Only
 * hasNext moves currentIterator to the next iterator once the current one is drained. Calling
 * takeCurrent without hasNext after one iterator ends therefore returns null, even when later
 * iterators still hold rows.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import java.util.ArrayList;

public class CombinedRestoreDrillDataIterator extends RestoreDrillDataIterator
{
	protected ArrayList<RestoreDrillDataIterator> iterators;

	protected RestoreDrillDataIterator currentIterator;

	public CombinedRestoreDrillDataIterator(ArrayList<RestoreDrillDataIterator> iterators)
	{
		// A null source and pool with encrypted false leave the base with nothing to read or
		// close; refresh here closes the chained iterators instead.
		super(null, null, null, false);
		this.iterators = iterators;
		for (RestoreDrillDataIterator iterator : this.iterators)
		{
			if (iterator != null)
			{
				currentIterator = iterator;
				break;
			}
		}
	}

	@Override
	public boolean hasNext()
	{
		if (currentIterator == null)
		{
			return false;
		}

		try
		{
			if (currentIterator.hasNext())
			{
				return true;
			}

			// indexOf finds the drained iterator by equals. A sub-iterator that ran out of rows
			// has already refreshed itself, closing its source.
			int i = iterators.indexOf(currentIterator) + 1;
			for ( ; i < iterators.size(); i++)
			{
				RestoreDrillDataIterator iterator = iterators.get(i);
				if (iterator != null)
				{
					currentIterator = iterator;
					return hasNext();
				}
			}
			return false;
		}
		catch (Throwable e)
		{
			String s = "[RestoreDrillDataIterator.Combined.hasNext] Throwable=" + e.getMessage() + ". " + this.toString();
			throw new RuntimeException(s, e);
		}
	}

	@Override
	public RestoreDrillData takeCurrent()
	{
		if (currentIterator == null)
		{
			return null;
		}
		return currentIterator.takeCurrent();
	}

	@Override
	public void remove()
	{
		throw new RuntimeException("[RestoreDrillDataIterator.Combined.remove] This method should never be called");
	}

	@Override
	public void refresh()
	{
		for (RestoreDrillDataIterator iterator : iterators)
		{
			if (iterator != null)
			{
				iterator.refresh();
			}
		}
	}

	@Override
	public String toString()
	{
		return "[RestoreDrillDataIterator.Combined.toString] bfCurrentItr=" + currentIterator;
	}

	@Override
	public Object next()
	{
		return takeCurrent();
	}
}
