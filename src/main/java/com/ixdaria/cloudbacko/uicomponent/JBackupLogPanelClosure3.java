/*
 * An item listener that passes each item state change, with its event, to JBackupLogPanel's static
 * logComboBox_itemStateChanged method for the panel it holds.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBackupLogPanelClosure3 implements ItemListener
{
	final JBackupLogPanel panel;

	JBackupLogPanelClosure3(JBackupLogPanel jbacklogpanel)
	{
		panel = jbacklogpanel;
	}

	@Override
	public void itemStateChanged(ItemEvent itemevent)
	{
		JBackupLogPanel.logComboBox_itemStateChanged(panel, itemevent);
	}
}
