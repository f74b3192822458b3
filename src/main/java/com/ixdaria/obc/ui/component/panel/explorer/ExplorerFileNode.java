package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obc.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * A file or folder of a backup set's source tree. Its tick comes from the set: the nearest of its
 * path and its parents that the set names decides (named in the selected sources: ticked, in the
 * deselected sources: not), and a folder with a named path below it of the other kind shows as
 * partly ticked. Ticking or unticking it writes the path back to the set's lists.
 */
public class ExplorerFileNode extends ExplorerNode
{
	protected BackupSet backupSet;

	protected String displayName;

	/** Whether the children of a folder are listed; false for a row that stands alone. */
	protected boolean listChildren;

	/**
	 * @param folder whether the item is a folder
	 * @param checkable whether it has a tick box
	 * @param locked whether its tick cannot be changed (the set is blocked)
	 * @param listChildren whether the children of a folder are listed
	 */
	public ExplorerFileNode(Object userObject, BackupSet backupSet, Icon icon, String displayName, boolean folder, boolean checkable, boolean locked, boolean listChildren)
	{
		super(userObject, folder);
		this.backupSet = backupSet;
		this.displayName = displayName;
		this.listChildren = listChildren;
		setIcon(icon);
		setCheckable(checkable);
		setLocked(locked);
		setSelectionState(getStateInSet());
	}

	protected List<ExplorerNode> createChildren()
	{
		List<ExplorerNode> result = new ArrayList<ExplorerNode>();
		if (!listChildren || !(getUserObject() instanceof File))
			return result;

		for (File f : listFiles((File) getUserObject()))
		{
			result.add(new ExplorerFileNode(f, backupSet, FileIcons.getFileIconFor(f), null, f.isDirectory(), isCheckable(), isLocked(), true));
		}
		return result;
	}

	public synchronized void loadChildren()
	{
		super.loadChildren();
		// the set, not the parent's tick, decides the tick of each child
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i) instanceof ExplorerFileNode)
				((ExplorerFileNode) getChildAt(i)).setSelectionState(((ExplorerFileNode) getChildAt(i)).getStateInSet());
		}
	}

	public String toString()
	{
		return displayName != null && displayName.length() > 0 ? displayName : super.toString();
	}

	public void select()
	{
		super.select();
		updateSet(true);
	}

	public void deselect()
	{
		super.deselect();
		updateSet(false);
	}

	/** The path of the item, or null when it is not a file. */
	protected String getFilePath()
	{
		return getUserObject() instanceof File ? ((File) getUserObject()).getPath() : null;
	}

	/** The tick the set gives this item. */
	protected int getStateInSet()
	{
		String path = getFilePath();
		if (backupSet == null || path == null)
			return getSelectionState();

		boolean selected = isSelectedInSet(path);
		// a path named below of the other kind makes it partly ticked
		List below = selected ? backupSet.getDeselectedSources() : backupSet.getSelectedSources();
		for (Object o : below)
		{
			if (o != null && JTreeExplorer.isChildPath(path, o.toString()))
				return PARTIAL;
		}
		return selected ? SELECTED : UNSELECTED;
	}

	/** Whether the nearest of the path and its parents that the set names is a selected source. */
	protected boolean isSelectedInSet(String path)
	{
		String nearest = null;
		boolean selected = false;
		for (int k = 0; k < 2; k++)
		{
			List list = k == 0 ? backupSet.getSelectedSources() : backupSet.getDeselectedSources();
			for (Object o : list)
			{
				String p = o == null ? null : o.toString();
				if (p != null && (p.equals(path) || JTreeExplorer.isChildPath(p, path)) && (nearest == null || p.length() > nearest.length()))
				{
					nearest = p;
					selected = k == 0;
				}
			}
		}
		return selected;
	}

	/**
	 * Writes the new tick of the item to the set: the paths named at or below it are dropped, and
	 * the path is named when its parents do not already give it that tick.
	 */
	protected void updateSet(boolean selected)
	{
		String path = getFilePath();
		if (backupSet == null || path == null)
			return;

		removeAtOrBelow(backupSet.getSelectedSources(), path);
		removeAtOrBelow(backupSet.getDeselectedSources(), path);
		if (isSelectedInSet(path) != selected)
			(selected ? backupSet.getSelectedSources() : backupSet.getDeselectedSources()).add(path);
	}

	private static void removeAtOrBelow(List list, String path)
	{
		for (int i = list.size() - 1; i >= 0; i--)
		{
			Object o = list.get(i);
			if (o != null && (o.toString().equals(path) || JTreeExplorer.isChildPath(path, o.toString())))
				list.remove(i);
		}
	}
}
