/*
 * Stack contract implemented by the bounded and linked stacks in this package.
 */
package com.ixdaria.cbs;

public interface NodeCursor
{
	void push(Object item);

	Object pop();

	Object peek();

	void clear();

	int size();

	boolean isEmpty();

	boolean isFull();
}
