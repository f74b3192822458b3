/*
 * Key listener that calls resetConnectionIfChanged on the panel after each key release in the
 * field it is attached to.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class JEmailReportSettingPanelClosure5 extends KeyAdapter
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure5(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		super();
		panel = jemailreportsettingpanel;
	}

	/**
	 * Release events come after the edit is applied, so the panel compares the updated text.
	 */
	public final void keyReleased(KeyEvent e)
	{
		JEmailReportSettingPanel.resetConnectionIfChanged(panel);
	}
}
