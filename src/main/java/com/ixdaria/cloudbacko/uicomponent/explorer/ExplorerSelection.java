package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a tree explorer's selection events, and the calls that tell each of them.
 */
public class ExplorerSelection
{
	private final CopyOnWriteArrayList<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();

	public void addListener(SelectionListener listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeListener(SelectionListener listener)
	{
		listeners.remove(listener);
	}

	/** The checked sources changed. */
	public void fireSelectionChanged()
	{
		for (SelectionListener listener : listeners)
		{
			listener.onRefresh();
		}
	}

	/** The user selected a node of the tree. */
	public void fireNodeSelected(ExplorerItem node)
	{
		for (SelectionListener listener : listeners)
		{
			listener.onSelect(node);
		}
	}

	/** An object was chosen for the explorer's caller. */
	public void fireObjectSelected(Object item)
	{
		for (SelectionListener listener : listeners)
		{
			listener.onItemSelected(item);
		}
	}
}
