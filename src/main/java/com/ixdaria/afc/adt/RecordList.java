package com.ixdaria.afc.adt;

import java.util.Comparator;

/**
 * A list of records of the kind of the blank record it is made with (the integrity check's block
 * file, backup file and path lists). add() appends; the caller sorts the list with the order it
 * searches by (sort(Comparator)) before binarySearch/search. Positions are the list's indexes.
 */
public class RecordList<E> extends EntryList<E>
{
	private static final long serialVersionUID = 1L;

	public RecordList(E emptyRecord)
	{
		super(emptyRecord, 0);
	}

	/**
	 * The index of an entry that compares equal to the key in the given order, or
	 * (-(insertion point) - 1) when there is none; the list must be sorted in that order.
	 */
	public int binarySearch(E key, Comparator<? super E> order)
	{
		return binarySearch(key, 0, size() - 1, order);
	}

	/** The same as {@link #binarySearch(Object, Comparator)}. */
	public int search(E key, Comparator<? super E> order)
	{
		return binarySearch(key, order);
	}

	public E getAt(int index)
	{
		return get(index);
	}

	public E getItem(int index)
	{
		return get(index);
	}

	public void setAt(int index, E record)
	{
		set(index, record);
	}

	public void setItem(int index, E record)
	{
		set(index, record);
	}

	/** Puts record in place of the entry at index. */
	public void replace(int index, E record)
	{
		set(index, record);
	}
}
