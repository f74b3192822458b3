// Written for this build: the item listener of JRestoreFilterPanel's match type combo; members taken from its caller and the v10 JRestoreFilterPanel.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A changed match type combo makes the filter applicable again while a pattern is typed. */
class MatchTypeListener implements ItemListener
{
	private final JRestoreFilterPanel panel;

	MatchTypeListener(JRestoreFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		PatternKeyListener.updateApply(panel);
	}
}
