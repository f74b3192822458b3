/*
 * Main section button; each click starts the main panel's status poll, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure19 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure19( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.startStatusPoll();
	}
}
