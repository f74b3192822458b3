/*
 * Text link that starts the login panel's login thread when clicked.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanelClosure8 extends JIxdariaTextLink
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure8(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	protected final void onMouseClicked(MouseEvent mouseevent)
	{
		loginPanel.startLoginThread();
	} 
}
