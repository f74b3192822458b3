/*
 * Icon button that, when it handles a mouse event, opens the advanced dialog of the in-file delta
 * panel it was built for.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JOBMInFileDeltaSettingPanelClosure4 extends JTextIconButton
{
	private final JOBMInFileDeltaSettingPanel deltaPanel;

	/**
	 * Keeps the owning panel so each click can be forwarded to it.
	 */
	JOBMInFileDeltaSettingPanelClosure4(JOBMInFileDeltaSettingPanel panel, String s, Icon icon)
	{
		super(s, icon);
		deltaPanel = panel;
	}

	public void handleMouse(MouseEvent event)
	{
		deltaPanel.showAdvancedDialog();
	}
}
