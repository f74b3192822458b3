package com.ixdaria.cbs;

/**
 * A fixed-capacity stack whose push blocks while it is full.
 */
public class BoundedStack implements NodeCursor
{
	private Object[] elements;
	private int top;

	public BoundedStack(int cMaxLength)
	{
		elements = new Object[cMaxLength];
		top = 0;
	}

	synchronized public void push(Object item)
	{
		// Waits until a slot is free. An interrupt received while waiting is restored once the
		// item is stored.
		boolean interrupted = false;
		while (this.isFull())
		{
			try
			{
				wait();
			} catch (InterruptedException e)
			{
				interrupted = true;
			}
		}

		elements[top] = item;
		top++;

		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
	}

	synchronized public Object pop()
	{
		if (isEmpty()) { return null; }

		top--;
		Object item = elements[top];
		// Clears the slot so the stack holds no reference to the popped item.
		elements[top] = null;

		// Wakes one thread blocked in push now that a slot is free.
		notify();

		return item;
	}

	synchronized public Object peek()
	{
		if (isEmpty()) { return null; }

		return elements[top - 1];
	}

	public int size() { return top; }

	synchronized public boolean isEmpty() { return top == 0; }

	synchronized public boolean isFull() { return top == elements.length; }

	synchronized public void clear()
	{
		top = 0;

		// Must set all elements to null or memory will not be release
		for (int i = 0; elements != null && i < elements.length; i++)
		{
			elements[i] = null;
		}
	}
}
