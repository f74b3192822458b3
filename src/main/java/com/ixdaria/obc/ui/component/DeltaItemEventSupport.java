// Written for this build: the listener list of a JDeltaTypeItem; members taken from its caller.
package com.ixdaria.obc.ui.component;

import java.util.ArrayList;
import java.util.List;

/** Holds an item's listeners and tells each of them when its check box changes. */
class DeltaItemEventSupport
{
	private final List<DeltaItemListener> listeners = new ArrayList<DeltaItemListener>();

	synchronized void addListener(DeltaItemListener l)
	{
		if (l != null && !listeners.contains(l))
		{
			listeners.add(l);
		}
	}

	void fireChanged(boolean checked)
	{
		List<DeltaItemListener> copy;
		synchronized (this)
		{
			copy = new ArrayList<DeltaItemListener>(listeners);
		}
		for (DeltaItemListener l : copy)
		{
			l.deltaItemChanged(checked);
		}
	}
}
