/*
 * Button that starts the login panel's registration thread when clicked.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.obc.uicomponent.JWideBorderButton;

import java.awt.event.MouseEvent;

class JLoginPanelClosure5 extends JWideBorderButton
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure5(JLoginPanel jloginpanel)
	{
		loginPanel = jloginpanel;
		super();
	}
	
	protected final void onMouseClicked(MouseEvent mouseevent)
	{
		loginPanel.startRegisterThread();
	}
}
