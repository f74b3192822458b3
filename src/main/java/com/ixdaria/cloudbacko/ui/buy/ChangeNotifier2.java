package com.ixdaria.cloudbacko.ui.buy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the module selection page's ChangeListener2s and tells them of a change (written from
 * its caller, JBuyInappSelectModulePanel; in no file). The wizard adds its listener again each
 * time it shows the page: a listener added twice is told once.
 */
public class ChangeNotifier2
{
	private final List<ChangeListener2> listeners = new CopyOnWriteArrayList<>();

	public void addListener(ChangeListener2 listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void notifyChanged()
	{
		for (ChangeListener2 listener : listeners)
			listener.onAction();
	}
}
