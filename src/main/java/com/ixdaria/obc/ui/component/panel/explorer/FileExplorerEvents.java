package com.ixdaria.obc.ui.component.panel.explorer;

import java.util.ArrayList;
import java.util.List;

/**
 * The ExplorerEvent listeners of one JFileExplorer; fire tells each of them.
 */
public class FileExplorerEvents
{
	private final List<ExplorerEvent> listeners = new ArrayList<ExplorerEvent>();

	public void add(ExplorerEvent listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void fire()
	{
		for (ExplorerEvent listener : new ArrayList<ExplorerEvent>(listeners))
			listener.explorerChanged();
	}
}
