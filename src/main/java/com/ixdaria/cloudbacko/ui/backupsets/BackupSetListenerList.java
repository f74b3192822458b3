// Written for this build (in no file): the listeners JBSetGeneralPanel tells when the backup set
// it edits is replaced (a new set is made when the type of a new set changes), by the names the
// panel calls. The new set goes to list listeners as the value of a ListEvent (the new backup set
// wizard's type change action) and to change listeners as the source of a ChangeEvent.
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.uicomponent.ListEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BackupSetListenerList
{
	private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

	/** A ListEventListener or a ChangeListener; added once, kept in the order added. */
	public void addListener(Object listener)
	{
		if (listener != null && !listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeListener(Object listener)
	{
		if (listener != null)
		{
			listeners.remove(listener);
		}
	}

	public void fireBackupSetChanged(BackupSet backupSet)
	{
		for (Object listener : listeners)
		{
			if (listener instanceof ListEventListener)
			{
				((ListEventListener) listener).valueChanged(new ListEvent(null, backupSet));
			}
			else if (listener instanceof ChangeListener)
			{
				((ChangeListener) listener).stateChanged(new ChangeEvent(backupSet));
			}
		}
	}
}
