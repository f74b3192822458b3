/*
 * Login-screen check box whose text is white while enabled and uses the inherited disabled text
 * color otherwise.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;

import java.awt.Color;

class JLoginPanelClosure7 extends JIxdariaCheckBox {

	final JLoginPanel loginPanel;

	JLoginPanelClosure7(JLoginPanel panel) {
		this.loginPanel = panel;

		super();
	}

	@Override
	public Color getForeground() {
		return isEnabled() ? Color.WHITE : disabledTextColor;
	}

}
