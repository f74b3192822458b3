package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedSet;

/**
 * Keeps its elements in comparator order, with no duplicates under that comparator, behind both
 * the List and SortedSet interfaces.
 */
public class RepBSetList implements List, SortedSet
{
	private Comparator comparator;
	private List list;
	
	public static final Comparator stringComparator = new StringComparator();
	public static final Comparator caseInsensitiveComparator = new CaseInsensitiveComparator();
	public static final Comparator descendingComparator = new DescendingComparator();
	public static final Comparator descendingCaseInsensitiveComparator = new DescendingCaseInsensitiveComparator();
	/** Natural order of Comparable elements, nulls first (the 007 OperationManager twin keeps the same user lists in EntryList.DEFAULT_COMPARATOR order). */
	public static final Comparator DEFAULT_COMPARATOR = com.ixdaria.afc.adt.EntryList.DEFAULT_COMPARATOR;
	
	
	/**
	 * Throws so that every instance has a comparator.
	 */
	private RepBSetList() {
		throw new RuntimeException("[SortedList.init] A comparator must be provided for SortedList");
	}
	
	/**
	 * Creates a RepBSetList object with the given comparator and the default initial capacity
	 * @param comparator
	 */
	public RepBSetList(Comparator comparator) {
		this(null, comparator, 256);
	}
	
	/**
	 * Creates a RepBSetList object with the given elements, comparator and the default initial capacity
	 * @param col
	 * @param comparator
	 */
	public RepBSetList(Collection col, Comparator comparator) {
		this(col, comparator, 256);
	}

	/**
	 * Creates a RepBSetList object with the given elements, comparator and initial capacity
	 * @param col
	 * @param comparator
	 * @param cInitialCapacity
	 */
	public RepBSetList(Collection col, Comparator comparator, int cInitialCapacity) {
		this.comparator = comparator;
		// The initial capacity only sizes the backing ArrayList; the list still grows past it.
		list = new ArrayList(cInitialCapacity);
		
		// Elements are copied as given, without sorting or removing duplicates, so the caller must
		// pass them already in comparator order.
		if (col != null) { list.addAll(col); }
	}

	/**
	 * Creates a RepBSetList object with the given elements, comparator and class of List
	 * @param col
	 * @param comparator
	 * @param clsList
	 */
	public RepBSetList(Collection col, Comparator comparator, Class clsList) {
		try {
			this.comparator = comparator;
			// The class must have an accessible no-argument constructor; a class that is not a
			// List fails the cast with ClassCastException, which is not caught here.
			list = (List) clsList.newInstance();
			
			// As with the other constructors, the elements are copied in their given order without
			// sorting.
			if (col != null) { list.addAll(col); }
			
		} catch (InstantiationException e) {
			throw new RuntimeException("[SortedList.init][InstantiationException] clsList must be of List class. Msg=" + e.getMessage());
		} catch (IllegalAccessException e) {
			throw new RuntimeException("[SortedList.init][IllegalAccessException] clsList must be of List class. Msg=" + e.getMessage());
		}
	}

	/**
	 * Return the first element or null
	 * @return
	 */
	public Object first() { 
		if (isEmpty()) return null;
		
		return this.get(0);
	}

	/**
	 * Return the last element or null
	 * @return
	 */
	public Object last() { 
		if (isEmpty()) return null;
		
		return this.get(size() - 1);
	}

	/**
	 * Return Sub Set from omitted first key to provided toE
	 * @param toE
	 * @return
	 */
	public SortedSet headSet(Object toE) {
		// A null bound means the range starts at index 0.
		return subSet(null, toE);
	}

	/**
	 * Return Sub Set from provided fromE to omitted last key
	 * @param fromE
	 * @return
	 */
	public SortedSet tailSet(Object fromE) {
		// A null bound means the range runs to the end of the list.
		return subSet(fromE, null);
	}

	/**
	 * Return sub set of SortedList from fromE (inclusive) to toE (exclusive)
	 * @param fromE
	 * @param toE
	 * @return
	 */
	public SortedSet subSet(Object fromE, Object toE) {
		RepBSetList sl = new RepBSetList(comparator);
			
		// A miss returns -(insertion point) - 1, so -r - 1 gives the first index not below fromE.
		// For example, r = -3 gives index 2.
		int fromIndex = search(fromE);
		if (fromE == null) {
			fromIndex = 0;
		} else {
			if (fromIndex < 0) {
				fromIndex = -fromIndex -1;
			}
		}
		
		// toE is exclusive: a found index stops just before it, and a miss stops at its insertion
		// point.
		int toIndex = search(toE);
		if (toE == null) {
			toIndex = size();
		} else {
			if (toIndex < 0) {
				toIndex = -toIndex -1;
			}
		}
		
		for (int i = fromIndex; i < toIndex; i++) { sl.add(get(i)); }
		
		return sl;
	}

	/**
	 * Both List and SortedSet declare reversed() and the members below since Java 21 (spliterator() since Java 8). reversed() is
	 * a copy in reverse comparator order; addFirst/addLast are refused as SortedSet does.
	 */
	public RepBSetList reversed() {
		RepBSetList sl = new RepBSetList(java.util.Collections.reverseOrder(comparator));
		sl.addAll(this);
		return sl;
	}
	public Object getFirst() { return List.super.getFirst(); }
	public Object getLast() { return List.super.getLast(); }
	public Object removeFirst() { return List.super.removeFirst(); }
	public Object removeLast() { return List.super.removeLast(); }
	public void addFirst(Object o) { SortedSet.super.addFirst(o); }
	public void addLast(Object o) { SortedSet.super.addLast(o); }
	public java.util.Spliterator spliterator() { return List.super.spliterator(); }

	/**
	 * Return comparator
	 * @return
	 */
	public Comparator comparator() { return comparator; }

	public Iterator iterator() { return list.iterator(); }

	public ListIterator listIterator() { return list.listIterator(); }

	public ListIterator listIterator(int index) { return list.listIterator(index); }

	public int size() { return list.size(); }

	public boolean isEmpty() { return list.isEmpty(); }

	public boolean contains(Object o) { return indexOf(o) >= 0; }

	/**
	 * Uses the comparator, not equals, so any element that compares equal to o counts as a match.
	 */
	public int indexOf(Object o) { return findIndex(o, 0, Integer.MAX_VALUE); }

	/**
	 * The element that compares equal to o (by the comparator), or null when there is none.
	 */
	public Object find(Object o) { int i = indexOf(o); return i < 0 ? null : get(i); }
	
	public int findIndex(Object obj, int iStartIndex, int iEndIndex) {
		// a negative result means no match
		int iIndex = searchRange(obj, iStartIndex, iEndIndex);
		
		if (iIndex < 0) {
			return -1;
		} else {
			return iIndex;
		}
	}
	
	/**
	 * Returns the same as indexOf because duplicates are never kept.
	 */
	public int lastIndexOf(Object o) { return indexOf(o); }

	public Object[] toArray() { return list.toArray(); }

	public Object[] toArray(Object[] a) { return list.toArray(a); }

	public Object get(int index) { return list.get(index); }

	/** The element after o in the order, or null when o is the last or not held. */
	public Object getNext(Object o) { int i = indexOf(o); return (i < 0 || i + 1 >= size()) ? null : get(i + 1); }
	
	public Object nextAfter(Object obj) {
		// A hit moves on to the next index. A miss gives the insertion point, which already holds
		// the next greater element.
		int iIndex = search(obj);
		if (iIndex < 0) {
			iIndex = -iIndex -1;
		} else {
			iIndex = iIndex + 1;
		}
		
		if (iIndex >= list.size()) { return null; }
		
		return list.get(iIndex);		
	}

	/**
	 * Adds the object at its sorted position unless it is null or already present
	 * @param o
	 */
	public boolean add(Object o) {
		// Nulls are rejected and never stored.
		if (! (o != null)) { return false; }
		
	    int index = search(o);
	    if (index < 0) {
	    	// Inserts at the insertion point from search. For example, r = -3 inserts at index 2,
	    	// so the order holds.
	    	list.add(-index -1, o);
	    	return true;
	    }
	    
	    return false;
	}

	public boolean remove(Object o) { 
		int index = indexOf(o);
		if (index < 0) { return false; }
		
		// Would also return false if the removed element were null, but add never stores null.
		return remove(index) != null; 
	}

	public Object remove(int index) { 
		return list.remove(index); 
	}

	public void clear() { list.clear(); }

	public boolean containsAll(Collection c) { return list.containsAll(c); }

	/**
	 * Returns true only if every element was added. A null or duplicate element makes the result
	 * false but does not stop the remaining adds.
	 */
	public boolean addAll(Collection c) {
		boolean bFlag = true;
		if (c == null) { return false; }
		
		Iterator iter = c.iterator();
		while (iter.hasNext()) {
			bFlag &= add(iter.next());
		}
		
		return bFlag;
	}

	public boolean removeAll(Collection c) {
		// Matches by equals on the backing list, not by the comparator.
		return list.removeAll(c);
	}

	public boolean retainAll(Collection c) {
		return list.retainAll(c);
	}

	public boolean equals(Object o) { return list.equals(o); }

	public int hashCode() { return list.hashCode(); }

	/**
	 * Prints the identity from Object.toString, not the contents.
	 */
	public String toString() { return "[SortedSetList]" + super.toString(); }

	public List subList(int fromIndex, int toIndex) {
		RepBSetList sl = new RepBSetList(comparator);
		// The view is copied into an ObjectList, so later changes to either list do not affect the
		// other.
		sl.list = new ObjectList(list.subList(fromIndex, toIndex));
		
		return sl;
	}
	
	public boolean addAll(int arg0, Collection arg1) { 
		throw new RuntimeException("[SortedSetList.addAll(int, Collection)] Should never set an element at particular index for a sorted list directly");
	}

	public Object set(int index, Object element) { 
		if (index < 0) { throw new RuntimeException("[SortedSetList.set] Cannot set a negative index element " + index); }
		
		if (list.isEmpty()) { throw new RuntimeException("[SortedSetList.set] Cannot set obj '" + element + "' to index " + index + " because SortedSetList is empty"); }
		
		// Check if obj <= objPrev and obj >= objNext, if yes throw Exception
		if (index > 0) {
			// The new element must be strictly greater than its left neighbour, which keeps the
			// no-duplicate order.
			Object objPrev = list.get(Math.max(0, index -1));
			if (comparator.compare(element, objPrev) <= 0) {
				throw new RuntimeException("[SortedSetList.set] Cannot set obj '" + element + "' to index " + index  + " because it is <= objPrev '" + objPrev +"'");
			}
		}
		
		// On the last index there is no right neighbour to check.
		if (index < list.size() -1) {
			Object objNext = list.get(index + 1);
			if (comparator.compare(element, objNext) >= 0) {
				throw new RuntimeException("[SortedSetList.set] Cannot set obj '" + element + "' to index " + index  + " because it is >= objNext '" + objNext +"'");
			}
		}
		
		return list.set(index, element); 
	}

	/**
	 * Add at the last index of the list
	 * @param o
	 */
	public void addAtEnd(Object o) {
		add(list.size(), o);
	}
	
	/**
	 * Inserts an object at a specific position, throwing if that would break the sort order
	 */
	public void add(int index, Object element) {
		// Indexes past the end are clamped to the end rather than rejected.
		if (index < 0) { throw new RuntimeException("[SortedSetList.add] Cannot add element to negative index " + index); }
		
		if (list.isEmpty()) {
			// An empty list takes the element whatever the index, with no comparator check.
			list.add(element);
			return;
		}
		
		if (index > list.size()) {
			index = list.size();
		}
		
		// Check if obj <= objPrev and obj >= objNext, if yes throw Exception
		if (index > 0) {
			Object objPrev = list.get(Math.max(0, index -1));
			if (comparator.compare(element, objPrev) <= 0) {
				throw new RuntimeException("[SortedSetList.add] Cannot add obj '" + element + "' to liSortedList because it is <= objPrev '" + objPrev +"'");
			}
		}
		
		if (index < list.size()) {
			Object objNext = list.get(index);
			if (comparator.compare(element, objNext) >= 0) {
				throw new RuntimeException("[SortedSetList.add] Cannot add obj '" + element + "' to liSortedList because it is >= objNext '" + objNext +"'");
			}
		}
		
		list.add(index, element); 
	}
	
	public int search(Object objKey) {
		return searchRange(objKey, 0, Integer.MAX_VALUE);
	}
	
	public int searchRange(Object objKey, int iStartIndex, int iEndIndex) {
		return binarySearch(objKey, list, iStartIndex, iEndIndex, comparator);
	}

	/**
	 * Returns the index of the key, or -(insertion point) - 1 when it is absent. The range is
	 * clamped to [0, size-1], with both ends inclusive.
	 */
	public static int binarySearch(Object key, List list, int cStartIndex, int cEndIndex, Comparator c) {
		int low = Math.max(0, cStartIndex);
	    int high = Math.min(list.size() - 1, Math.max(0, cEndIndex));

	    // Check Head-Tail first
	    if (low != 0) {
	    	// When the range starts after 0, the end points are checked first so a key outside the
	    	// range returns at once.
	    	int iCompareFirst = c.compare(key, list.get(low));
	    	if (iCompareFirst < 0) 		return (-(low + 1));  // key is before start
	    	else if (iCompareFirst == 0) return low;       // key is first
	    }

	    if (high != list.size() - 1) {
	    	int iCompareLast = c.compare(key, list.get(high));
	    	// -(high + 2) encodes insertion point high + 1. For example, high = 4 gives -6, which
	    	// decodes to 5.
	    	if (iCompareLast > 0) 		return (-(high + 2)); // key is after end
	    	else if (iCompareLast == 0) return high;       // key is last
	    }

	    while (low <= high) {
	    	// A right shift of a non-negative sum; the index values here stay well below the
	    	// overflow range.
	    	int mid = (low + high) >> 1;
	    	
	    	int compare = c.compare(list.get(mid), key);
	    	if (compare < 0)
	    		low = mid + 1;
	    	else if (compare > 0)
	    		high = mid - 1;
	    	else
	    		return mid; // key found
	    }
	    
	    return -(low + 1);  // key not found.
	}
}
