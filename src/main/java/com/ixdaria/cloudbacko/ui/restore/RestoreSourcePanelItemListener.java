/*
 * Forwards every item event, selected or deselected, to refreshSelection. Repeats are harmless
 * because applyBackupSet skips an unchanged set ID.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RestoreSourcePanelItemListener implements ItemListener
{
	final RestoreSourcePanel sourcePanel;


	RestoreSourcePanelItemListener(RestoreSourcePanel sourcePanel)
	{
		this.sourcePanel = sourcePanel;
	}


	public void itemStateChanged(ItemEvent evt)
	{
		this.sourcePanel.refreshSelection();
	}


}
