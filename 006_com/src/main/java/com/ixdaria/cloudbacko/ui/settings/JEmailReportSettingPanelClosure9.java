/*
 * A button that runs its normal click handling and then calls the panel's send-test-email handler
 * with the click event.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JEmailReportSettingPanelClosure9 extends JIxdariaButton
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure9(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		super();
		panel = jemailreportsettingpanel;
	}

	/**
	 * The superclass runs first, so the button's default click handling is done before the panel
	 * handler runs.
	 */
	protected final void onMouseClicked(MouseEvent e)
	{
		super.onMouseClicked(e);
		JEmailReportSettingPanel.onSendTestEmailClicked(panel, e);
	}
}
