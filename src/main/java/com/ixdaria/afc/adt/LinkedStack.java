package com.ixdaria.afc.adt;

import java.util.LinkedList;

/**
 * An IStack kept in a linked list. It has no capacity: it grows as needed and is never full.
 * pop and peek return null when the stack is empty (the index walks a path with
 * {@code while ((p = stack.pop()) != null)}).
 */
public class LinkedStack<T> implements IStack<T>
{
	private final LinkedList<T> items = new LinkedList<T>();

	public LinkedStack()
	{
	}

	public void push(T item)
	{
		items.addFirst(item);
	}

	public T pop()
	{
		return items.isEmpty() ? null : items.removeFirst();
	}

	public T peek()
	{
		return items.isEmpty() ? null : items.getFirst();
	}

	public int size()
	{
		return items.size();
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public boolean isFull()
	{
		return false;
	}

	public void clear()
	{
		items.clear();
	}

	public String toString()
	{
		return items.toString();
	}
}
