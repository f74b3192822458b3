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

	private List<Object> snapshot()
	{
		synchronized (this)
		{
			return new ArrayList<Object>(listeners);
		}
	}

	/**
	 * ITEM notice: an item popup added or chose an item (null if none). List listeners get it
	 * through their item hook; change listeners and runnables are told of the change.
	 */
	public void notifyChanged(Object item)
	{
		ListEvent listEvent = new ListEvent(this, item);
		ChangeEvent event = new ChangeEvent(item != null ? item : this);
		for (Object listener : snapshot())
		{
			if (listener instanceof ListListener)
			{
				((ListListener) listener).deliverItem(listEvent);
			}
			else if (listener instanceof ChangeListener)
			{
				((ChangeListener) listener).stateChanged(event);
			}
			else if (listener instanceof Runnable)
			{
				((Runnable) listener).run();
			}
		}
	}

	/** A new item (destination, bandwidth control...) was added in the popup. */
	public void onAdded(Object item)
	{
		notifyChanged(item);
	}

	public void onCommandAdded(Object command)
	{
		notifyChanged(command);
	}

	public void onPolicyAdded(Object policy)
	{
		notifyChanged(policy);
	}

	public void scheduleAdded(Object schedule)
	{
		notifyChanged(schedule);
	}

	/** 007 name of onAdded for a bandwidth control. */
	public void bandwidthControlAdded(Object control)
	{
		notifyChanged(control);
	}

	/** 007 name of onAdded for a filter. */
	public void onFilterAdded(Object filter)
	{
		notifyChanged(filter);
	}

	public void scheduleSelected(Object schedule)
	{
		notifyChanged(schedule);
	}

	/**
	 * DONE notice: something of the backup set changed (an existing item edited, the popup closed);
	 * source is what changed, or null. List listeners get it through their done hook.
	 */
	public void onChanged(Object source)
	{
		ChangeEvent event = new ChangeEvent(source != null ? source : this);
		for (Object listener : snapshot())
		{
			if (listener instanceof ListListener)
			{
				((ListListener) listener).deliverDone();
			}
			else if (listener instanceof ChangeListener)
			{
				((ChangeListener) listener).stateChanged(event);
			}
			else if (listener instanceof Runnable)
			{
				((Runnable) listener).run();
			}
		}
	}

	public void onChanged()
	{
		onChanged(null);
	}

	public void notifyChanged()
	{
		onChanged(null);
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

	public void bandwidthControlChanged()
	{
		onChanged(null);
	}

	public void onFilterChanged()
	{
		onChanged(null);
	}

	public void scheduleUpdated()
	{
		onChanged(null);
	}

	public void notifyDestinationAdded()
	{
		onChanged(null);
	}

	/** 006 name of notifyDestinationAdded (a destination pool was created and saved). */
	public void onPoolCreated()
	{
		notifyDestinationAdded();
	}

	public void notifyDestinationChanged()
	{
		onChanged(null);
	}

	/** 006 name of notifyDestinationChanged (an existing destination pool was saved). */
	public void onPoolUpdated()
	{
		notifyDestinationChanged();
	}
}
