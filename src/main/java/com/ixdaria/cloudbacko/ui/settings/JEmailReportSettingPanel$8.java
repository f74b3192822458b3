/*
 * Button whose click runs the base button handling and then starts the panel's connection test,
 * without passing the event on.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JEmailReportSettingPanel$8 extends JIxdariaButton
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$8(JEmailReportSettingPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		super.onClick(e);
		panel.startConnectionTest();
	}
}
