package com.ixdaria.cloudbacko.ui.backupsets;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one recommended-source item; selectionChanged tells each of them, in the order
 * they were added, which item changed the selection.
 */
public class SelectionNotifier
{
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

	public synchronized void addListener(SelectionListener listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void selectionChanged(Object item)
	{
		List<SelectionListener> copy;
		synchronized (this)
		{
			copy = new ArrayList<SelectionListener>(listeners);
		}
		for (SelectionListener l : copy)
		{
			l.onSelectionChanged(item);
		}
	}
}
