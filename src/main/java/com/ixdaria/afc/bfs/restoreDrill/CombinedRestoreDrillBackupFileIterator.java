/*
 * Chains several restore-drill backup file iterators into one, reading each non-null one in list
 * order until the last runs dry. Only hasNext moves currentIterator forward. takeNextFile just
 * asks the current iterator, which hands back a file only after its own hasNext has staged one, so
 * callers must call hasNext before each take.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFile$RestoreDrill;

import java.util.ArrayList;

public class CombinedRestoreDrillBackupFileIterator extends RestoreDrillBackupFileIterator
{
	protected ArrayList<RestoreDrillBackupFileIterator> iterators;

	protected RestoreDrillBackupFileIterator currentIterator;

	public CombinedRestoreDrillBackupFileIterator(ArrayList<RestoreDrillBackupFileIterator> iterators)
	{
		// The base holds no result set, statement or pool; every base method is overridden here,
		// so none of them reads those empty fields.
		super(null, null, null, "", null);
		this.iterators = iterators;
		for (RestoreDrillBackupFileIterator iterator : this.iterators)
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

			// Resumes the scan just after the drained iterator, and the recursive call skips any
			// further iterators that are empty at once. For example, with [a, null, b] and a
			// drained, it moves to b.
			int i = iterators.indexOf(currentIterator) + 1;
			for ( ; i < iterators.size(); i++)
			{
				RestoreDrillBackupFileIterator iterator = iterators.get(i);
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
			String s = "[RestoreDrillBackupFileIterator.Combined.hasNext] Throwable=" + e.getMessage() + ". " + this.toString();
			throw new RuntimeException(s, e);
		}
	}

	@Override
	public BackupFile$RestoreDrill takeNextFile()
	{
		if (currentIterator == null)
		{
			return null;
		}
		return currentIterator.takeNextFile();
	}

	@Override
	public void remove()
	{
		throw new RuntimeException("[RestoreDrillBackupFileIterator.Combined.remove] This method should never be called");
	}

	@Override
	public void refresh()
	{
		for (RestoreDrillBackupFileIterator iterator : iterators)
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
		return "[RestoreDrillBackupFileIterator.Combined.toString] bfCurrentItr=" + currentIterator;
	}

	@Override
	public Object next()
	{
		return takeNextFile();
	}
}
