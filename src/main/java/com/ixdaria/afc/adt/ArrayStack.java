package com.ixdaria.afc.adt;

import java.util.ArrayList;

/**
 * An IStack kept in an array list. Made without a capacity it grows as needed and is never full;
 * made with one, isFull reports when that many items are held (push itself does not refuse).
 */
public class ArrayStack<T> implements IStack<T>
{
	private final ArrayList<T> items;
	private final int capacity;

	public ArrayStack()
	{
		this.items = new ArrayList<T>();
		this.capacity = -1;
	}

	public ArrayStack(int capacity)
	{
		this.items = new ArrayList<T>(capacity);
		this.capacity = capacity;
	}

	public void push(T item)
	{
		items.add(item);
	}

	public T pop()
	{
		return items.isEmpty() ? null : items.remove(items.size() - 1);
	}

	public T peek()
	{
		return items.isEmpty() ? null : items.get(items.size() - 1);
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
		return capacity >= 0 && items.size() >= capacity;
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
