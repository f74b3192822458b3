package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes changes of a backup set's filters, sources or destinations from the panel that edits
 * them to the panels that show them. Listeners are kept in the order they were added; a panel
 * looks up the listeners of its kind with {@link #getListeners(Class)}. Change listeners and
 * runnables among them are called by {@link #onFilterChanged()} and {@link #onFilterUpdated()}.
 */
public class FilterCallback
{
	private final List<Object> listeners = new ArrayList<Object>();

	public synchronized void addListener(Object listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	/** Make the given listener the only one. */
	public synchronized void setListener(Object listener)
	{
		listeners.clear();
		addListener(listener);
	}

	public synchronized void removeListener(Object listener)
	{
		listeners.remove(listener);
	}

	public synchronized void clearListeners()
	{
		listeners.clear();
	}

	/** The listeners of the given kind, in the order they were added. */
	public synchronized <T> List<T> getListeners(Class<T> type)
	{
		List<T> result = new ArrayList<T>();
		for (Object listener : listeners)
		{
			if (type.isInstance(listener))
			{
				result.add(type.cast(listener));
			}
		}
		return result;
	}

	/** The filter was edited (not yet saved). */
	public void onFilterChanged()
	{
		fireChanged();
	}

	/** The filter was saved. */
	public void onFilterUpdated()
	{
		fireChanged();
	}

	protected void fireChanged()
	{
		List<Object> copy;
		synchronized (this)
		{
			copy = new ArrayList<Object>(listeners);
		}
		ChangeEvent event = new ChangeEvent(this);
		for (Object listener : copy)
		{
			if (listener instanceof ChangeListener)
			{
				((ChangeListener) listener).stateChanged(event);
			}
			else if (listener instanceof Runnable)
			{
				((Runnable) listener).run();
			}
		}
	}
}
