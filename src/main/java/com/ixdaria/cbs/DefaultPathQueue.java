/*
 * Unbounded last-in-first-out stack over a LinkedList: push appends at the tail, and pop and peek
 * read that same tail, returning null when empty instead of throwing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.IStack;

import java.util.LinkedList;

public class DefaultPathQueue implements NodeCursor, IStack
{
	private LinkedList items = new LinkedList();

	public DefaultPathQueue() { }

	synchronized public void push(Object item)
	{
		items.addLast(item);
	}

	synchronized public Object pop()
	{
		if (items.isEmpty()) { return null; }

		return items.removeLast();
	}

	synchronized public Object peek()
	{
		if (items.isEmpty()) { return null; }

		return items.getLast();
	}

	public int size() { return items.size(); }

	synchronized public boolean isEmpty() { return items.isEmpty(); }

	/**
	 * Never full, because the LinkedList grows as needed.
	 */
	synchronized public boolean isFull() { return false; }

	synchronized public void clear()
	{	
		items.clear(); 
	}
}
