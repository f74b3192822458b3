// Written for this build: the item listener of JRestoreFilterPanel's match-case check box; members taken from its caller and the v10 JRestoreFilterPanel.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A changed match-case check box makes the filter applicable again while a pattern is typed. */
class MatchCaseListener implements ItemListener
{
	private final JRestoreFilterPanel panel;

	MatchCaseListener(JRestoreFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		PatternKeyListener.updateApply(panel);
	}
}
