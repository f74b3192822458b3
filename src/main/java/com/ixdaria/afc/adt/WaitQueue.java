package com.ixdaria.afc.adt;

/**
 * A queue that many threads put into and one writer takes from. take() does not wait: it answers
 * null when the queue is empty, which is how the writer knows a batch is done.
 */
public interface WaitQueue
{
	void put(Object item) throws InterruptedException;

	/** The next item, or null when the queue is empty. */
	Object take();

	void clear();

	int size();
}
