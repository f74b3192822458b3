package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

/* LinkedTree is a non-null-allowed data structure.
 * 
 * The set of elements for which the linked tree holds parent-child
 * relationship must contain no duplication.
 */
public class LinkedTree implements Set
{
	private LinkedTreeElement root;    // the root element of the linked tree.
	/**
	 * Holds elements whose parent chain does not yet reach the root; they stay in sorted too.
	 */
	private Collection pending;        // a collection of elements that are
	                                   // temporarily not linked to the root
	                                   // element.
	private RepBSetList sorted;        // the internal data structure that
	                                   // enforces no duplication and determines
	                                   // the comparison among elements
	
	private static Comparator comparator = new Comparator()
	{
		// Non-element arguments sort before elements, so a mixed search never calls compareTo on a
		// foreign object.
		public int compare(Object arg0, Object arg1)
		{
			LinkedTreeElement lhs = null, rhs = null;

			if(arg0 instanceof LinkedTreeElement)
				lhs = (LinkedTreeElement)arg0;

			if(arg1 instanceof LinkedTreeElement)
				rhs = (LinkedTreeElement)arg1;

			if(lhs == null)
				return -1;
			else if(rhs == null)
				return 1;
			else
				return lhs.compareTo(rhs); 
		}
	};
	
	public LinkedTree()
	{
		this(null);
	}
	
	
	/* Construct a linked tree rooted by element, ROOT, which must be parentless.
	 */
	public LinkedTree(LinkedTreeElement root)
	{
		this.root = root;
		this.sorted = new RepBSetList(comparator);
		this.pending = new ArrayList();
	}
	
	public Collection getPending()
	{
		return pending;
	}
	
	public boolean isRoot(LinkedTreeElement element)
	{
		// Both a null parent id and equality with root are needed; a non-root equal to root is
		// rejected.
		return (element.parentId == null && element.equals(root));
	}
	
	public boolean add(Object o)
	{
		if (!(o instanceof LinkedTreeElement))
			throw new RuntimeException("[LinkedTree.add] Non LinkedTree.Element object, o, not allowed!");
		LinkedTreeElement element = (LinkedTreeElement)o;

		// A null parent id marks the root; a second one is refused rather than replacing it.
		if(element.getParentId() == null)
		{
			/* The added element is a must-be pure root node
			 * and there should be only one
			 */
			if(root != null)
				throw new RuntimeException("[LinkedTree.add] Adding another root node a linked tree!");
			
			root = element;
			root.setParent((LinkedTreeElement)null);
			sorted.add(element);
			return true;
		}

		// Duplicates are detected by binary search over sorted and are not added.
		if(indexOf(element) >= 0)
		{
			// premature break
			return false;
		}

		// check if it's a linked one or a pending one
		// if linked, then pending nodes will automatically be updated
		// otherwise, check if it affects a linked one for its promotion
		boolean linked;
		// The pending flag is set before insertion so sorted sees the final state.
		element.setPending(!(linked = checkLink(element, false)));
		if (!linked)
			pending.add(element);

		if (sorted.add(element) && linked)
		{
			addChild(element);
			if (!pending.isEmpty())
			{
				// something has become reachable due to this
				// update!
				for (Iterator i = pending.iterator(); i.hasNext(); )
				{
					LinkedTreeElement pendingElement = (LinkedTreeElement) i.next();
					LinkedTreeElement matched = findMatch(pendingElement);
					if (checkLink(pendingElement, true))
					{
						pendingElement.setParent(matched);
						reattach(pendingElement);
						i.remove();
						// After a promotion the scan restarts from the first pending item, because
						// the promoted element may now be the parent of one already passed.
						i = pending.iterator();
					}
				}
			}
		}
		
		return true;
	}
	
	public boolean remove(Object o)
	{
		if (!(o instanceof LinkedTreeElement))
			return false;
		
		// Only elements present in sorted are touched; the return is true for a removed linked
		// element.
		if (!sorted.remove(o))
		{
			return false;
		}
		
		if(((LinkedTreeElement)o).isPending())
			return pending.remove(o);
		
		unlink((LinkedTreeElement)o);
		return true;
	}
	
	// detach the element from the linked configuration by removing itself
	// from the nodes/tree and moving the subtree rooting at the element to
	// to pending.
	private void unlink(LinkedTreeElement element)
	{
		removeChild(element);
		detachChildren(element);
	}
	
	private LinkedTreeElement findMatch(LinkedTreeElement element)
	{
		LinkedTreeElement match = null;
		// A copy carrying the parent id is used as a search key to find the parent by comparator.
		LinkedTreeElement parent = element.copy();
		
		parent.setId(element.getParentId());
		int leftLinkedParentIndex = sorted.indexOf(parent);
		if (leftLinkedParentIndex >= 0)
		{
			match = (LinkedTreeElement) get(leftLinkedParentIndex);
		}
		
		return match;
	}
	
	/* Check whether an element, E, reaches the root element through its
	 * parents. Without FORCE, the parent is looked up through linear search
	 * over the ordered set and linked to E; with FORCE, the parent is found
	 * through findMatch().
	 */
	private boolean checkLink(LinkedTreeElement element, boolean force)
	{
		boolean foundMatch = false;
		
		if (force)
		{
			LinkedTreeElement match = findMatch(element);
			
			if (match != null)
			{
				for (LinkedTreeElement curr = match; 
					curr != null; 
					curr = curr.getParent())
				{
					if (isRoot(curr))
					{
						foundMatch = true;
						break;
					}
				}
			}
		}
		else if (!element.getId().equals(element.getParentId()))
		{
			boolean parentFound = false;
			for (LinkedTreeElement curr = element; 
				curr != null;
				curr = curr.getParent())
			{
				if(!parentFound)
				{
					for (Iterator iter = iterator(); iter.hasNext(); )
					{
						LinkedTreeElement parent = (LinkedTreeElement)iter.next();
						// Assumes every non-root element on the chain has a parent id; the root
						// ends the walk before this.
						if (curr.getParentId().equals(parent.getId()))
						{
							parentFound = true;
							curr.setParent(parent);
							element.setParent(parent);
							break;
						}
					}
				}
				
				if(isRoot(curr))
				{
					foundMatch = true;
					break;
				}
			}
		}
		
		return foundMatch;
	}
	
	/* Called only for an element whose id equals the id of an element within
	 * the sorted set.
	 */
	private void reattach(LinkedTreeElement element)
	{
		// The element is assumed present; a missing one gives index -1 and get fails.
		LinkedTreeElement match=(LinkedTreeElement)get(indexOf(element));

		// changing a key of id
		sorted.remove(match);
		match.setPending(false);
		match.setParent(element.getParent());
		sorted.add(match);
		
		addChild(match);
	}
	
	/* Add onto the parent node PARENT its new immediate child node CHILD.
	 */
	private void addChild(LinkedTreeElement child)
	{
		LinkedTreeElement parent = child.getParent();

		// changing a key of id
		sorted.remove(parent);
		// The children are copied into a new set and replaced, rather than changed in place while
		// sorted holds the parent.
		RepBSetList family = new RepBSetList(parent.getChildren(),comparator);
		family.add(child);
		parent.setChildren(family);
		sorted.add(parent);
	}
	
	/* Remove an element from the children of its parent; a parentless
	 * element clears the root.
	 */
	private void removeChild(LinkedTreeElement child)
	{
		LinkedTreeElement parent = child.getParent();

		if(parent == null)
			root = null;
		else
		{
			// changing a key of id
			sorted.remove(parent);
		
			RepBSetList family = new RepBSetList(parent.getChildren(),comparator);
			family.remove(child);
			parent.setChildren(family);
			sorted.add(parent);
		}
	}
	
	private void detachChildren(LinkedTreeElement element)
	{
		// Children are re-keyed first, then whole subtrees are moved to pending in a second pass.
		RepBSetList children = new RepBSetList(element.getChildren(),comparator);
		if(children != null && children.size() > 0)
		{
			for(Iterator iter = children.iterator(); iter.hasNext(); )
			{
				LinkedTreeElement child = (LinkedTreeElement)iter.next();
				// changing a key of id
				sorted.remove(child);

				child.setParent((LinkedTreeElement)null);
				child.setPending(true);
				sorted.add(child);
			}
			
			for(Iterator iter = children.iterator(); iter.hasNext(); )
			{
				LinkedTreeElement child = (LinkedTreeElement)iter.next();
				moveDescendants(child);
			}
		}
	}
	
	private void moveDescendants(LinkedTreeElement element)
	{
		// Every descendant goes to pending with its parent link cleared, and its child set is
		// emptied as it is walked.
		pending.add(element);
		LinkedTreeElement curr = element;
		
		if(curr.getChildren() != null)
		{
			for(Iterator iter = curr.getChildren().iterator(); iter.hasNext(); )
			{
				LinkedTreeElement child = (LinkedTreeElement)iter.next();
				
				// changing a key of id
				sorted.remove(child);

				child.setPending(true);
				child.setParent((LinkedTreeElement)null);
				sorted.add(child);
			
				moveDescendants(child);
				
				iter.remove();
			}
		}
	}
	
	public Object get(int index)
	{
		return sorted.get(index);
	}
	
	public boolean contains(Object o)
	{
		return indexOf(o) >= 0;
	}

	public int indexOf(Object o)
	{
		// Binary search needs sorted to stay in comparator order, which is why every key change
		// goes through remove and re-add.
		int result=Collections.binarySearch(sorted, o, comparator);
		if(result < 0)
			return -1;
		
		return result;
	}
	
	public int size()
	{
		return sorted.size();
	}
	
	public boolean isEmpty()
	{
		return sorted.isEmpty();
	}
	
	public Iterator iterator()
	{
		return sorted.iterator();
	}
	
	public Object[] toArray()
	{
		return sorted.toArray();
	}
	
	public Object[] toArray(Object[] array)
	{
		return sorted.toArray(array);
	}
	
	public boolean addAll(Collection c)
	{
		if(c == null)
			return false;
		
		boolean result = true;
		for (Iterator iter = c.iterator(); iter.hasNext();)
			result &= add(iter.next());
		return result;
	}	
	
	public boolean removeAll(Collection c)
	{
		if(c == null)
			return false;
		
		boolean result = true;
		for (Iterator iter = c.iterator(); iter.hasNext();)
			result &= remove(iter.next());
		
		return result;
	}
	
	/**
	 * Removing while iterating over sorted relies on its iterator tolerating removal.
	 */
	public boolean retainAll(Collection arg0)
	{
		boolean result = false;
		
		for(Iterator iter = this.iterator(); iter.hasNext();)
		{
			Object element = iter.next();
			if(arg0.contains(element))
				continue;
			
			this.remove(element);
			result = true;
		}
		
		return result;
	}
	
	public boolean containsAll(Collection c)
	{
		return sorted.containsAll(c);
	}
	
	public void clear()
	{
		// Clears by removing every element one by one, which also unlinks children and empties
		// pending.
		removeAll(sorted);
	}
	
	public void finalize() throws Throwable
	{
		super.finalize();
		clear();
	}
}
