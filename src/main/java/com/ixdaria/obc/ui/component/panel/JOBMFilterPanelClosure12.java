/*
 * Icon button that, when it handles a mouse event, asks its filter panel to edit a pattern.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JOBMFilterPanelClosure12 extends JTextIconButton
{
	private final JOBMFilterPanel filterPanel;

	/**
	 * Stores the owning filter panel that receives the forwarded click.
	 */
	JOBMFilterPanelClosure12(JOBMFilterPanel panel, String s, Icon icon)
	{
		super(s, icon);
		filterPanel = panel;
	}

	public void handleMouse(MouseEvent event)
	{
		filterPanel.editPattern();
	}
}
