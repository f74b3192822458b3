/*
 * Item listener that passes every item event to the panel's storage-report toggle handler,
 * unchanged.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JEmailReportSettingPanelClosure4 implements ItemListener
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure4(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		panel = jemailreportsettingpanel;
	}

	/**
	 * The panel handler receives the raw event and decides for itself between selection and
	 * deselection.
	 */
	public final void itemStateChanged(ItemEvent e)
	{
		JEmailReportSettingPanel.onStorageReportToggled(panel, e);
	}
}
