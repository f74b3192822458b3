// Written for this build (in no file): the Office 365 (lite) source panel's selection helper,
// in no file. Its callers (JBSetLiteOffice365NewBuSrcPanel) build it on the edited backup set and reload it whenever the panel's
// working copy changes; it holds the paths that set selects and deselects, as last loaded.
package com.ixdaria.obx.core;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The selected and deselected source paths of a backup set, as of the last load (none for no set). */
public class SourceSelectionHelper
{
	private final List<String> selectedPaths = new ArrayList<String>();

	private final List<String> deselectedPaths = new ArrayList<String>();

	public SourceSelectionHelper(BackupSet backupSet)
	{
		load(backupSet);
	}

	/** Reads the set's selected and deselected source paths again (both lists are emptied for no set). */
	public synchronized void load(BackupSet backupSet)
	{
		selectedPaths.clear();
		deselectedPaths.clear();
		if (backupSet == null)
		{
			return;
		}
		for (SelectedSource source : backupSet.getSelectedSourceKeyList())
		{
			selectedPaths.add(source.getPath());
		}
		for (DeselectedSource source : backupSet.getDeselectedSourceKeyList())
		{
			deselectedPaths.add(source.getPath());
		}
	}

	public synchronized List<String> getSelectedPaths()
	{
		return Collections.unmodifiableList(new ArrayList<String>(selectedPaths));
	}

	public synchronized List<String> getDeselectedPaths()
	{
		return Collections.unmodifiableList(new ArrayList<String>(deselectedPaths));
	}

	public synchronized boolean isSelected(String path)
	{
		return selectedPaths.contains(path);
	}
}
