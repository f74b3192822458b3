package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes of the destination combo to the owning backup log panel (as
 * JBackupLogPanelClosure3..6 do for the other combos).
 */
class JBackupLogPanelClosure2 implements ItemListener
{
	final JBackupLogPanel panel;

	JBackupLogPanelClosure2(JBackupLogPanel jbacklogpanel)
	{
		panel = jbacklogpanel;
	}

	@Override
	public void itemStateChanged(ItemEvent itemevent)
	{
		JBackupLogPanel.destinationComboBox_itemStateChanged(panel, itemevent);
	}
}
