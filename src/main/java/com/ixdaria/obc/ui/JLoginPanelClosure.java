/*
 * Key listener that submits the login popup when Enter (key code 10, KeyEvent.VK_ENTER) is pressed
 * and buildUi reports OK enabled.
 */
package com.ixdaria.obc.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JLoginPanelClosure extends KeyAdapter {

	final JLoginPanel loginPanel;

	JLoginPanelClosure(JLoginPanel panel) {
		this.loginPanel = panel;

		super();
	}

	@Override
	public void keyPressed(KeyEvent keyevent) {
		if (keyevent.getKeyCode() == 10 && loginPanel.popupPanel.buildUi()) {
			loginPanel.popupPanel.submit();
		}
	}

}
