package com.ixdaria.cbs;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * List backed by a tree of ListNode objects, used by RepBSetList.subList
 */

public class ObjectList extends AbstractList
{
	/**
	 * Root of the node tree. It is null whenever the list is empty.
	 */
	ListNode head;
	/**
	 * The element count, kept here because the nodes do not report a total.
	 */
	private int count;

	public ObjectList()
	{
		super();
	}

	public ObjectList(Collection c)
	{
		// AbstractList.addAll calls add(int, Object) for each element in order.
		addAll(c);
	}

	/**
	 * Returns the element at the specified position in this list.
	 * 
	 * @param index
	 *            index of element to return.
	 * @return the element at the specified position in this list.
	 * @exception IndexOutOfBoundsException
	 *                if the index is out of range ( <tt>index &lt; 0 || index &gt;= size()</tt>).
	 */
	public Object get(int index)
	{
		checkIndex(index, 0, size() - 1);
		// The node tree looks up the element by its position in the list.
		return head.get(index).getValue();
	}

	/**
	 * Returns the number of elements in this list.
	 * 
	 * @return the number of elements in this list.
	 */
	public int size()
	{
		return count;
	}

	/**
	 * Returns an iterator over the elements in this list (in proper sequence).
	 * 
	 * @return an iterator over the elements in this list (in proper sequence).
	 */
	public Iterator iterator()
	{
		return listIterator(0);
	}

	/**
	 * Returns a list iterator of the elements in this list (in proper sequence).
	 *
	 * @return a list iterator of the elements in this list (in proper sequence).
	 * @see java.util.List
	 */
	public ListIterator listIterator()
	{
		return listIterator(0);
	}

	/**
	 * Returns a list iterator of the elements in this list (in proper sequence), starting at the specified position in the list.
	 *
	 * @param index
	 *            index of first element to be returned from the list iterator (by a call to the <tt>next</tt> method).
	 * @return a list iterator of the elements in this list (in proper sequence).
	 * @exception IndexOutOfBoundsException
	 *                if the index is out of range ( <tt>index &lt; 0 || index &gt; size()</tt>).
	 * @see java.util.List
	 */
	public ListIterator listIterator(int index)
	{
		// size() itself is allowed, which places the iterator after the last element.
		checkIndex(index, 0, size());
		return new NodeListIterator(this, index);
	}

	/**
	 * Return the index in this list of the specified element, or -1 if the list does not contain this element.
	 *
	 * @param o
	 *            element to search for.
	 * @return the index in this list of the specified element, or -1 if the list does not contain this element.
	 */
	public int indexOf(Object o)
	{
		if (head == null) { return -1; }
		// Starts the search from the root's offset, the same starting position that toArray passes
		// to the tree.
		return head.indexOf(o, head.offset);
	}

	/**
	 * Returns <tt>true</tt> if this list contains the specified element.<p>
	 *
	 * @param o
	 *            element whose presence in this List is to be tested.
	 * @return <code>true</code> if the specified element is present; <code>false</code> otherwise.
	 */
	public boolean contains(Object o)
	{
		return indexOf(o) >= 0;
	}

	/**
	 * Returns an array containing all of the elements in this list in the correct order.
	 *
	 * @return an array containing all of the elements in this list in the correct order.
	 */
	public Object[] toArray()
	{
		Object[] array = new Object[size()];
		if (head != null) head.toArray(array, head.offset);
		return array;
	}

	/**
	 * Inserts the specified element at the specified position in this list. Shifts the element currently at that position (if any) and any subsequent elements to the right (adds one to their
	 * indices).
	 *
	 * @param index
	 *            index at which the specified element is to be inserted.
	 * @param element
	 *            element to be inserted.
	 *
	 * @exception IndexOutOfBoundsException
	 *                index is out of range ( <tt>index &lt; 0 || index &gt; size()</tt>).
	 */
	public void add(int index, Object element)
	{
		// modCount is raised before the index check, so an add that throws still changes it.
		modCount++;
		checkIndex(index, 0, size());
		// Insertion can change the root, so the root is always replaced by the result.
		if (head == null) head = new ListNode(index, element, null, null);
		else head = head.insert(index, element);
		count++;
	}

	/**
	 * Replaces the element at the specified position in this list with the specified element.
	 *
	 * @param index
	 *            index of element to replace.
	 * @param element
	 *            element to be stored at the specified position.
	 * @return the element previously at the specified position.
	 * @exception IndexOutOfBoundsException
	 *                if index out of range <tt>(index &lt; 0 || index &gt;= size())</tt>.
	 */
	public Object set(int index, Object element)
	{
		checkIndex(index, 0, size() - 1);
		ListNode node = head.get(index);
		// set does not change modCount, because it changes no structure.
		Object old = node.value;
		node.setValue(element);
		return old;
	}

	/**
	 * Removes the element at the specified position in this list. Shifts any subsequent elements to the left (subtracts one from their indices). Returns the element that was removed from the
	 * list.
	 *
	 * @param index
	 *            the index of the element to removed.
	 * @return the element previously at the specified position.
	 * @exception IndexOutOfBoundsException
	 *                index out of range (<tt>index &lt; 0 || index &gt;= size()</tt>).
	 */
	public Object remove(int index)
	{
		modCount++;
		checkIndex(index, 0, size() - 1);
		// Reads the element before removing it, since removal rebuilds the tree.
		Object removed = this.get(index);
		// Removal can change the root or leave it null.
		head = head.remove(index);
		count--;
		return removed;
	}

	/**
	 * Removes all of the elements from this list. The list will be empty after this call returns.
	 * 
	 * @see java.util.AbstractList#clear()
	 */
	public void clear()
	{
		modCount++;
		// Clears every stored value so the nodes hold no references after clear.
		clearNodes(head);
		head = null;
		count = 0;
	}

	private void clearNodes(ListNode node)
	{
		if (node == null) return;
		ListNode left = node.getLeft();
		if (left != null)
		{
			clearNodes(left);
			left = null;
		}
		
		ListNode right = node.getRight();
		if (right != null)
		{
			clearNodes(right);
			right = null;
		}
		
		node.setValue(null);
	}

	private void checkIndex(int index, int lowEnd, int highEnd)
	{
		// Both bounds are inclusive, and callers pass size()-1 or size() as the upper bound.
		if ((index < lowEnd) || (index > highEnd)) { throw new IndexOutOfBoundsException("Invalid index:" + index + ", size=" + size()); }
	}
}
