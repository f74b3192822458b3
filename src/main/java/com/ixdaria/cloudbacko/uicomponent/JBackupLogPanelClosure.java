package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes of the backup set combo to the owning backup log panel (as
 * JBackupLogPanelClosure3..6 do for the other combos).
 */
class JBackupLogPanelClosure implements ItemListener
{
	final JBackupLogPanel panel;

	JBackupLogPanelClosure(JBackupLogPanel jbacklogpanel)
	{
		panel = jbacklogpanel;
	}

	@Override
	public void itemStateChanged(ItemEvent itemevent)
	{
		JBackupLogPanel.backupSetComboBox_itemStateChanged(panel, itemevent);
	}
}
