// Written for this build: the channel between JOBMCDPSettingPanel and its filter dialog JOBMCDPDialog; members taken from their calls.
package com.ixdaria.obc;

import java.util.ArrayList;
import java.util.List;

/** The settings panel listens here; the filter dialog reports each filter it adds (fireFilterAdded) or edits (fireFilterEdited). */
public class CdpFilterEvent
{
	private final List<CdpFilterListener> listeners = new ArrayList<CdpFilterListener>();

	public synchronized void addListener(CdpFilterListener l)
	{
		if (l != null && !listeners.contains(l))
		{
			listeners.add(l);
		}
	}

	/** Drops every listener. */
	public synchronized void reset()
	{
		listeners.clear();
	}

	/** A new filter was added. */
	public void fireFilterAdded(BackupFilter filter)
	{
		for (CdpFilterListener l : snapshot())
		{
			l.filterAdded(filter);
		}
	}

	/** An existing filter was edited. */
	public void fireFilterEdited(BackupFilter filter)
	{
		for (CdpFilterListener l : snapshot())
		{
			l.filterEdited(filter);
		}
	}

	private synchronized List<CdpFilterListener> snapshot()
	{
		return new ArrayList<CdpFilterListener>(listeners);
	}
}
