// Written for this build: the node of a cbs.LinkedTree; members from LinkedTree (id/parentId/parent/children/pending, copy, compareTo) and its subclass afc.bfs.basic.DeltaEntry (key constructor, createElement, getKey, compareTo).
package com.ixdaria.cbs;

import java.util.Collection;
import java.util.List;

/**
 * A node of a LinkedTree: its own key (id), the key of its parent (parentId, null for the root),
 * the parent node once linked, its children, and whether it is still pending (its parent chain
 * does not reach the root yet). The tree orders nodes with compareTo, which by default compares
 * the ids; subclasses may refine it (DeltaEntry adds the file type).
 */
public abstract class LinkedTreeElement implements Comparable, Cloneable
{
	/** The key of this node. */
	TreeKey id;
	/** The key of the parent node; null marks the root. */
	TreeKey parentId;
	private LinkedTreeElement parent;
	private Collection children;
	private boolean pending;

	protected LinkedTreeElement()
	{
	}

	/**
	 * A node keyed myK under the node keyed targetK (null: a root). A given child becomes this
	 * node's first child. A given collection y receives the new node: when y is a list and
	 * placeMejustBehindY is set the node goes last (just behind y's elements), otherwise first.
	 */
	protected LinkedTreeElement(TreeKey myK, TreeKey targetK, LinkedTreeElement child, Collection y, boolean placeMejustBehindY)
	{
		this.id = myK;
		this.parentId = targetK;
		if (child != null)
		{
			this.children = new java.util.ArrayList();
			this.children.add(child);
			child.setParent(this);
		}
		if (y != null)
		{
			if (y instanceof List && !placeMejustBehindY)
			{
				((List) y).add(0, this);
			}
			else
			{
				y.add(this);
			}
		}
	}

	/** A new, empty node of the subclass's kind. */
	public abstract LinkedTreeElement createElement();

	/**
	 * A detached copy of this node (same kind, id, parent id and subclass fields; no parent, no
	 * children), used by LinkedTree as a search key.
	 */
	public LinkedTreeElement copy()
	{
		try
		{
			LinkedTreeElement e = (LinkedTreeElement) super.clone();
			e.parent = null;
			e.children = null;
			return e;
		}
		catch (CloneNotSupportedException ex)
		{
			// Cloneable is implemented, so clone() does not throw; a fresh node is the fallback.
			LinkedTreeElement e = createElement();
			e.id = id;
			e.parentId = parentId;
			e.pending = pending;
			return e;
		}
	}

	public TreeKey getKey()
	{
		return id;
	}

	public TreeKey getId()
	{
		return id;
	}

	public void setId(TreeKey id)
	{
		this.id = id;
	}

	public TreeKey getParentId()
	{
		return parentId;
	}

	public void setParentId(TreeKey parentId)
	{
		this.parentId = parentId;
	}

	public LinkedTreeElement getParent()
	{
		return parent;
	}

	public void setParent(LinkedTreeElement parent)
	{
		this.parent = parent;
	}

	/** The children; null when the node has none yet. */
	public Collection getChildren()
	{
		return children;
	}

	public void setChildren(Collection children)
	{
		this.children = children;
	}

	public boolean isPending()
	{
		return pending;
	}

	public void setPending(boolean pending)
	{
		this.pending = pending;
	}

	/**
	 * Orders nodes by id; a non-node sorts first (as LinkedTree's comparator), a node without id
	 * before one with an id.
	 */
	public int compareTo(Object o)
	{
		if (!(o instanceof LinkedTreeElement))
		{
			return 1;
		}
		TreeKey other = ((LinkedTreeElement) o).id;
		if (id == null)
		{
			return other == null ? 0 : -1;
		}
		if (other == null)
		{
			return 1;
		}
		return id.compareTo(other);
	}

	/** Two nodes are equal when compareTo puts them at the same place. */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof LinkedTreeElement && compareTo(o) == 0;
	}

	@Override
	public int hashCode()
	{
		return id != null ? id.hashCode() : 0;
	}
}
