// Written for this build: the listener list of a JEditor; members taken from its caller.
package com.ixdaria.obc.ui.component.panel.editor;

import java.util.ArrayList;
import java.util.List;

/** Holds a JEditor's listeners and passes its events to each of them. */
class EditorEventDispatcher
{
	private final List<EditorListener> listeners = new ArrayList<EditorListener>();

	synchronized void addListener(EditorListener l)
	{
		if (l != null && !listeners.contains(l))
		{
			listeners.add(l);
		}
	}

	void fireValidChanged(boolean valid)
	{
		for (EditorListener l : snapshot())
		{
			l.validChanged(valid);
		}
	}

	void fireResetEvent()
	{
		for (EditorListener l : snapshot())
		{
			l.editorReset();
		}
	}

	private synchronized List<EditorListener> snapshot()
	{
		return new ArrayList<EditorListener>(listeners);
	}
}
