package com.ixdaria.cloudbacko.uicomponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Written for this build (in no copy): JBSetTable's list of TableListeners (its "controller").
 * setSelectionListener adds one; a header filter change is passed to each in the order added.
 */
public class TableListenerSupport
{
	private final List<TableListener> listeners = new CopyOnWriteArrayList<TableListener>();

	public void addListener(TableListener listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeListener(TableListener listener)
	{
		listeners.remove(listener);
	}

	public void fireFilterChanged(ArrayList<String> values, int columnIndex)
	{
		for (TableListener listener : listeners)
		{
			listener.onFiltersChanged(values, columnIndex);
		}
	}
}
