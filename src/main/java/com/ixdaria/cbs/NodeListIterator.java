package com.ixdaria.cbs;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * The list iterator of ObjectList. It walks the list by index and makes its changes through the
 * list's own add, set and remove.
 */
class NodeListIterator implements ListIterator
{
	private final ObjectList list;
	/** Index of the element next() returns. */
	private int nextIndex;
	/** Index of the element last returned by next() or previous(), or -1. */
	private int lastIndex = -1;
	/** The list size this iterator expects; another change to the list makes it fail. */
	private int expectedSize;

	NodeListIterator(ObjectList list, int index)
	{
		this.list = list;
		this.nextIndex = index;
		this.expectedSize = list.size();
	}

	private void checkSize()
	{
		if (list.size() != expectedSize) { throw new ConcurrentModificationException(); }
	}

	public boolean hasNext()
	{
		return nextIndex < list.size();
	}

	public Object next()
	{
		checkSize();
		if (!hasNext()) { throw new NoSuchElementException("No element at index " + nextIndex + "."); }
		lastIndex = nextIndex;
		nextIndex++;
		return list.get(lastIndex);
	}

	public boolean hasPrevious()
	{
		return nextIndex > 0;
	}

	public Object previous()
	{
		checkSize();
		if (!hasPrevious()) { throw new NoSuchElementException("Already at start of list."); }
		nextIndex--;
		lastIndex = nextIndex;
		return list.get(lastIndex);
	}

	public int nextIndex()
	{
		return nextIndex;
	}

	public int previousIndex()
	{
		return nextIndex - 1;
	}

	public void remove()
	{
		checkSize();
		if (lastIndex < 0) { throw new IllegalStateException(); }
		list.remove(lastIndex);
		if (lastIndex < nextIndex) nextIndex--;
		lastIndex = -1;
		expectedSize--;
	}

	public void set(Object obj)
	{
		checkSize();
		if (lastIndex < 0) { throw new IllegalStateException(); }
		list.set(lastIndex, obj);
	}

	public void add(Object obj)
	{
		checkSize();
		list.add(nextIndex, obj);
		nextIndex++;
		lastIndex = -1;
		expectedSize++;
	}
}
