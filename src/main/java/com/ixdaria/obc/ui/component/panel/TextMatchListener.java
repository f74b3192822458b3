// Written for this build: an item listener of JOBMFilterPanel; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The text match type choice is enabled only while text matching (not a regular expression) is selected. */
class TextMatchListener implements ItemListener
{
	private final JOBMFilterPanel panel;

	TextMatchListener(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMFilterPanel.accessSetTextMatchEnabled(panel, e.getStateChange() == ItemEvent.SELECTED);
	}
}
