package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a JFileRestorerMainPanel and the notices it sends them, in the order they
 * were added. A listener is added once.
 */
public class PanelCallback
{
	final List<FileRestorerListener> listeners = new CopyOnWriteArrayList<FileRestorerListener>();

	public void addListener(FileRestorerListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(FileRestorerListener listener)
	{
		listeners.remove(listener);
	}

	public void notifyUpdate()
	{
		for (FileRestorerListener l : listeners)
			l.onUpdate();
	}

	public void notifyDeleteOptionChanged(String deleteOption)
	{
		for (FileRestorerListener l : listeners)
			l.onDeleteOptionChanged(deleteOption);
	}

	public void notifyRestoreSetMissing(String deleteOption)
	{
		for (FileRestorerListener l : listeners)
			l.onRestoreSetMissing(deleteOption);
	}
}
