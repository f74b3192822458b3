/*
 * Item listener that forwards each state change event as is to the panel's
 * dayOfMonthItemStateChanged method.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JEmailReportSettingPanel$4 implements ItemListener
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$4(JEmailReportSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.dayOfMonthItemStateChanged(e);
	}
}
