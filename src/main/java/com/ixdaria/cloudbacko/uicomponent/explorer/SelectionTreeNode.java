/*
 * Tree node whose selection state lives in a shared SelectionTracker. It counts as selected when
 * the tracker finds it covered by an inclusion, and as partial when the tracker holds one of its
 * descendants; select actions are forwarded to the tracker. With no tracker, every query returns
 * false and every action does nothing.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

public abstract class SelectionTreeNode extends ExplorerItem
{
	protected SelectionTracker tracker = null;

	public SelectionTreeNode()
	{

	}

	public SelectionTreeNode(Object userObject, Icon icon, String title, boolean expandable, boolean lazyLoad, boolean visible, boolean hidden, SelectionTracker t)
	{
		// The backup set is passed as null, so selection comes only from the tracker.
		super(userObject, null, icon, title, expandable, lazyLoad, visible, hidden);
		tracker = t;
	}

	@Override
	public boolean isFiltered()
	{
		return false;
	}

	@Override
	protected boolean isPartial()
	{
		if(tracker == null)
			return false;
		return tracker.hasSelectedDescendant(this);
	}

	@Override
	protected boolean isSelected()
	{
		if(tracker == null)
			return false;
		return tracker.isRedundant(this);
	}

	@Override
	public void select()
	{
		if(tracker == null)
			return;
		tracker.select(this);
	}

	@Override
	protected void selectAll()
	{
		if(tracker == null)
			return;
		// selectAll forwards to tracker.deselect, and deselectAll forwards to tracker.unselect.
		tracker.deselect(this);
	}

	@Override
	protected void deselectAll()
	{
		if(tracker == null)
			return;
		tracker.unselect(this);
	}

	public ArrayList<? extends SelectionTreeNode> getExplorerChildren()
	{
		// Only direct children that are SelectionTreeNodes are returned, in child order. The
		// tracker walks these when cleaning up a selection.
		ArrayList<SelectionTreeNode> list = new ArrayList<>();

		for(int i = 0; i < getChildCount(); i++)
		{
			TreeNode node = getChildAt(i);
			if(node instanceof SelectionTreeNode)
			{
				list.add((SelectionTreeNode)node);
			}
		}

		return list;
	}
}
