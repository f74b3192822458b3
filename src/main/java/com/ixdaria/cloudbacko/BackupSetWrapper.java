package com.ixdaria.cloudbacko;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * What the panels editing one backup set share while the user edits it: the application
 * settings being edited (e.g. the settings of the Office 365 source) and the listeners told of
 * changes (destinations added or changed, policy or command updated).
 * <p>
 * Listeners are kept in the order added; a panel finds the listeners of its kind with
 * {@link #getListeners(Class)}. Change listeners and runnables among them are called on each
 * change notice.
 */
public class BackupSetWrapper
{
	private final List<Object> listeners = new ArrayList<Object>();
	private Object applicationSettings;

	public BackupSetWrapper()
	{
	}

	// ---- settings -----------------------------------------------------------------------------

	/** The application settings being edited, as the type the caller expects; null if none. */
	@SuppressWarnings("unchecked")
	public synchronized <T> T getApplicationSettings()
	{
		return (T) applicationSettings;
	}

	public synchronized void setApplicationSettings(Object settings)
	{
		this.applicationSettings = settings;
	}

	/** Start again: no settings, no listeners. */
	public synchronized void reset()
	{
		applicationSettings = null;
		listeners.clear();
	}

	public void initialize()
	{
		reset();
	}

	// ---- listeners ----------------------------------------------------------------------------

	public synchronized void addListener(Object listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(Object listener)
	{
		listeners.remove(listener);
	}

	public synchronized void removeAllListeners()
	{
		listeners.clear();
	}

	public void clearListeners()
	{
		removeAllListeners();
	}

	public void clear()
	{
		removeAllListeners();
	}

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

	// ---- change notices -----------------------------------------------------------------------

	/** Something of the backup set changed; source is what changed, or null. */
	public void onChanged(Object source)
	{
		List<Object> copy;
		synchronized (this)
		{
			copy = new ArrayList<Object>(listeners);
		}
		ChangeEvent event = new ChangeEvent(source != null ? source : this);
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

	public void update()
	{
		onChanged(null);
	}

	public void onPolicyUpdated()
	{
		onChanged(null);
	}

	public void onCommandChanged()
	{
		onChanged(null);
	}

	public void notifyDestinationAdded()
	{
		onChanged(null);
	}

	public void notifyDestinationChanged()
	{
		onChanged(null);
	}
}
