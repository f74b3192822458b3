/*
 * Key listener that lets Enter submit the login popup.
 */
package com.ixdaria.obc.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class JLoginPanelClosure extends KeyAdapter
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	public final void keyPressed(KeyEvent keyevent)
	{
		int i = keyevent.getKeyCode();
		// Enter key triggers the OK action
		if(i == 10 && JLoginPanel.popupPanelOf(loginPanel).isOkEnabled())
		{
			// onOk starts its own thread, so the key handler returns immediately; the isOkEnabled
			// check keeps Enter from getting past a disabled OK button.
			JLoginPanel.popupPanelOf(loginPanel).onOk();
		}
	}
}
