package com.ixdaria.obc.ui.component.panel.explorer;

import java.util.ArrayList;
import java.util.List;

/**
 * The TreeExplorerListeners of one JTreeExplorer; fireSelected and fireUpdated tell each of them.
 */
public class TreeExplorerEvents
{
	private final List<TreeExplorerListener> listeners = new ArrayList<TreeExplorerListener>();

	public void addListener(TreeExplorerListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void fireSelected(ExplorerNode node)
	{
		for (TreeExplorerListener listener : new ArrayList<TreeExplorerListener>(listeners))
			listener.nodeSelected(node);
	}

	public void fireUpdated()
	{
		for (TreeExplorerListener listener : new ArrayList<TreeExplorerListener>(listeners))
			listener.treeUpdated();
	}
}
