/*
 * Item listener passing every item state change, unfiltered, to the owning panel's
 * tlsMethodItemStateChanged handler.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JEmailReportSettingPanel$3 implements ItemListener
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$3(JEmailReportSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.tlsMethodItemStateChanged(e);
	}
}
