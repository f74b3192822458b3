package com.ixdaria.cloudbacko.uicomponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter listeners of a restore filter panel; fireFilterChanged tells each of them over a copy
 * of the list.
 */
public class FilterListenerList
{
	private final List<FilterChangeListener> listeners = new ArrayList<FilterChangeListener>();

	public synchronized void addListener(FilterChangeListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(FilterChangeListener listener)
	{
		listeners.remove(listener);
	}

	public void fireFilterChanged()
	{
		List<FilterChangeListener> copy;
		synchronized (this)
		{
			copy = new ArrayList<FilterChangeListener>(listeners);
		}
		for (FilterChangeListener l : copy)
			l.onFilterChanged();
	}
}
