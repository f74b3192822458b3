/*
 * Check box whose text is white while enabled and switches to disabledTextColor when disabled.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;

import java.awt.Color;

class JLoginPanelClosure7 extends JIxdariaCheckBox
{
    private final JLoginPanel loginPanel;
	
	JLoginPanelClosure7(JLoginPanel jlogonpanel)
	{
		loginPanel = jlogonpanel;
		super();
	}

	public Color getForeground()
	{
		return isEnabled() ? Color.WHITE : disabledTextColor;
	}	
}
