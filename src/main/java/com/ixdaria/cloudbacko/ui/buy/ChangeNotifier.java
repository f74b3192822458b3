package com.ixdaria.cloudbacko.ui.buy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the module list's ModuleChangeListeners and tells them of a change (written from its
 * caller, JBuyInappSelectModuleList; in no file). A listener added twice is told once.
 */
public class ChangeNotifier
{
	private final List<ModuleChangeListener> listeners = new CopyOnWriteArrayList<>();

	public void addListener(ModuleChangeListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void fireChanged()
	{
		for (ModuleChangeListener listener : listeners)
			listener.onChange();
	}
}
