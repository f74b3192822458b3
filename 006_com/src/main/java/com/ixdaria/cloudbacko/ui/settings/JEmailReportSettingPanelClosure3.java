/*
 * Item listener that passes every item event to the panel's missed-report toggle handler,
 * unchanged.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JEmailReportSettingPanelClosure3 implements ItemListener
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure3(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		panel = jemailreportsettingpanel;
	}

	/**
	 * The panel handler receives the raw event and decides for itself between selection and
	 * deselection.
	 */
	public final void itemStateChanged(ItemEvent e)
	{
		JEmailReportSettingPanel.onMissedReportToggled(panel, e);
	}
}
