// Written for this build: the listener list of JAdvancedCDPPanel; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.util.ArrayList;
import java.util.List;

/** Holds the panel's settings listeners and tells each of them of a change. */
class AdvancedCDPEventSupport
{
	private final List<AdvancedCDPListener> listeners = new ArrayList<AdvancedCDPListener>();

	synchronized void addListener(AdvancedCDPListener l)
	{
		if (l != null && !listeners.contains(l))
		{
			listeners.add(l);
		}
	}

	void fireChanged(boolean enabled, boolean cpuThreshold, boolean networkThreshold, boolean noInput)
	{
		List<AdvancedCDPListener> copy;
		synchronized (this)
		{
			copy = new ArrayList<AdvancedCDPListener>(listeners);
		}
		for (AdvancedCDPListener l : copy)
		{
			l.settingsChanged(enabled, cpuThreshold, networkThreshold, noInput);
		}
	}
}
