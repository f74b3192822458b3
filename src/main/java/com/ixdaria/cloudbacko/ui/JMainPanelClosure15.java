/*
 * Main section button; each click starts the main panel's sign-in check, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure15 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure15( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.startSignInCheck();
	}
}
