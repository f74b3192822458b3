/*
 * Text link that runs the login panel's loginWithProfile when clicked.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanelClosure6 extends JIxdariaTextLink
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure6(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	protected final void onMouseClicked(MouseEvent mouseevent)
	{
		loginPanel.loginWithProfile();
	}
}
