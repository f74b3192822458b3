package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps explicit selections and exclusions as two path-keyed lists; a node counts as selected when
 * its nearest selected ancestor is deeper than its nearest excluded one.
 */
public class SelectionTracker
{
	protected ArrayList<SelectionTreeNode> selected = new ArrayList<>();

	protected ArrayList<SelectionTreeNode> deselected = new ArrayList<>();

	public ArrayList<? extends SelectionTreeNode> getSelected()
	{
		return selected;
	}

	public ArrayList<? extends SelectionTreeNode> getDeselected()
	{
		return deselected;
	}

	public void select(SelectionTreeNode node)
	{
		updateSelection(node, getSelected(), getDeselected());
	}

	/**
	 * Toggles one node; list1 holds inclusions and list2 exclusions. Each branch is chosen by
	 * whether the node is already covered and whether it has entries beneath it.
	 */
	protected void updateSelection(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list1, ArrayList<? extends SelectionTreeNode> list2)
	{
		if(node == null)
			return;

		boolean isRedundant = isRedundant(node, list1, list2);
		boolean hasDescendant = hasRelatedNode(node, list1, list2);

		if(!hasDescendant && !isRedundant)
		{
			// An exclusion on the node itself is lifted first; only if none existed is an
			// inclusion added.
			if(removeNode(node, list2))
				return;

			addNode(node, (ArrayList)list1);
		}
		else if(!hasDescendant && isRedundant)
		{
			// Remove node from selected if it was once there.
			if(removeNode(node, list1))
				return;

			// Put it into the deselected list
			addNode(node, (ArrayList)list2);
		}
		else if(!isRedundant)
		{
			// Remove descendants from selected and deselected
			removeDescendants(node, list1);
			removeDescendants(node, list2);

			if(isRedundant(node, list1, list2))
			{
				// Put it into the deselected list
				addNode(node, (ArrayList)list2);
			}
		}
		else
		{
			// Clean-up selected list
			ArrayList<? extends SelectionTreeNode> children = node.getExplorerChildren();
			// Before excluding, covered children are added explicitly so they stay selected once
			// the exclusions beneath are cleared.
			for(SelectionTreeNode child : children)
			{
				if(isRedundant(child, list1, list2))
					addNode(child, (ArrayList)list1);
			}

			removeDescendants(node, list2);

			SelectionTreeNode ancestor = findNearestAncestor(node, list1);
			// If the nearest inclusion is this very node it is removed; otherwise the node
			// itself goes into the exclusion list.
			if(ancestor != null && StringUtil.isEqual(ancestor.getFilePath(), node.getFilePath()))
				removeNode(ancestor, list1);
			else
				// Put it into the deselected list
				addNode(node, (ArrayList)list2);
		}
	}

	public boolean isRedundant(SelectionTreeNode node)
	{
		return isRedundant(node, getSelected(), getDeselected());
	}

	/**
	 * Covered means some inclusion is at or above the node and no exclusion on its ancestor chain
	 * is closer; for equal lengths the exclusion wins.
	 */
	protected boolean isRedundant(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list1, ArrayList<? extends SelectionTreeNode> list2)
	{
		SelectionTreeNode ancestor1 = null;

		ancestor1 = findNearestAncestor(node, list1);
		if(ancestor1 == null)
			return false;

		SelectionTreeNode ancestor2 = null;
		ancestor2 = findExactAncestor(node, list2);
		if(ancestor2 == null)
			return true;

		// Longer path means nearer to the node, e.g. inclusion /a/b beats exclusion /a.
		return ancestor1.getFilePath().length() > ancestor2.getFilePath().length();
	}

	protected SelectionTreeNode findNearestAncestor(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list)
	{
		if(node == null || list == null)
			return null;

		String path = node.getFilePath();
		// Picks the longest listed path that is the node itself or a proper ancestor; siblings
		// with the same parent are skipped.
		String max = "";
		SelectionTreeNode ancestor = null;
		for(SelectionTreeNode n : list)
		{
			String p = n.getFilePath();

			// Search for ancestor in list.
			if(!isPathPrefix(path, p))
				continue;

			// Look for longest ancestor path.
			if(max.length() < p.length())
			{
				// p == path => ancestor == node
				if(StringUtil.isEqual(path, p))
				{
					max = p;
					ancestor = n;
					continue;
				}

				// same parent paths => not ancestor
				if(StringUtil.isEqual(FileUtil.getParent(path), FileUtil.getParent(p)))
					continue;

				max = p;
				ancestor = n;
			}
		}

		return ancestor;
	}

	/**
	 * Walks the node's path up through FileUtil.getParent and returns the first list entry
	 * matching exactly, nearest first.
	 */
	protected SelectionTreeNode findExactAncestor(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list)
	{
		if(node == null || list == null)
			return null;

		String path = node.getFilePath();
		while(path != null)
		{
			for(SelectionTreeNode n : list)
			{
				String p = n.getFilePath();
				if(StringUtil.isEqual(path, p))
					return n;
			}

			path = FileUtil.getParent(path);
		}

		return null;
	}

	public boolean hasSelectedDescendant(SelectionTreeNode node)
	{
		return hasRelatedNode(node, getSelected(), getDeselected());
	}

	protected boolean hasRelatedNode(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list1, ArrayList<? extends SelectionTreeNode> list2)
	{
		return hasDescendantIn(node, list1) || hasDescendantIn(node, list2);
	}

	/**
	 * True only for entries strictly below the node; an entry equal to the node's path does not
	 * count.
	 */
	protected boolean hasDescendantIn(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list)
	{
		if(node == null || list == null)
			return false;

		String path1 = node.getFilePath();

		for(SelectionTreeNode n : list)
		{
			// Check if path1 is an ancestor or equals path2
			String path2 = n.getFilePath();
			if(!isPathPrefix(path2, path1))
				continue;

			// Search for path1 among path2 and its ancestors
			// path1 should be an ancestor of path2
			if(path2.length() > path1.length())
			{
				while(path2 != null)
				{
					if(StringUtil.isEqual(path1, path2))
						return true;
					path2 = FileUtil.getParent(path2);
				}
			}
		}

		return false;
	}

	// Get the selection removed = deselect
	public void deselect(SelectionTreeNode node)
	{
		boolean isRedundant = isRedundant(node);
		boolean hasDescendant = hasSelectedDescendant(node);
		if(hasDescendant)
		{
			if(isRedundant)
			{
				// Remove node from selection list, leaving descendants selected
				select(node);
				// Reselect valid descendants to cleanup removed selection
				select(node);
				// Deselect original node, leaving original selection removed
				select(node);
			}
			else
			{
				// Remove descendants from the list of selected files.
				select(node);
				// Reselect valid descendants to cleanup removed selection
				select(node);
			}
		}
		else
		{
			if(!isRedundant)
			{
				// Remove it from the list of selected files.
				select(node);
			}
		}
	}

	// Get the selection removed = unselect
	public void unselect(SelectionTreeNode node)
	{
		boolean isRedundant = isRedundant(node);
		boolean hasDescendant = hasSelectedDescendant(node);
		if(hasDescendant)
		{
			if(isRedundant)
			{
				// Put node into deselected list, forcing redundancy
				select(node);

				// Rechecked after the first toggle, because select changed both lists.
				isRedundant = isRedundant(node);
				if(hasSelectedDescendant(node))
					if(!isRedundant)
						select(node);
			}
			else
			{
				// Remove descendants from selected and deselected lists.
				select(node);
			}
		}
		else
		{
			if(isRedundant)
			{
				// Put node in deselected list.
				select(node);
			}
		}
	}

	protected void addNode(SelectionTreeNode node, ArrayList<SelectionTreeNode> list)
	{
		list.add(node);
	}

	protected void removeDescendants(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list)
	{
		if(node == null || list == null)
			return;

		String path1 = node.getFilePath();

		for(int i = 0; i < list.size(); i++)
		{
			SelectionTreeNode n = list.get(i);

			String path2 = n.getFilePath();

			if(!isPathPrefix(path2, path1))
				continue;

			// Removes entries that are the node or below it; i is stepped back so the next entry
			// is not skipped.
			while(path2 != null)
			{
				if(StringUtil.isEqual(path1, path2))
				{
					list.remove(i--); // Remove descendant from list.
					break;
				}
				path2 = FileUtil.getParent(path2);
			}
		}
	}

	/**
	 * Removes only the first entry with the same path and reports whether one was found.
	 */
	protected boolean removeNode(SelectionTreeNode node, ArrayList<? extends SelectionTreeNode> list)
	{
		if(node == null || list == null)
			return false;

		String path = node.getFilePath();

		for(int i = 0; i < list.size(); i++)
		{
			SelectionTreeNode n = list.get(i);
			String path2 = n.getFilePath();

			if(StringUtil.isEqual(path, path2))
			{
				list.remove(i);
				return true;
			}
		}

		return false;
	}

	// ASCII letters compare case-insensitively when SystemInfo.IS_CASE_INSENSITIVE is set
	protected static final boolean isPathPrefix(String path, String prefix)
	{
		if(path == null || prefix == null)
			return false;

		if(prefix.length() > path.length())
		{
			return false;
		}

		char[] p = path.toCharArray();
		char[] p1 = prefix.toCharArray();

		int n = path.length();
		int n1 = prefix.length();

		for(int i = 0; i < n && i < n1; i++)
		{
			if(p[i] != p1[i])
			{
				if(!(SystemInfo.IS_CASE_INSENSITIVE && (p[i] + 32 == p1[i] && 65 <= p[i] && p[i] <= 90 && 97 <= p1[i] && p1[i] <= 122 || p1[i] + 32 == p[i] && 65 <= p1[i]
						&& p1[i] <= 90 && 97 <= p[i] && p[i] <= 122)))
					return false;
			}
		}

		return isParentPath(path, prefix);
	}

	protected static boolean isParentPath(String path1, String path2)
	{
		if(path1.equals(path2))
			return true;

		// Compares as java.io.File paths, so separators and case follow the local platform's File
		// rules.
		File parentFile = new File(path1).getParentFile();
		File searchedFile = new File(path2);

		while(parentFile != null)
		{
			if(parentFile.equals(searchedFile))
				return true;

			parentFile = parentFile.getParentFile();
		}

		return false;
	}
}
