package com.ixdaria.afc.adt;

import java.util.Collection;
import java.util.Comparator;

/**
 * The sorted EntryList under the name the 008 callers use.
 */
public class BackupFileBatch<E> extends EntryList<E>
{
	public BackupFileBatch(Comparator<? super E> comparator)
	{
		super(comparator);
	}

	public BackupFileBatch(Collection<? extends E> c, Comparator<? super E> comparator, int iInitialCapacity)
	{
		super(c, comparator, iInitialCapacity);
	}
}
