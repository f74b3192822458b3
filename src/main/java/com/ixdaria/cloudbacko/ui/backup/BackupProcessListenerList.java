package com.ixdaria.cloudbacko.ui.backup;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The BackupProcessListeners of a process row. A copy-on-write list, so a listener may add or the
 * row may clear listeners while a status change is being sent.
 */
public class BackupProcessListenerList extends CopyOnWriteArrayList<BackupProcessListener>
{
	private static final long serialVersionUID = 1L;

	/** Tells every listener that the row's status has changed. */
	public void fireStatusChanged()
	{
		for (BackupProcessListener l : this)
		{
			l.onStatusChanged();
		}
	}
}
