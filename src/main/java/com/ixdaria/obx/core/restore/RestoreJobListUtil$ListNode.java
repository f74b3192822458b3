package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.AutoCloseableResource;

import java.util.Iterator;

/**
 * One entry of the RestoreJobListUtil walk (the 007 copy names it RestoreListEntry, same
 * constructor): the file, its depth, whether the file itself is still to be yielded (checked,
 * cleared once it has been) and the linked flag handed on to addLinkedChildren. Its children are
 * listed through the owner's childIterator when first asked for, one at a time by hasMore/getFile;
 * release closes that listing. An entry made with listChildren false (the ancestor entries
 * addParentPaths queues) yields only itself.
 */
class RestoreJobListUtil$ListNode
{
	final RestoreJobListUtil owner;
	final RestoreJobListUtil$ListNode parent;
	final RestoreFile file;
	final int depth;
	boolean checked;
	final boolean linked;
	private final boolean listChildren;
	private Iterator<RestoreFile> children = null;

	RestoreJobListUtil$ListNode(RestoreJobListUtil owner, RestoreJobListUtil$ListNode parent, RestoreFile file, int depth, boolean checked, boolean linked)
	{
		this(owner, parent, file, depth, checked, linked, true);
	}

	RestoreJobListUtil$ListNode(RestoreJobListUtil owner, RestoreJobListUtil$ListNode parent, RestoreFile file, int depth, boolean checked, boolean linked, boolean listChildren)
	{
		this.owner = owner;
		this.parent = parent;
		this.file = file;
		this.depth = depth;
		this.checked = checked;
		this.linked = linked;
		this.listChildren = listChildren;
	}

	/** Whether another child is left; the listing is opened on the first call. */
	boolean hasMore()
	{
		if (!listChildren || file == null)
		{
			return false;
		}
		if (children == null)
		{
			children = owner.childIterator(file, depth);
		}
		return children.hasNext();
	}

	/** The next child, or null when none is left. */
	RestoreFile getFile()
	{
		return hasMore() ? children.next() : null;
	}

	void release()
	{
		if (children instanceof AutoCloseableResource)
		{
			((AutoCloseableResource) children).close();
		}
		children = null;
	}
}
