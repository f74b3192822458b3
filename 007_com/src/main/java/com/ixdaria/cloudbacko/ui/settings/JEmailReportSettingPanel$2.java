/*
 * Item listener that hands each state change event, selected or deselected, straight to the
 * panel's serverTypeSwitch.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JEmailReportSettingPanel$2 implements ItemListener
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$2(JEmailReportSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.serverTypeSwitch(e);
	}
}
