/*
 * Button that runs its base click handling and then hands the mouse event to the panel's
 * advancedSettingsButtonActionPerformed.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JEmailReportSettingPanel$9 extends JIxdariaButton
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$9(JEmailReportSettingPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		super.onClick(e);
		panel.advancedSettingsButtonActionPerformed(e);
	}
}
