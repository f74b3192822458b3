package com.ixdaria.afc.adt;

/**
 * A last-in first-out stack of items.
 */
public interface IStack<T>
{
	public void push(T item);

	/**
	 * Removes and returns the top item, or null when the stack is empty.
	 */
	public T pop();

	/**
	 * Returns the top item without removing it, or null when the stack is empty.
	 */
	public T peek();

	public int size();

	public boolean isEmpty();

	/**
	 * True when a stack made with a capacity holds that many items.
	 */
	public boolean isFull();

	public void clear();

	/** Another name of push, for callers that fill the stack like a list. */
	default void add(T item) { push(item); }

	/** Another name of pop: removes and returns the item added last. */
	default T removeLast() { return pop(); }
}
