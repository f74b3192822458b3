// Written for this build: the selection listener of JOBMFilterPanel's pattern list; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Remove and Properties follow the pattern list's selection. */
class PatternSelectionListener implements ListSelectionListener
{
	private final JOBMFilterPanel panel;

	PatternSelectionListener(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		JOBMFilterPanel.accessUpdateButtonStates(panel);
	}
}
