/*
 * Key listener whose only job is calling resetConnectionStatus on the panel after each key
 * release.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JEmailReportSettingPanel$11 extends KeyAdapter
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$11(JEmailReportSettingPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent keyevent)
	{
		panel.resetConnectionStatus();
	}
}
