/*
 * Switch whose click first runs the base switch handling, then notifies the panel through
 * changedAuthSetting with the same event.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JEmailReportSettingPanel$7 extends JIxdariaSwitch
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$7(JEmailReportSettingPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		super.onClick(e);
		panel.changedAuthSetting(e);
	}
}
