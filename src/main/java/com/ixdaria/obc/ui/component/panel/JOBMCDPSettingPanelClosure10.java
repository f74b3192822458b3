package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * Button on the CDP settings panel; a mouse event calls the owner's removeFilter.
 */
class JOBMCDPSettingPanelClosure10 extends JTextIconButton
{
	/**
	 * The panel that owns this button.
	 */
	private final JOBMCDPSettingPanel owner;

	/**
	 * @param owner the panel that owns this button
	 * @param text the initial text label
	 * @param icon the icon to be displayed
	 */
	JOBMCDPSettingPanelClosure10(final JOBMCDPSettingPanel owner, final String text, final Icon icon)
	{
		super(text, icon);
		this.owner = owner;
	}

	public void handleMouse(MouseEvent e)
	{
		this.owner.removeFilter();
	}
}
