package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The selection choices of the restore search (JRestoreSearchExplorer): selectItem records them
 * here, and OK applies them to the restore set (applyTo). The last choice for a file counts.
 */
public class SelectionManager
{
	/** Choices by the file's full path, in the order they were first made. */
	private final Map<String, SelectionItem> items = new LinkedHashMap<String, SelectionItem>();

	public void select(SelectionItem item)
	{
		if (item == null || item.getFile() == null)
		{
			return;
		}
		items.put(item.getFile().getFullPath(), item);
	}

	/**
	 * Puts each recorded choice into the restore set's selected/excluded lists (refreshSelection
	 * selects the file, refreshSelectionInverse leaves it out), then forgets the applied choices.
	 */
	public void applyTo(CloudRestoreSet restoreSet)
	{
		if (restoreSet == null)
		{
			return;
		}
		for (SelectionItem item : items.values())
		{
			if (item.isSelected())
			{
				restoreSet.refreshSelection(item.getFile());
			}
			else
			{
				restoreSet.refreshSelectionInverse(item.getFile());
			}
		}
		items.clear();
	}
}
