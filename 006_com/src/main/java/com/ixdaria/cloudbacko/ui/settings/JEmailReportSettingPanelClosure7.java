/*
 * A switch that runs its normal click handling and then tells the owning panel through
 * onReportSwitchClicked.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JEmailReportSettingPanelClosure7 extends JIxdariaSwitch
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure7(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		super();
		panel = jemailreportsettingpanel;
	}

	/**
	 * The superclass runs first, so the switch's own click handling is already done when the panel
	 * handler runs.
	 */
	protected final void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		JEmailReportSettingPanel.onReportSwitchClicked(panel, e);
	}
}
