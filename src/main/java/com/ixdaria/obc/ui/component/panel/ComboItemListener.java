// Written for this build: the item listener of JPreCmdToolListPanel's command combo; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Passes the combo's selection changes to the panel while it lets them through. */
class ComboItemListener implements ItemListener
{
	private final JPreCmdToolListPanel panel;

	ComboItemListener(JPreCmdToolListPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// The panel's flag is true while combo events are to be ignored.
		if (!JPreCmdToolListPanel.isSuppressEvents(panel))
		{
			JPreCmdToolListPanel.dispatchItemEvent(panel, e);
		}
	}
}
