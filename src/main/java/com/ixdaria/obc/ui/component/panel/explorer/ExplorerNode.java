package com.ixdaria.obc.ui.component.panel.explorer;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of an explorer tree (files, mailboxes, databases) that the user ticks to choose what
 * to back up or restore. Each node has a selection state; ticking a folder ticks all below it,
 * and a folder with only some items ticked below it shows as partly ticked.
 * <p>
 * Children are loaded when the node is first expanded, by {@link #loadChildren()}. This class
 * loads the sub folders and files of a {@link File} user object; nodes of other items override
 * {@link #createChildren()}.
 */
public class ExplorerNode extends DefaultMutableTreeNode
{
	/** Selection states. */
	public static final int UNSELECTED = 0;
	public static final int SELECTED = 1;
	/** The node itself is ticked, nothing below it. */
	public static final int SELECTED_ONLY = 2;
	/** Some of the items below the node are ticked. */
	public static final int PARTIAL = 3;

	private int selectionState = UNSELECTED;
	private boolean loaded = false;
	private boolean folder;
	private boolean checkable = true;
	private boolean selectable = true;
	private boolean accessible = true;
	private boolean locked = false;
	private boolean unavailable = false;
	private boolean disabled = false;
	private boolean preempted = false;
	private boolean blocked = false;
	private Icon icon;

	public ExplorerNode(Object userObject, boolean folder)
	{
		super(userObject, folder);
		this.folder = folder;
	}

	public ExplorerNode(File file)
	{
		this(file, file != null && file.isDirectory());
	}

	// ---- children -----------------------------------------------------------------------------

	/**
	 * The children of this node, made when it is first loaded. The default lists the sub folders
	 * and files of a File user object.
	 */
	protected List<ExplorerNode> createChildren()
	{
		List<ExplorerNode> result = new ArrayList<ExplorerNode>();
		Object obj = getUserObject();
		if (obj instanceof File)
		{
			for (File f : listFiles((File) obj))
			{
				result.add(new ExplorerNode(f));
			}
		}
		return result;
	}

	/** Load the children once; a later call does nothing. */
	public synchronized void loadChildren()
	{
		if (loaded || !folder)
		{
			return;
		}
		loaded = true;
		for (ExplorerNode child : createChildren())
		{
			add(child);
			// A ticked folder ticks what is loaded below it.
			if (selectionState == SELECTED)
			{
				child.setSelectionState(SELECTED);
			}
		}
	}

	public void load()
	{
		loadChildren();
	}

	public void expand()
	{
		loadChildren();
	}

	/** Load the children again, keeping nothing of the old ones. */
	public synchronized void reload()
	{
		removeAllChildren();
		loaded = false;
		loadChildren();
	}

	/**
	 * Load the children again; children that stand for the same item keep their selection.
	 */
	public synchronized void refreshChildren()
	{
		List<ExplorerNode> old = new ArrayList<ExplorerNode>();
		for (int i = 0; i < getChildCount(); i++)
		{
			old.add((ExplorerNode) getChildAt(i));
		}
		reload();
		for (int i = 0; i < getChildCount(); i++)
		{
			ExplorerNode child = (ExplorerNode) getChildAt(i);
			for (ExplorerNode o : old)
			{
				Object a = o.getUserObject();
				if (a != null && a.equals(child.getUserObject()))
				{
					child.setSelectionState(o.getSelectionState());
					break;
				}
			}
		}
		updateFromChildren();
	}

	/** Bring the state of this node and its parents in line with its children. */
	public void applyChanges()
	{
		updateFromChildren();
		TreeNode p = getParent();
		while (p instanceof ExplorerNode)
		{
			((ExplorerNode) p).updateFromChildren();
			p = p.getParent();
		}
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Put the children of one page in items.
	 *
	 * @param start the index of the first child of the page, from 0
	 * @param itemsPerPage the most children to put
	 * @return the number of children of the node, all pages
	 */
	public int collectItems(Vector items, int start, int itemsPerPage)
	{
		loadChildren();
		int count = getChildCount();
		int from = Math.max(0, start);
		int to = itemsPerPage > 0 ? Math.min(count, from + itemsPerPage) : count;
		for (int i = from; i < to; i++)
		{
			items.add(getChildAt(i));
		}
		return count;
	}

	// ---- selection ----------------------------------------------------------------------------

	public int getSelectionState()
	{
		return selectionState;
	}

	/** State of the tick box: as the selection state. */
	public int getCheckState()
	{
		return selectionState;
	}

	/** As getCheckState: the mail explorer's name for it. */
	public int getCheckStatus()
	{
		return getCheckState();
	}

	/** Set the state of this node alone. */
	public void setSelectionState(int state)
	{
		this.selectionState = state;
	}

	/** Tick this node and all below it. */
	public void select()
	{
		setTree(SELECTED);
		applyParents();
	}

	/** Untick this node and all below it. */
	public void deselect()
	{
		setTree(UNSELECTED);
		applyParents();
	}

	/** Tick this node only, untick all below it. */
	public void selectOnly()
	{
		setTree(UNSELECTED);
		selectionState = SELECTED_ONLY;
		applyParents();
	}

	public void toggleSelection()
	{
		if (selectionState == SELECTED)
		{
			deselect();
		}
		else
		{
			select();
		}
	}

	/** A click on the tick box: as toggleSelection. */
	public void toggleCheck()
	{
		toggleSelection();
	}

	public boolean isSelected()
	{
		return selectionState == SELECTED || selectionState == SELECTED_ONLY;
	}

	/** Whether the tree under this node can be ticked all at once. */
	public boolean hasSelectAll()
	{
		return folder && checkable && selectable;
	}

	private void setTree(int state)
	{
		selectionState = state;
		Enumeration<TreeNode> e = children();
		while (e.hasMoreElements())
		{
			TreeNode n = e.nextElement();
			if (n instanceof ExplorerNode)
			{
				((ExplorerNode) n).setTree(state);
			}
		}
	}

	private void applyParents()
	{
		TreeNode p = getParent();
		while (p instanceof ExplorerNode)
		{
			((ExplorerNode) p).updateFromChildren();
			p = p.getParent();
		}
	}

	/** Work out the state of a loaded folder from its children. */
	protected void updateFromChildren()
	{
		int n = getChildCount();
		if (n == 0)
		{
			return;
		}
		int selected = 0;
		boolean any = false;
		for (int i = 0; i < n; i++)
		{
			TreeNode c = getChildAt(i);
			if (!(c instanceof ExplorerNode))
			{
				continue;
			}
			int s = ((ExplorerNode) c).getSelectionState();
			if (s == SELECTED)
			{
				selected++;
			}
			if (s != UNSELECTED)
			{
				any = true;
			}
		}
		if (selected == n)
		{
			selectionState = SELECTED;
		}
		else if (any)
		{
			selectionState = PARTIAL;
		}
		else if (selectionState != SELECTED_ONLY)
		{
			selectionState = UNSELECTED;
		}
	}

	// ---- properties ---------------------------------------------------------------------------

	public boolean isFolder()
	{
		return folder;
	}

	public void setFolder(boolean folder)
	{
		this.folder = folder;
		setAllowsChildren(folder);
	}

	@Override
	public boolean isLeaf()
	{
		return !folder;
	}

	public boolean isCheckable()
	{
		return checkable;
	}

	public void setCheckable(boolean checkable)
	{
		this.checkable = checkable;
	}

	public boolean hasCheckBox()
	{
		return checkable;
	}

	public boolean isCheckBoxEnabled()
	{
		return checkable && selectable && !disabled && !locked;
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	public boolean isAccessible()
	{
		return accessible;
	}

	public void setAccessible(boolean accessible)
	{
		this.accessible = accessible;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	/** The item is gone or cannot be reached now (e.g. a removed drive). */
	public boolean isUnavailable()
	{
		return unavailable;
	}

	public void setUnavailable(boolean unavailable)
	{
		this.unavailable = unavailable;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	/** Ticked by another backup source already. */
	public boolean isPreempted()
	{
		return preempted;
	}

	public void setPreempted(boolean preempted)
	{
		this.preempted = preempted;
	}

	/** Excluded by a policy: it cannot be ticked. */
	public boolean isBlocked()
	{
		return blocked;
	}

	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	@Override
	public String toString()
	{
		Object obj = getUserObject();
		if (obj instanceof File)
		{
			File f = (File) obj;
			String name = f.getName();
			return name.length() > 0 ? name : f.getPath();
		}
		return obj == null ? "" : obj.toString();
	}

	// ---- files --------------------------------------------------------------------------------

	private static final Comparator<File> FOLDERS_FIRST = new Comparator<File>()
	{
		public int compare(File a, File b)
		{
			boolean da = a.isDirectory();
			boolean db = b.isDirectory();
			if (da != db)
			{
				return da ? -1 : 1;
			}
			return a.getName().compareToIgnoreCase(b.getName());
		}
	};

	/**
	 * The folders and files in a folder, folders first, each sorted by name; an empty array if
	 * it cannot be read.
	 */
	public static File[] listFiles(File dir)
	{
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
		{
			return new File[0];
		}
		Arrays.sort(files, FOLDERS_FIRST);
		return files;
	}

	/** The sub folders of a folder, sorted by name; an empty array if it cannot be read. */
	public static File[] listSubFiles(File dir)
	{
		File[] files = dir == null ? null : dir.listFiles(new FileFilter()
		{
			public boolean accept(File f)
			{
				return f.isDirectory();
			}
		});
		if (files == null)
		{
			return new File[0];
		}
		Arrays.sort(files, FOLDERS_FIRST);
		return files;
	}
}
