/*
 * Walks down the tree from a root to the leaf that findIndex selects for a key, keeping that leaf
 * and the slot index.
 */
package com.ixdaria.cbs;

import java.io.UnsupportedEncodingException;

public class TreeCursor
{
	public TreeNode node;
	public int index;

	public TreeCursor(TreeNode a_root, String a_key, boolean flat)
	throws EmptySubtreeException, TreeFormatException,
		UnsupportedEncodingException
	{
		int offset = a_root.findIndex(a_key, flat);

		if (a_root.leaf)
		{
			node = a_root;
			index = offset;
		}
		else if (a_root.childOffsets[offset]==-1)
		{
			throw new EmptySubtreeException("can't search null subtree");
		}
		else
		{
			// An inner node continues through the selected child's search and copies the cursor it
			// returns.
			TreeCursor cursor = a_root.getChild(offset).search(a_key, flat);
			node = cursor.node;
			index = cursor.index;
		}
	}
}
